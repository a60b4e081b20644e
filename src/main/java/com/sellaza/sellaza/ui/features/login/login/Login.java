/*
 * Runs the email and password login screen as a MeigicFragment driven by LoginPresenter.
 * clickOnLogin trims both inputs and asks the presenter to validate them. Only if they pass does
 * it call presenter.login, which then drives this fragment through the LoginView callbacks:
 * loading, error display, the refresh-token alarm and the next screen. Pressing Enter or the D-pad
 * centre on the password field clicks the login button. The dashboard and onboarding screens are
 * started for request 666, and onActivityResult finishes the host activity when they return. The
 * forgot-password link opens a dialog that passes the entered email to the presenter.
 */
package com.sellaza.sellaza.ui.features.login.login;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.login.connect.Connect;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.PasswordRecoveryDialog;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.Date;

import org.webpartners.meigic.views.MeigicFragment;

public class Login extends MeigicFragment<LoginPresenter, LoginView> implements LoginView {
    @BindView(R.id.login_username)
    EditText username;
    @BindView(R.id.login_password)
    EditText password;
    /**
     * Holds the sign-up link, the view that triggers clickOnNoAccount.
     */
    @BindView(R.id.login_noaccount)
    TextView haveAccount;
    @BindView(R.id.login_error)
    TextView loginError;
    @BindView(R.id.login_do)
    Button loginDo;

    /**
     * Created in initView; shown and dismissed only through showLoading and hideLoading.
     */
    private RainbowProgressBar progressBar;
    // The alarm is set when the login answers, which may be after this screen was left.
    private Context appContext;

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        ButterKnife.bind(this, view);

        progressBar = RainbowProgressBar.build(getContext());
        appContext = getContext().getApplicationContext();

        SpannableString content = new SpannableString(getString(R.string.fragment_login_already_have_account_here));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        haveAccount.setText(content);

        // Acts only on ACTION_DOWN, so the key release of the same press does not log in a second
        // time. Returning true keeps the field from also handling the key.
        password.setOnKeyListener((view1, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                    (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                KeyboardUtils.hideKeyboard(getActivity());
                // performClick runs the same debounced listener as a tap, which calls
                // clickOnLogin.
                loginDo.performClick();
                return true;
            }
            return false;
        });

