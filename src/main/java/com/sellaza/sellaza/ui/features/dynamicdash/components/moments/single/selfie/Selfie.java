/*
 * Shows one user's selfie moment as a compact card with a photo, nickname, online dot and an age
 * line that may include distance. build creates the view and hands the Moment to SelfiePresenter.
 * The presenter later loads the signed-in user's profile and calls back showProfile with the
 * stored Moment and that user's filterByGps flag. Tapping the card opens the moment owner's
 * profile through Router, using the user id the presenter keeps.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.selfie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.helpers.UserDistanceFormatter;
import com.sellaza.sellaza.utils.GpsUtil;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.Locale;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Selfie extends MeigicViewGroup<SelfiePresenter, SelfieView> implements SelfieView {

    @BindView(R.id.feature_dynamic_dash_moments_single_selfie)
    ImageView singleSelfie;
    @BindView(R.id.feature_dynamic_dash_moments_single_name)
    TextView singleName;
    @BindView(R.id.feature_dynamic_dash_moments_single_online)
    ImageView singleOnline;
    @BindView(R.id.feature_dynamic_dash_moments_single_distance_age)
    TextView singleDistanceAge;
    @BindView(R.id.feature_dynamic_dash_moments_single_moments)
    TextView singleMoments;

    public Selfie(Context context) {
        super(context);
    }

    public Selfie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Selfie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the moment in the presenter right after construction; nothing is drawn until the
     * presenter's setup callback runs, and that callback reads this stored moment.
     */
    public static Selfie build(Context context, Moment moment) {
        Selfie selfie = new Selfie(context);
        selfie.setProfile(moment);
        return selfie;
    }

    @Override
    protected SelfiePresenter initPresenter() {
        return new SelfiePresenter(this);
    }

    @Override
    protected void initView() {
        // Because this view is the root, inflate returns this view, so the bind call fills this
        // object's fields through Selfie_ViewBinding.
        View view = inflate(getContext(), R.layout.feature_dynamicdash_moments_single_selfie, this);
        ButterKnife.bind(view);
    }

    protected void setProfile(Moment moment) {
        presenter.setProfile(moment);
    }

    @Override
    public void showProfile(Moment moment, boolean filterByGps) {
        ImageUtils.setImageUrlFast(singleSelfie, moment.getSafeFile().getUrl60Safe());
        singleName.setText(moment.user.nickname);
        singleOnline.setVisibility(moment.user.online ? View.VISIBLE : View.GONE);
        // Distance appears only when device GPS is on and the signed-in user's filterByGps is
        // true; otherwise an age of 27 gives "27 años".
        if (GpsUtil.isGpsEnabled(getContext()) && filterByGps){
            singleDistanceAge.setText(String.format(Locale.getDefault(), "%s - %d años", new UserDistanceFormatter(moment.user.userLocationDistance).format(), moment.user.age));
        } else {
            singleDistanceAge.setText(String.format(Locale.getDefault(), "%d años", moment.user.age));
        }
    }

    @OnClick({R.id.feature_dynamic_dash_moments_single_linearlayout_selfie})
    void clickOnProfile() {
        // The cast needs a view created with an activity context; any other Context type throws
        // ClassCastException here.
        Router.get().from((AppCompatActivity) getContext())
                .profileById(0, presenter.getUserId())
                .start();
    }
}
