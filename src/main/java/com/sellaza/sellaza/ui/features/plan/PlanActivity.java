/*
 * Hosts a step-by-step plan flow in a single frame: a plan selector panel, then a date panel, then
 * a venue list fragment. The toolbar Done and Back buttons, and the system back key, hand the
 * current panel to PlanPresenter, which decides by the panel's type which open or finish method to
 * call back. panelView is the shared state the presenter inspects, so each open method must
 * reassign it before the next click.
 */
package com.sellaza.sellaza.ui.features.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.plan.date.PlanDate;
import com.sellaza.sellaza.ui.features.plan.selector.PlanSelector;
import com.sellaza.sellaza.ui.features.plan.venue.VenueList;
import com.sellaza.sellaza.utils.FragmentUtils;
import com.sellaza.sellaza.utils.StatusBarUtils;

import org.webpartners.meigic.views.MeigicActivity;

/**
 * User select a plan type and then select the plan option to do.
 */

public class PlanActivity extends MeigicActivity<PlanPresenter, PlanView> implements PlanView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_done)
    TextView done;
    @BindView(R.id.toolbar_back)
    TextView back;
    @BindView(R.id.main_fragment)
    FrameLayout parent;


    /**
     * The panel currently shown; it is null while the venue list is shown, and that sends both
     * presenter navigation methods to their fallback branches.
     */
    private View panelView;

    @Override
    protected PlanPresenter initPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.activity_plan);
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // The flow always begins at the plan selector.
        openPlanSelector();
    }


    @OnClick(R.id.toolbar_done)
    public void done() {
        presenter.goNextView(panelView);
    }

    @Override
    public void setPanel(View panel) {
        this.panelView = panel;
        // The frame holds exactly one panel at a time.
        parent.removeAllViews();
        parent.addView(panel);
    }

    @Override
    public void openPlanSelector() {
        panelView = new PlanSelector(this);
        ((PlanSelector) panelView).onSelectUnselectAction(this::showContinue, this::hideContinue);
        setPanel(panelView);
        // Done starts hidden until the user picks a type.
        hideContinue();
    }

    @Override
    public void openPlanDate() {
        panelView = new PlanDate(this);
        ((PlanDate) panelView).onSelectAction(this::showContinue);
        setPanel(panelView);
    }

    @Override
    public void openVenueList() {
        // Clearing the panel makes the next Done finish the activity and the next Back reopen the
        // date panel.
        panelView = null;
        Bundle bundle = new Bundle();
        // The venue list reads the type and option under these keys; both were stored by the
        // presenter when Done was pressed on the earlier panels.
        bundle.putParcelable("type_parcelable", presenter.getType());
        bundle.putParcelable("selected_option_parcelable", presenter.getOption());
        Fragment newFragment = new VenueList();
        newFragment.setArguments(bundle);
        FragmentUtils.changeFragment(getSupportFragmentManager(), newFragment);
    }

    @Override
    public void showContinue() {
        done.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContinue() {
        done.setVisibility(View.INVISIBLE);
    }

    @Override
    public void close() {
        // Calls the superclass directly, because this class's onBackPressed goes to the presenter
        // and would loop back here.
        super.onBackPressed();
    }

    @Override
    public void finishProcess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back follows the same panel-based navigation as the toolbar Back button.
        presenter.goPrevView(panelView);
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        // The presenter hides Done before opening the venue list, and openPlanDate does not change
        // its visibility, so Done is shown here to keep it usable when going back to the date
        // panel.
        done.setVisibility(View.VISIBLE);
        onBackPressed();
    }
}
