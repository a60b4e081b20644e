/*
 * Connects Login's views to its fields and click handlers. Five fields are bound. login_noaccount
 * and login_do also get click listeners calling clickOnNoAccount and clickOnLogin, and
 * login_forgot only gets one calling clickOnForgotPassword. All three listeners are debounced.
 * unbind clears the fields and then detaches the listeners, and throws if called twice.
 */
package com.sellaza.sellaza.ui.features.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Login_ViewBinding implements Unbinder {
    private Login target;

    /**
     * The three clickable views, kept only so unbind can remove their listeners.
     */
    private View haveAccountClick;
    private View loginDoClick;
    private View forgotPasswordClick;

    public Login_ViewBinding(Login target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
        target.username = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'password'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.login_noaccount, "field 'haveAccount' and method 'clickOnNoAccount'");
        target.haveAccount = Utils.castView(view, R.id.login_noaccount, "field 'haveAccount'", TextView.class);
        haveAccountClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnNoAccount();
            }
        });
        // Bound as a field only; it gets no click handler.
        target.loginError = Utils.findRequiredViewAsType(source, R.id.login_error, "field 'loginError'", TextView.class);

        // The password field's Enter handler clicks this same view, so keyboard logins also pass
        // through this debounced listener.
        view = Utils.findRequiredView(source, R.id.login_do, "field 'loginDo' and method 'clickOnLogin'");
        target.loginDo = Utils.castView(view, R.id.login_do, "field 'loginDo'", Button.class);
        loginDoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnLogin();
            }
        });

        // Found only for its click handler; there is no matching field.
        view = Utils.findRequiredView(source, R.id.login_forgot, "method 'clickOnForgotPassword'");
        forgotPasswordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnForgotPassword();
            }
        });
    }

    @Override
    public void unbind() {
        Login target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username = null;
        target.password = null;
        target.haveAccount = null;
        target.loginError = null;
        target.loginDo = null;

        // Detaching the listeners stops the views from holding the fragment after unbind.
        haveAccountClick.setOnClickListener(null);
        haveAccountClick = null;
        loginDoClick.setOnClickListener(null);
        loginDoClick = null;
        forgotPasswordClick.setOnClickListener(null);
        forgotPasswordClick = null;
    }
}
