/*
 * What the presenter asks of the editor: close, report error, build pages.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit;

import org.webpartners.meigic.views.MeigicView;

public interface InfoEditView extends MeigicView {
    void close();
    void genericError();
    void setupViewPager();
}
