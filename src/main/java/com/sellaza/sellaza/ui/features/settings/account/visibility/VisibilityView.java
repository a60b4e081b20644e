/*
 * Calls the presenter makes to mark a volume box, open payment and set the max text.
 */
package com.sellaza.sellaza.ui.features.settings.account.visibility;

import org.webpartners.meigic.views.MeigicView;

public interface VisibilityView extends MeigicView {

    void setVolumeMax();

    void setVolumeNormal();

    void setVolumeNone();

    void openTemperaturePayment();

    void updateTextMaxTemperature(String input);

}
