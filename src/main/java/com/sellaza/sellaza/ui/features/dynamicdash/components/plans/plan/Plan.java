/*
 * Dashboard card for one plan moment. A caller passes in a Moment, which goes to the
 * PlanPresenter. The presenter sends text back through the PlanView methods, and this class writes
 * that text into four bound text views and a profile header helper. A tap on the show control
 * opens the plan author's profile through Router, using the user id the presenter reads from the
 * stored moment.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans.plan;

import android.content.Context;
import android.util.AttributeSet;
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

public class Plan extends MeigicViewGroup<PlanPresenter, PlanView> implements PlanView {
    @BindView(R.id.feature_dynamic_dash_plan_time)
    TextView planTime;
    @BindView(R.id.feature_dynamic_dash_plan_type)
    TextView planType;
    @BindView(R.id.feature_dynamic_dash_plan_location)
    TextView planLocation;
    @BindView(R.id.feature_dynamic_hash_plan_text_info)
    TextView planText;

    /**
     * Created in initView after the layout is inflated, because it is built from this view;
     * showProfileHeader needs it to be set.
     */
    private ProfileHeaderHelper headerHelper;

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
     * Stores the moment right away, because the presenter reads it in setup and in getUserId.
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
        ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_plan, this));
        // Must come after binding, so the helper is built on a view whose layout is already
        // inflated.
        headerHelper = new ProfileHeaderHelper(this);
    }

    public void setPlan(Moment moment) {
        presenter.setPlan(moment);
    }

    @Override
    public void setPlanType(String text) {
        planType.setText(text);
    }

    @Override
    public void setPlanTime(String text) {
        planTime.setText(text);
    }

    @Override
    public void setLocationName(String text) {
        planLocation.setText(text);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void showTextPlanInfo(String text) {
        planText.setText(text);
    }

    @OnClick(R.id.features_dynamicdash_moments_plan_show)
    void clickOnShowPlan() {
        // The user id comes from the stored moment, so setPlan must have been called before the
        // user can tap.
        Router
                .get()
                .from((AppCompatActivity) getContext())
                .profileById(0, presenter.getUserId())
                .start();
    }
}
