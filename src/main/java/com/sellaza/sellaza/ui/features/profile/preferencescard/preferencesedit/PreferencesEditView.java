/*
 * Callbacks the presenter uses to close the dialog and report validation or request failures.
 */
package com.sellaza.sellaza.ui.features.profile.preferencescard.preferencesedit;

import org.webpartners.meigic.views.MeigicView;

public interface PreferencesEditView extends MeigicView {

    void close();
    void notValidSelectionRelationshipError();
    void genericError();
}
