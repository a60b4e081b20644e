/*
 * Contract the presenter uses to toggle loading, set the GPS checkbox and enable its change
 * listener once the initial state is shown.
 */
package com.sellaza.sellaza.ui.features.settings.security.location;

import org.webpartners.meigic.views.MeigicView;

public interface ActivateLocationView extends MeigicView {

    void showLoading();

    void hideLoading();

    void checkGps(boolean state);

    void activateCheckListener();

}
