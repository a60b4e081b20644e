/*
 * Drives the app through password recovery and e-mail verification. One test asks for a reset mail
 * from the login screen's dialog, one opens a reset link and sets a new password, and one opens a
 * verification link. openLink launches the splash activity with a mailed link as its data. Each
 * test then follows the app to the screen it expects and reads mails and user state as JSON
 * objects.
 */
package com.sellaza.sellaza.ui.features.passwordrecovery;

import static com.sellaza.sellaza.ui.features.login.Screens.mail;
import static com.sellaza.sellaza.ui.features.login.Screens.shows;
import static com.sellaza.sellaza.ui.features.login.Screens.tap;
import static com.sellaza.sellaza.ui.features.login.Screens.type;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.login.Screens;
import com.sellaza.sellaza.ui.features.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Accounts;

/** Password recovery by e-mail and e-mail verification, from the login screen and from the mailed links. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    /** The app opened from a mailed link, signed out. */
    private static Activity openLink(String link) {
        // The server is obtained and the preference is set before the launch, so both are in place
        // when the splash activity starts.
        AppDriver.server();
        Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
        // An ACTION_VIEW intent carries the link as its data URI, and setClass pins it to
        // SplashActivity inside the test application.
        return AppDriver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    @Test
    public void resetMailIsAskedForFromTheLoginScreen() {
        JsonObject user = Screens.newUser("secreto1");
        AppDriver.server();
        FragmentActivity host = (FragmentActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginHost.class));
        tap(host.getWindow().getDecorView(), R.id.login_forgot);
        // The recovery dialog is looked up under the tag "showit!" in the child fragment manager
        // of the host's first fragment, so this depends on that fragment being at index 0.
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("showit!");
        View window = dialog.getDialog().getWindow().getDecorView();
        type(window, R.id.info, "lucia@correo");
        tap(window, R.id.confirm);
        // A first value that is not the user's address must leave the input field on screen
        // instead of the success view.
        assertTrue(window.findViewById(R.id.info).isShown());
        // The real address is padded with spaces, so reaching the success view shows the entry is
        // accepted despite them.
        type(window, R.id.info, " " + user.get("_email").getAsString() + " ");
        tap(window, R.id.confirm);
        assertTrue(window.findViewById(R.id.success).isShown());
        // The condition turns true once a password-recovery mail exists for the user, so its link
        // can be read on the next line.
        AppDriver.follow(host, 10000, a -> mail(user, "password-recovery") != null);
        assertTrue(mail(user, "password-recovery").get("link").getAsString().endsWith("#/password-recovery"));
    }

    @Test
    public void resetLinkSetsANewPasswordWhenBothFieldsMatch() {
        JsonObject user = Screens.newUser("secreto1");
        JsonObject mail = Accounts.mail(AppDriver.server(), user, "password-recovery", "Recupera tu contraseña");
        Activity screen = AppDriver.followTo(openLink(mail.get("link").getAsString()), PasswordRecovery.class);
        assertTrue(screen instanceof PasswordRecovery);
        View view = screen.getWindow().getDecorView();
        type(view, R.id.p1, "nueva123");
        // The second field differs from the first by one character, which must bring up the
        // validation error; making them match then lets the save go through.
        type(view, R.id.p2, "nueva124");
        tap(view, R.id.button);
        assertTrue(shows(screen, screen.getString(R.string.ui_features_passwordrecovery_validation_error)));
        type(view, R.id.p2, "nueva123");
        tap(view, R.id.button);
        Activity login = AppDriver.followTo(screen, LoginHost.class);
        assertTrue(login instanceof LoginHost);
        // the new password logs in
        type(login.getWindow().getDecorView(), R.id.login_username, user.get("_email").getAsString());
        type(login.getWindow().getDecorView(), R.id.login_password, "nueva123");
        tap(login.getWindow().getDecorView(), R.id.login_do);
        // Reaching onboarding after logging in with the new password shows that the reset took
        // effect.
        assertTrue(AppDriver.followTo(login, OnboardingActivity.class) instanceof OnboardingActivity);
    }

    @Test
    public void verificationLinkVerifiesTheEmail() {
        JsonObject user = Screens.newUser("secreto1");
        Activity login = AppDriver.followTo(openLink(mail(user, "email-verification").get("link").getAsString()), LoginHost.class);
        String success = login.getString(R.string.activity_email_verification_success);
        assertTrue(shows(AppDriver.follow(login, 10000, a -> shows(a, success)), success));
        // The flag is read from the user object itself once the success text has appeared.
        assertTrue(user.get("is_email_verified").getAsBoolean());
    }
}
