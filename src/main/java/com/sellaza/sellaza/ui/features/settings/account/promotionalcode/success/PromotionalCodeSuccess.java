/*
 * Shows a success screen after a promotional code is sent. initView inflates the layout and binds
 * its views. When the arguments hold a non-empty string under REASON_SUCCESS, initView puts it in
 * the reason text; otherwise the layout's own text stays. The binding wires the OK button to
 * gotoDashboard, which starts DashboardActivity. The presenter is created but holds no logic, and
 * the stored unbinder is released in onDestroyView.
 */
package com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import org.webpartners.meigic.views.MeigicFragment;

public class PromotionalCodeSuccess extends MeigicFragment<PromotionalCodeSuccessPresenter, PromotionalCodeSuccessView>
        implements PromotionalCodeSuccessView {

    /**
     * Argument key under which a caller passes the message shown in the reason text.
     */
    public static final String REASON_SUCCESS = "reason_success";

    @BindView(R.id.dialog_success_send_promotional_code_reason)
    TextView dialogSuccessSendPromotionalCodeReason;
    @BindView(R.id.dialog_success_send_promotional_code_button_ok)
    Button dialogSuccessSendPromotionalCodeButtonOk;

    private Unbinder unbinder;

    /**
     * Required empty constructor
     */
    public PromotionalCodeSuccess() {
    }

    @Override
    protected PromotionalCodeSuccessPresenter initPresenter() {
        return new PromotionalCodeSuccessPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_send_promotional_code,
                container, false);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        // The arguments may be absent or may lack the key, and a null or empty string keeps the
        // default text.
        if (getArguments() != null && getArguments().containsKey(REASON_SUCCESS)) {
            String reason = getArguments().getString(REASON_SUCCESS);
            if (reason != null && !reason.isEmpty()) {
                dialogSuccessSendPromotionalCodeReason.setText(reason);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields and the button's click listener; a second unbind on the
        // same binding throws.
        unbinder.unbind();
    }

    @OnClick(R.id.dialog_success_send_promotional_code_button_ok)
    public void gotoDashboard() {
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        // If a dashboard already exists in the task, the activities opened on top of it are
        // finished instead of a new dashboard being stacked above them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