        return view;
    }

    @OnClick(R.id.login_forgot)
    public void clickOnForgotPassword() {
        try {
            // The email from the dialog goes to the presenter without the validate checks applied
            // to the login form.
            new PasswordRecoveryDialog()
                    .addAction(email -> presenter.sendPasswordRecovery(email))
                    .show(getChildFragmentManager(), "showit!");
        } catch (IllegalStateException e) {
            // showing can fail once the fragment state has been saved
        }
    }

    @OnClick(R.id.login_noaccount)
    public void clickOnNoAccount() {
        // isAdded guards getActivity, which is null after detach; the cast needs a LoginHost host.
        if (isAdded()) {
            MarketingServices.get().sendGATrackerEvent("registrate", "click", "interaccion");

            ((LoginHost) getActivity()).setCurrentFragment(new Connect());
        }
    }

    @OnClick(R.id.login_do)
    public void clickOnLogin() {
        // Trimming makes whitespace-only input empty: "   " becomes "", so validate reports the
        // empty-fields error.
        String u = username.getText().toString().trim();
        // The password is trimmed too, so " abcde " counts as 5 characters and fails the
        // 6-character minimum.
        String p = password.getText().toString().trim();

        // validate has already shown its own error through the view, so a failure just returns.
        boolean valid = presenter.validate(u, p);

        if (!valid) {
            return;
        }

        presenter.login(u, p);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for these request codes ends the login flow by finishing the host, whatever
        // the resultCode.
        if (requestCode == 666 || requestCode == 66202) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.dismiss();
    }

    /**
     * All three validation errors mark both fields with the error border, whichever field failed.
     */
    @Override
    public void showErrorEmptyFields() {
        loginError.setText(R.string.fragment_login_validation_empty_fields);
        loginError.setVisibility(View.VISIBLE);

        ImageUtils.setBackgroundDrawableNative(username, R.drawable.sellaza_edittext_border_error);
        ImageUtils.setBackgroundDrawableNative(password, R.drawable.sellaza_edittext_border_error);
    }

    @Override
    public void showErrorInvalidEmail() {
        loginError.setText(R.string.fragment_login_validation_invalid_email);
        loginError.setVisibility(View.VISIBLE);

        ImageUtils.setBackgroundDrawableNative(username, R.drawable.sellaza_edittext_border_error);
        ImageUtils.setBackgroundDrawableNative(password, R.drawable.sellaza_edittext_border_error);
    }

    @Override
    public void showErrorPasswordTooShort() {
        loginError.setText(R.string.fragment_login_validation_too_short_password);
        loginError.setVisibility(View.VISIBLE);

        ImageUtils.setBackgroundDrawableNative(username, R.drawable.sellaza_edittext_border_error);
        ImageUtils.setBackgroundDrawableNative(password, R.drawable.sellaza_edittext_border_error);
    }

    @Override
    public void hideValidationError() {
        // INVISIBLE rather than GONE keeps the error line's space, so the form does not shift when
        // the error appears or goes.
        loginError.setVisibility(View.INVISIBLE);

        ImageUtils.setBackgroundDrawableNative(username, R.drawable.sellaza_edittext_border);
        ImageUtils.setBackgroundDrawableNative(password, R.drawable.sellaza_edittext_border);
    }

    @Override
    public void dashboard() {
        // Passes the host intent's shared-image URI on, so the dashboard can continue the share
        // after login.
        Intent intent = new Intent(getContext(), DashboardActivity.class).putExtra("uri_shared_image", getActivity().getIntent().getStringExtra("uri_shared_image"));
        startActivityForResult(intent, 666);
    }

    @Override
    public void registerFb() {
        // Started without extras, unlike onboarding and dashboard.
        Intent intent = new Intent(getContext(), OnboardingActivity.class);
        startActivityForResult(intent, 666);
    }

    @Override
    public void addRefreshTokenAlarm() {
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each login.
        // Setting the alarm again with it replaces the earlier alarm instead of adding one.
        // Scoped to this app: Android 8+ delivers no implicit broadcast to a manifest receiver.
        Intent intent = new Intent("com.sellaza.sellaza.REFRESH").setPackage(appContext.getPackageName());
        // FLAG_IMMUTABLE is required when creating a PendingIntent on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmMgr = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; an alarm due while it sleeps fires at the next wake. The
        // first alarm is due 3,000,000 ms (50 minutes) after now, then every 50 minutes. On API 19
        // and later setRepeating is inexact.
        alarmMgr.setRepeating(
                AlarmManager.RTC,
                new Date().getTime() + 3000000L,
                3000000L,
                pendingIntent);
    }

    @Override
    public void onboarding() {
        // Like dashboard, carries the shared-image URI on and is started for request 666.
        Intent intent = new Intent(getContext(), OnboardingActivity.class).putExtra("uri_shared_image", getActivity().getIntent().getStringExtra("uri_shared_image"));
        startActivityForResult(intent, 666);
    }

    @Override
    public void showLoginError() {
        if (isAdded()) {
            // Presenter callbacks can arrive after the fragment is detached, when getView would be
            // null; isAdded skips the snackbar then.
            new WPSnackbar(getContext()).make(getView(), R.string.fragment_login_error_from_server, -1).show();
        }
    }

    @Override
    public void showError(String message) {
        if (isAdded()) {
            // The message is the text NetErrorResolver passes to the "generic", "timeout" or
            // "network" actions.
            new WPSnackbar(getContext()).make(getView(), message, -1).show();
        }
    }

    @Override
    public void showError(int id) {
        if (isAdded()) {
            new WPSnackbar(getContext()).make(getView(), id, -1).show();
        }
    }
}
