/*
 * Shows the sign-up choice screen as a MeigicFragment driven by ConnectPresenter. initView
 * inflates the layout and underlines the "already have an account" link, and every onResume
 * reports the screen to the marketing services. The email button starts OnboardingActivity in
 * email sign-up mode and passes on the host intent's shared-image URI. The link asks LoginHost to
 * push a new Login fragment. dashboard and showError are the ConnectView callbacks, each doing
 * nothing once the fragment is detached.
 */
package com.sellaza.sellaza.ui.features.login.connect;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.login.login.Login;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicFragment;

public class Connect extends MeigicFragment<ConnectPresenter, ConnectView> implements ConnectView {
    /**
     * Bound to the same view that triggers clickOnLogin.
     */
    @BindView(R.id.connect_have_account)
    TextView haveAccount;

    @Override
    protected ConnectPresenter initPresenter() {
        return new ConnectPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connect, container, false);

        // Must run before haveAccount is used below.
        ButterKnife.bind(this, view);

        SpannableString content = new SpannableString(getString(R.string.fragment_connect_already_have_account_here));
        // The span covers the whole string, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        haveAccount.setText(content);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Placed in onResume, so every return to this screen is counted again.
        MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_registrate_email_o_facebook");
        MarketingServices.get().sendGoogleAnalyticsScreen("registrate_email_o_facebook");
    }

    @OnClick(R.id.connect_with_email)
    public void clickOnEmail() {
        // isAdded guards the getActivity calls below, which return null once the fragment is
        // detached.
        if (isAdded()) {
            MarketingServices.get().sendGATrackerEvent("cuenta_email", "click", "interaccion");

            Intent intent = new Intent(getContext(), OnboardingActivity.class);
            intent.putExtra("signup", "signup_email");
            // The shared-image URI may be null; it is forwarded as it is, so onboarding can pick
            // it up.
            intent.putExtra("uri_shared_image", getActivity().getIntent().getStringExtra("uri_shared_image"));
            // Started from the activity, not the fragment, so no result comes back to this
            // fragment.
            getActivity().startActivity(intent);

            MarketingServices.get().sendGATrackerEvent("registrate_email_o_facebook", "registrate_con_email", "formulario_registro");
        }
    }

    @OnClick(R.id.connect_have_account)
    public void clickOnLogin() {
        if (isAdded()) {
            // The cast needs the host activity to be LoginHost; any other host throws
            // ClassCastException.
            MarketingServices.get().sendGATrackerEvent("registrate_email_o_facebook", "inicia_sesion", "iniciar_sesion");

            ((LoginHost) getActivity()).setCurrentFragment(new Login());
        }
    }

    @Override
    public void register() {

    }

    @Override
    public void dashboard() {
        if (isAdded()) {
            // Started for request 666, so LoginHost.onActivityResult finishes the login screen
            // when the dashboard returns a result.
            Router
                    .get()
                    .from((AppCompatActivity) getActivity())
                    .to()
                    .dashboard()
                    .startForResult(666);
        }
    }

    @Override
    public void showError(int id) {
        if (isAdded()) {
            // Anchored to this fragment's root view.
            new WPSnackbar(getContext()).make(getView(), id, -1).show();
        }
    }
}
