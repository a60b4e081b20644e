/*
 * Runs the screen where the user enters a promotional code. A tap on the apply button hides the
 * keyboard, rejects empty input with a snackbar and otherwise hands the text to
 * PromotionalCodePresenter. The presenter then toggles the progress bar and calls showSuccess or
 * showError. Success replaces the current settings screen with PromotionalCodeSuccess, carrying
 * the server's description. Failure opens an error dialog, given a reason only when one is
 * non-empty.
 */
package com.sellaza.sellaza.ui.features.settings.account.promotionalcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.settings.SettingsHost;
import com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success.PromotionalCodeSuccess;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.ResponseSendPromotionalCodeErrorDialog;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import org.webpartners.meigic.views.MeigicFragment;

public class PromotionalCode extends MeigicFragment<PromotionalCodePresenter, PromotionalCodeView> implements PromotionalCodeView {
    @BindView(R.id.feature_setting_enter_promotional_code_editText)
    EditText featureSettingEnterPromotionalCodeEditText;
    @BindView(R.id.feature_setting_enter_promotional_code_apply_button)
    Button featureSettingEnterPromotionalCodeApplyButton;
    private Unbinder unbinder;
    private RainbowProgressBar progressBar;

    @Override
    protected PromotionalCodePresenter initPresenter() {
        return new PromotionalCodePresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_promotional_code, container, false);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        progressBar = RainbowProgressBar.build(getContext());
        return view;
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
    public void showSuccess(String reason) {
        // Without a SettingsHost activity, for example once the fragment is detached and
        // getActivity is null, the success result is dropped with no message.
        if (getActivity() instanceof SettingsHost) {
            PromotionalCodeSuccess fragment = new PromotionalCodeSuccess();
            Bundle extras = new Bundle();
            extras.putString("reason_success", reason);
            fragment.setArguments(extras);
            ((SettingsHost) getActivity()).setCurrentFragment(fragment);
        }
    }

    @Override
    public void showError(String reason) {
        // A screen left while the code was being checked shows nothing.
        if (!isAdded()) return;
        ResponseSendPromotionalCodeErrorDialog dialog = new ResponseSendPromotionalCodeErrorDialog();
        // The presenter passes an empty string for any error that is not a
        // ResponsePromotionalCodeModel, so the dialog then gets no arguments at all.
        if (reason != null && !reason.isEmpty()) {
            Bundle extras = new Bundle();
            extras.putString("reason_fail", reason);
            dialog.setArguments(extras);
        }
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        dialog.show(getChildFragmentManager(), "showit!");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.feature_setting_enter_promotional_code_apply_button)
    public void sendPromotionalcode() {
        KeyboardUtils.hideKeyboard(getActivity());
        // Only truly empty input is rejected: "  " passes and is sent unchanged, with its spaces.
        if (featureSettingEnterPromotionalCodeEditText.getText() == null || featureSettingEnterPromotionalCodeEditText.getText().toString().isEmpty()) {
            new WPSnackbar(getContext()).overlaysStatusbar().make(getView(), R.string.feature_settigns_promotional_codes_error_enter_code_empty, -1).show();
        } else {
            presenter.sendPromotionalCode(featureSettingEnterPromotionalCodeEditText.getText().toString());
        }
    }
}
