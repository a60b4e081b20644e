/*
 * Screen actions the splash presenter triggers: run the animation or open a destination.
 */
package com.sellaza.sellaza.ui.features.splash;

import org.webpartners.meigic.views.MeigicView;

public interface SplashView extends MeigicView {

    void animateSplash();

    void startDashboard();

    void startLanding();

    void startLogin();

    void startOnboarding();
}
