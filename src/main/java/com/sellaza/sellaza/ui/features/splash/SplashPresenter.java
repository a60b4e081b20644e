/*
 * Runs the splash startup sequence and picks the first screen. Setup refreshes the token, then
 * loads type filters, then the user's profile, each step starting the next from its success
 * callback; any failure deletes the stored token and still lets the splash animate. The view calls
 * selectDestination after the animation to choose landing, dashboard, onboarding or login from
 * stored preferences.
 */
package com.sellaza.sellaza.ui.features.splash;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.entities.Token;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.RefreshTokenUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

class SplashPresenter extends MeigicPresenter<SplashView> {

    SplashPresenter(SplashView view) {
        super(view);
    }

    @Override
    public void setup() {
        getToken();
    }

    @Override
    public void destroy() {
    }

    /**
     * Returns true only while the preference flag is unset, saving it at once, so every later
     * call, even on later launches, returns false.
     */
    private boolean handleFreshStart() {
        if (!Preferences.loadBoolean(Preferences.NOT_FRESH_START)) {
            Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
            return true;
        }
        return false;
    }

    private void getToken() {
        new RefreshTokenUseCase().execute(
                this::onTokenRefreshed,
                this::onError);
    }

    private void onTokenRefreshed(Token token) {
        preloadTypes();
    }

    private void onError(Throwable throwable) {
        SellazaApplication.getDataStoreMediator().deleteToken(throwable);
        view.animateSplash();
    }

    private void preloadTypes() {
        // Each emitted type is ignored; only the completion callback advances to the profile load.
        new TypeFilterUseCase().execute(
                type -> {
                },
                this::onError,
                types -> preloadUser());
    }

    private void preloadUser() {
        new ObtainMyProfileUseCase().execute(
                this::onUserLoaded,
                this::onError);
    }

    private void onUserLoaded(User user) {
        view.animateSplash();
        if (user.userId != null) MarketingServices.get().trackerEventSetUserId(String.valueOf(user.userId));
    }

    void selectDestination() {
        // A fresh start wins over a stored token, so a first launch shows landing even with a
        // token. Otherwise a token with onboarding point 0 goes to the dashboard, any other point
        // to onboarding, and no token to login.
        if (handleFreshStart()) {
            view.startLanding();
        } else if (Preferences.loadString(Preferences.USER_TOKEN) != null) {
            if (SellazaApplication.getDataStoreMediator().getOnboardingPoint() == 0)
                view.startDashboard();
            else
                view.startOnboarding();
        } else {
            view.startLogin();
        }
    }
}
