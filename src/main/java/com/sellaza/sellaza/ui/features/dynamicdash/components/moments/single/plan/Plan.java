/*
 * Shows a single plan moment on the dynamic dashboard: its type, time and location, plus the
 * posting user's header. build only stores the moment in PlanPresenter. The presenter fills the
 * text fields later, through the PlanView callbacks, once its setup runs. Both tap targets open
 * the poster's profile through Router, using the id the presenter returns.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Plan extends MeigicViewGroup<PlanPresenter, PlanView> implements PlanView{

    @BindView(R.id.feature_dynamic_dash_plan_time)
    TextView planTime;

    @BindView(R.id.feature_dynamic_dash_plan_type)
    TextView planType;

    @BindView(R.id.feature_dynamic_dash_plan_location)
    TextView planLocation;

    protected ProfileHeaderHelper headerHelper;

    public Plan(Context context) {
        super(context);
    }

    public Plan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Plan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike Photo.build, nothing is displayed here; the text appears only when the presenter's
     * setup runs and reads the moment stored by setPlan.
     */
    public static Plan build(Context context, Moment moment) {
        Plan plan = new Plan(context);
        plan.setPlan(moment);
        return plan;
    }

    @Override
    protected PlanPresenter initPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void initView() {
        View root = inflate(getContext(), R.layout.feature_dynamicdash_moments_single_plan, this);
        ButterKnife.bind(root);
        // Created after inflation and binding; showProfileHeader needs it to be non-null.
        headerHelper = new ProfileHeaderHelper(this);
    }

    public void setPlan(Moment plan) {
        presenter.setPlan(plan);
    }

    @Override
    public void setPlanType(String type) {
        planType.setText(type);
    }

    @Override
    public void setPlanTime(String time) {
        planTime.setText(time);
    }

    @Override
    public void setLocationName(String location) {
        planLocation.setText(location);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @OnClick(R.id.features_dynamicdash_moments_user_plan_show)
    void clickOnShowUser() {
        // The cast requires the hosting context to be an AppCompatActivity, and getUserId needs
        // setPlan to have run.
        Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
    }


    @OnClick(R.id.features_dynamicdash_moments_plan_show)
    void clickOnShowPlan() {
        // Leads to the same profile screen as clickOnShowUser.
        Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
    }
}
