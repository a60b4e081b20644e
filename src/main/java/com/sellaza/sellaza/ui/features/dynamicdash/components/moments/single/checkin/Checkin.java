/*
 * A dashboard card that shows one check-in moment: the poster's profile header, the venue name and
 * address, and a static map of the venue. build creates the card and stores the Moment in
 * CheckinPresenter. The presenter's setup reads that moment and pushes each value back through the
 * CheckinView methods this class implements. Two click targets are wired through
 * Checkin_ViewBinding: one opens the poster's profile, the other shows the moment in a preview
 * dialog. Both handlers cast the hosting context, so it must be an AppCompatActivity, and for the
 * dialog a DashboardActivity.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.checkin;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.helpers.DrawMapHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.views.dialogs.MomentDynamicDashboardPreviewDialog;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Checkin extends MeigicViewGroup<CheckinPresenter, CheckinView>
        implements CheckinView {

    @BindView(R.id.feature_momentcheckin_map)
    ImageView featureMomentcheckinMap;

    @BindView(R.id.feature_momentcheckin_venuename)
    TextView featureMomentcheckinVenuename;

    @BindView(R.id.feature_momentcheckin_venueaddress)
    TextView featureMomentcheckinVenueaddress;

    @BindView(R.id.feature_momentcheckin_venue)
    LinearLayout featureMomentcheckinVenue;

    protected ProfileHeaderHelper headerHelper;


    public Checkin(Context context) {
        super(context);
    }

    public Checkin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Checkin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the plain one-argument constructor, then hands the moment to the presenter; nothing is
     * drawn until the presenter's setup runs.
     */
    public static Checkin build(Context context, Moment moment) {
        Checkin checkin = new Checkin(context);
        checkin.setMoment(moment);
        return checkin;
    }

    /**
     * Only stores the moment; the fields are filled later, when the presenter's setup calls the
     * view methods below.
     */
    protected void setMoment(Moment moment) {
        presenter.setMoment(moment);
    }

    @Override
    protected CheckinPresenter initPresenter() {
        return new CheckinPresenter(this);
    }

    @Override
    protected void initView() {
        // Passing this as the root attaches the layout to the card itself, so binding the returned
        // view resolves the annotated fields and click handlers inside this card.
        View view = inflate(getContext(), R.layout.feature_dynamicdash_moments_single_checkin, this);
        ButterKnife.bind(view);
        // Created after binding, with this card as its root, so it can find the header views in
        // the inflated layout.
        headerHelper = new ProfileHeaderHelper(this);
    }

    @Override
    public void showProfile(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void setLocationName(String name) {
        featureMomentcheckinVenuename.setText(name);
    }

    @Override
    public void setAddress(String address) {
        // A null or empty address hides the whole venue block, not just the address line. Nothing
        // in this class makes that block visible again.
        if (address == null || address.isEmpty()) {
            featureMomentcheckinVenue.setVisibility(GONE);
        } else {
            featureMomentcheckinVenueaddress.setText(address);
        }
    }

    @Override
    public void setMap(double latitude, double longitude) {
        // Draws a 320 by 200 map at zoom 15, centred on the given coordinates, into the map
        // ImageView.
        new DrawMapHelper(latitude, longitude)
                .setSize(320, 200)
                .setZoom(15)
                .draw(featureMomentcheckinMap);
    }

    @OnClick(R.id.features_dynamicdash_moments_user_checkin_show)
    void clickOnShowUser() {
        // Opens the profile for the moment's user id, starting from the hosting activity.
        Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
    }

    @OnClick(R.id.features_dynamicdash_moments_checkin_show)
    void clickOnShowPlan() {
        // With a moment set, it travels to the preview dialog as a Parcelable under the key
        // "moment". The dialog is shown on DashboardActivity's fragment manager with the tag
        // "showit!".
        if (presenter.getMoment()!=null) {
            MomentDynamicDashboardPreviewDialog momentDialog = new MomentDynamicDashboardPreviewDialog();
            Bundle b = new Bundle();
            b.putParcelable("moment", presenter.getMoment());
            momentDialog.setArguments(b);
            momentDialog.show(((DashboardActivity)getContext()).getSupportFragmentManager(), "showit!");
        } else {
            Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
        }
    }
}
