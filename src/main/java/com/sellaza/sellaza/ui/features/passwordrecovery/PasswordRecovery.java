/*
 * Shows a screen with two password fields and a button, and passes both entries to
 * PasswordRecoveryPresenter when the button is clicked. The presenter reports back through the
 * PasswordRecoveryView methods implemented here: on success it routes away, and on failure or
 * mismatch it shows a short snackbar anchored on the parent view.
 */
package com.sellaza.sellaza.ui.features.passwordrecovery;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicActivity;

/**
 * Lets the user enter a new password twice and saves it.
 */

public class PasswordRecovery extends MeigicActivity<PasswordRecoveryPresenter, PasswordRecoveryView>
        implements PasswordRecoveryView {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.p1)
    EditText password;
    @BindView(R.id.p2)
    EditText confirmation;

    @Override
    protected PasswordRecoveryPresenter initPresenter() {
        return new PasswordRecoveryPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        // The layout must be set before ButterKnife.bind, because binding looks up each required
        // id in the inflated views and fails if they are absent.
        setContentView(R.layout.feature_password_recovery);
        ButterKnife.bind(this);
        // Zero insets let the toolbar content start flush with its edges.
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    @OnClick(R.id.button)
    void onClickButton() {
        // Without a presenter the click shows the generic error instead of throwing a
        // NullPointerException.
        if (presenter != null)
            presenter.updatePassword(password.getText().toString(), confirmation.getText().toString());
        else showError();
    }

    @Override
    public void showLogin() {
        // The presenter calls this after the password update succeeds.
        Router.get().from(this)
                .eject().start();
    }

    @Override
    public void showError() {
        // The snackbar is anchored on the bound parent view, so the view must be bound before any
        // error is shown.
        new WPSnackbar(this)
                .make(parent, R.string.error_unknown, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showNotEqualsError() {
        new WPSnackbar(this)
                .make(parent, R.string.ui_features_passwordrecovery_validation_error, Snackbar.LENGTH_SHORT)
                .show();
    }
}
