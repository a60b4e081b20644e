/*
 * Callbacks the presenter uses to fill the text, close after saving, or report failure.
 */
package com.sellaza.sellaza.ui.features.profile.descriptioncard.edit;

import org.webpartners.meigic.views.MeigicView;

public interface DescriptionEditView extends MeigicView {

    void setDescription(String description);
    void callAction();
    void genericError();
}
