/*
 * Checks the login form and runs the login request against SellazaApplication's data store
 * mediator, reporting through LoginView. One map from error key to view action serves both local
 * validation and the failure path, which hands the map to NetErrorResolver. On success the session
 * work runs first: it sets the analytics user id, stores the email, sets the onboarding point when
 * onboarding is incomplete, connects the notification center and schedules the refresh alarm.
 * Navigation comes after, and only while the presenter has not been destroyed: an onboarding point
 * of 0 leads to the dashboard, any other value to onboarding.
 */
package com.sellaza.sellaza.ui.features.login.login;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.data.datastores.net.entities.Token;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.functions.Action1;

public class LoginPresenter extends MeigicPresenter<LoginView> {
    /**
     * Filled in setup. validate calls get() on it without a null check, so setup must run before
     * validate.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();
    /**
     * Set by destroy; read only by the login success callback.
     */
    private boolean destroyed = false;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    public void setup() {
        // "generic", "timeout" and "network" pass the message on to showError(String); the other
        // keys ignore their argument.
        errors.put("generic", e -> view.showError(e));
        errors.put("unknown", e -> view.showLoginError());
        errors.put("timeout", e -> view.showError(e));
        errors.put("network", e -> view.showError(e));
        errors.put("empty_fields", e -> view.showErrorEmptyFields());
        errors.put("invalid_email", e -> view.showErrorInvalidEmail());
        errors.put("password_too_short", e -> view.showErrorPasswordTooShort());
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public boolean validate(String u, String p) {
        if (p.isEmpty() || u.isEmpty()) {
            // The "..." argument is ignored by the validation actions.
            errors.get("empty_fields").call("...");
            return false;
        }

        if (!u.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")) {
            errors.get("invalid_email").call("...");
            return false;
        }

        if (p.length() < 6) {
            errors.get("password_too_short").call("...");
            return false;
        }

        return true;
    }

    public void login(final String u, String p) {
        // Clears any earlier validation error before the request starts.
        view.hideValidationError();
        view.showLoading();

        SellazaApplication
                .getDataStoreMediator()
                .login(
                        new com.sellaza.sellaza.domain.models.Login(u, p),
                        new Callback<Token>() {
                            @Override
                            public void success(Token token, Response response) {
                                view.hideLoading();

                                /* Settings analytics user id */
                                MarketingServices.get().trackerEventSetUserId(String.valueOf(token.userId));

                                MarketingServices.get().sendLoginSuccessEmail();

                                /* Update user email */
                                SellazaApplication
                                        .getDataStoreMediator()
                                        .updateUserEmail(u);

                                // Onboarding point 1 is stored only when the token says onboarding
                                // is not complete.
                                if (!token.onboarding_complete) {
                                    /* Update onboarding point */
                                    SellazaApplication
                                            .getDataStoreMediator()
                                            .updateOnboardingPoint(1);
                                }

                                /* Notification center */
                                NotificationCenter.get().connect();

                                //Register the alarm for next refresh token
                                view.addRefreshTokenAlarm();

                                // Everything above runs even after destroy; only the navigation
                                // below is skipped.
                                if (destroyed) {
                                    return;
                                }

                                // An onboarding point of 0 opens the dashboard; any other value
                                // opens onboarding.
                                if (SellazaApplication
                                        .getDataStoreMediator()
                                        .getOnboardingPoint() == 0) {
                                    view.dashboard();
                                } else {
                                    view.onboarding();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                view.hideLoading();

                                // The resolver picks one action from the errors map for this
                                // failure, which reaches the view as a message or the
                                // unknown-error snackbar.
                                new NetErrorResolver(errors, error).execute();

                                MarketingServices.get().sendLoginFailureEmail();
                            }
                        }
                );
    }

    /**
     * Sends the recovery request for the email as typed in the dialog; neither callback updates
     * the view.
     */
    public void sendPasswordRecovery(String email) {
        SellazaApplication
                .getDataStoreMediator()
                .passwordRecovery(
                        email,
                        new Callback<Object>() {
                            @Override
                            public void failure(RetrofitError error) {

                            }

                            @Override
                            public void success(Object o, Response response) {

                            }
                        }
                );
    }
}
