/*
 * A fragment that lets a user share a personal gift code and redeem a promotional code typed in by
 * hand. It inflates its layout, builds its presenter and implements PresentView, so the
 * presenter's coupon fetch ends in setPromotionalCode and toggles the share button. The apply
 * button hands the typed text to the presenter, whose reply comes back through
 * showPromotionalCodeSuccess or showError. Sharing reads the code the presenter last stored, so a
 * message is built only after that fetch has succeeded. One progress bar, made when the view is
 * built, shows loading.
 */
package com.sellaza.sellaza.ui.features.present;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.ResponseSendPromotionalCodeErrorDialog;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import org.webpartners.meigic.views.MeigicFragment;

public class Present extends MeigicFragment<PresentPresenter, PresentView> implements PresentView {

    @BindView(R.id.feature_present_sellaza_button)
    Button featurePresentSellazaButton;
    @BindView(R.id.feature_present_sellaza_scroll_container)
    ScrollView featurePresentSellazaScrollView;
    @BindView(R.id.feature_present_sellaza_enter_promotional_code_editText)
    EditText featurePresentSellazaEnterPromotionalCodeEditText;
    @BindView(R.id.feature_present_sellaza_enter_promotional_code_apply_button)
    Button featurePresentSellazaEnterPromotionalCodeApplyButton;
    @BindView(R.id.feature_present_sellaza_promotional_code)
    TextView featurePresentSellazaPromotionalCode;

    /**
     * Held from onCreateView so onDestroyView can release the bound views and click listeners;
     * unbinding twice throws.
     */
    private Unbinder unbinder;
    private RainbowProgressBar progressBar;

    @Override
    protected PresentPresenter initPresenter() {
        return new PresentPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_present_sellaza, container, false);
        ButterKnife.bind(this, view);

        // Built once per view creation from the current context and reused by every showLoading
        // and hideLoading call.
        progressBar = RainbowProgressBar.build(getContext());

        return view;
    }

    @OnClick(R.id.feature_present_sellaza_button)
    public void featurePresentSellazaClicked() {
        MarketingServices.get().sendPresentSellazaEventClickShare(getContext());
        // Empty until the presenter's profile fetch succeeds, so a tap before then, or after a
        // failed fetch, shows the error snackbar instead of the share sheet.
        String code = presenter.getCodeUser();
        if (null != code && !code.isEmpty()) {
            String premiumMessage =
                    "!Te regalo Sellaza!";

            String titleLabel = "Te regalo 7 días gratis en Sellaza porque eres mi amigo y no quiero que te quedes solo. <3 " +
                    "¡Encuentra pareja de una vez! <3 Regístrate y consigue 7 días premium gratis.";
            // The code is appended as is: for code ABC the link ends in ?token=ABC.
            String codeLabel = "http://gift.example/regalo/?token=" + code;
            String howToUseCode = "Sigue estos pasos para canjear el cupón:";
            String useStep1 = "1- Descárgate gratis la app Sellaza y regístrate.";
            String useStep2 = "2- Ve a la sección  llamada Sellaza Gratis en el menú.";
            String useStep3 = "3- Canjea tu cupón.";
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, premiumMessage);
            // Body order is the title, a blank line, the link, a blank line, the heading, then the
            // three steps one per line.
            shareIntent.putExtra(Intent.EXTRA_TEXT, titleLabel + "\n\n" + codeLabel + "\n\n" + howToUseCode + "\n" + useStep1 + "\n" + useStep2 + "\n" + useStep3);
            shareIntent.setType("text/plain");
            // The chooser makes the system list every app that accepts text/plain rather than
            // going straight to a default one.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.feature_present_sellaza_share_title)));
        } else {
            showErrorGetCode();
        }
    }

    @Override
    public void disableButtonShare() {
        featurePresentSellazaButton.setEnabled(false);
    }

    @Override
    public void enableButtonShare() {
        featurePresentSellazaButton.setEnabled(true);
    }

    @Override
    public void showErrorGetCode() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(featurePresentSellazaScrollView, R.string.feature_present_sellaza_error_get_code, -1)
                .show();
    }

    /**
     * Only the share button is toggled, so the apply button stays usable while the coupon loads.
     */
    @Override
    public void enableClickInView() {
        enableButtonShare();
    }

    @Override
    public void disableClickInView() {
        disableButtonShare();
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
    public void setPromotionalCode(String promotionalCode) {
        featurePresentSellazaPromotionalCode.setText(promotionalCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Keeps the Unbinder returned by this bind so onDestroyView can clear it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class tears down; the bound fields are null afterwards, so no view
        // method may touch them after this.
        unbinder.unbind();
    }

    @OnClick(R.id.feature_present_sellaza_enter_promotional_code_apply_button)
    public void onClick() {
        // The keyboard is hidden on every tap, whether or not a code is sent.
        KeyboardUtils.hideKeyboard(getActivity());
        // Only an empty field is rejected; text made only of spaces is sent unchanged.
        if (null != featurePresentSellazaEnterPromotionalCodeEditText.getText() &&
                !featurePresentSellazaEnterPromotionalCodeEditText.getText().toString().isEmpty()) {
            presenter.sendPromotionalCode(featurePresentSellazaEnterPromotionalCodeEditText.getText().toString());
        } else {
            // Anchored on the fragment's root view rather than on the scroll container.
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(getView(), R.string.feature_settigns_promotional_codes_error_enter_code_empty, -1)
                    .show();
        }
    }

    /**
     * Assumes the host activity is a DashboardActivity; any other host makes the cast throw
     * ClassCastException.
     */
    @Override
    public void showPromotionalCodeSuccess(String description) {
        ((DashboardActivity) getActivity()).startPromotionalSuccess(description);
    }

    @Override
    public void showError(String reason) {
        ResponseSendPromotionalCodeErrorDialog dialog = new ResponseSendPromotionalCodeErrorDialog();
        // A null or empty reason leaves the dialog without arguments, so it gets no reason_fail
        // entry; the presenter passes an empty reason for failures that carry no detail.
        if (null != reason && !reason.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("reason_fail", reason);
            dialog.setArguments(bundle);
        }
        dialog.show(getChildFragmentManager(), "showit!");
    }

    @OnClick(R.id.feature_present_sellaza_video)
    public void onShowVideoClick() {
        // The URL goes to whichever app the system picks for ACTION_VIEW; with none installed,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://gift.example/gift_video.mp4"));
        startActivity(intent);
    }
}
