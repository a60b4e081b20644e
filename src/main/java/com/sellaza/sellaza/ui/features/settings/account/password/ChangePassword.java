/*
 * Runs the change-password screen, reading the old password and the new password twice from three
 * text fields and passing them to ChangePasswordPresenter. The presenter reads the typed text
 * through the getters. It then calls back into the show and hide methods to report a validation
 * error, success or a failed request, and to toggle a progress bar. A checkbox unmasks or masks
 * all three fields together. Each message is shown as a snackbar, and the message methods do
 * nothing once the fragment is no longer added.
 */
package com.sellaza.sellaza.ui.features.settings.account.password;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import org.webpartners.meigic.views.MeigicFragment;

import retrofit.RetrofitError;

public class ChangePassword extends MeigicFragment<ChangePasswordPresenter, ChangePasswordView> implements ChangePasswordView {
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.old_password_text)
    EditText oldPassword;
    @BindView(R.id.new_password1_text)
    EditText newPassword1;
    @BindView(R.id.new_password2_text)
    EditText newPassword2;
    @BindView(R.id.show_passwords)
    CheckBox showPasswords;
    private Unbinder unbinder;
    private RainbowProgressBar progressBar;

    @Override
    protected ChangePasswordPresenter initPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        // The returned Unbinder is kept so onDestroyView can null the bound fields again.
        unbinder = ButterKnife.bind(this, view);
        // The progress bar is created once per inflated view, so showLoading and hideLoading rely
        // on initView having run first.
        progressBar = RainbowProgressBar.build(getContext());
        // Swapping between the visible-password and password variations reveals or hides the text
        // of all three fields at once, so they always match the checkbox state.
        showPasswords.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                newPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                newPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, so the getters and message methods only work
        // while a view exists.
        unbinder.unbind();
    }

    @Override
    public String getOldPassword() {
        return oldPassword.getText().toString();
    }

    @Override
    public String getNewPassword1() {
        return newPassword1.getText().toString();
    }

    @Override
    public String getNewPassword2() {
        return newPassword2.getText().toString();
    }

    @Override
    public void showSameOldError() {
        // Presenter callbacks can arrive after the user has left the screen, and the guard skips
        // the snackbar then, when the fragment has no context.
        if (isAdded()) {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.ERROR).make(parent, R.string.fragment_change_password_validation_same_old, -1).show();
        }
    }

    @Override
    public void showNoMatchError() {
        if (isAdded()) {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.ERROR).make(parent, R.string.fragment_change_password_validation_different_new_passwords, -1).show();
        }
    }

    @Override
    public void showSuccess() {
        if (isAdded()) {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(parent, R.string.fragment_change_success, -1).show();
        }
    }

    @Override
    public void showError(RetrofitError error) {
        // Anchors on the root view rather than the bound parent, and shows the generic
        // unknown-error text whatever the error holds, with the snackbar's default type.
        if (isAdded() && getView() != null) {
            new WPSnackbar(getContext()).make(getView(), R.string.error_unknown, -1).show();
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

    @Override
    public ChangePasswordPresenter getPresenter() {
        return presenter;
    }
}
