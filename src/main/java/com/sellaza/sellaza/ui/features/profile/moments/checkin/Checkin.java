/*
 * Renders one check-in moment card as a custom view group and serves as the passive view for
 * CheckinPresenter. A static build method stores the design type, creates the view, then hands the
 * moment and design type to the presenter. initView reads the stored type to pick a layout, binds
 * the fields and creates the helpers. The presenter then pushes content through the CheckinView
 * callbacks: header, action controls, time line, text, hashtags, like icon, and venue with map.
 * Clicks on the map (design 2) or on the header (design 4) route to the author's profile.
 */
package com.sellaza.sellaza.ui.features.profile.moments.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentBookmarkHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentMenuHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentPrivacyHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentUnlockHelper;
import com.sellaza.sellaza.ui.helpers.DrawMapHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Date;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

public class Checkin extends MeigicViewGroup<CheckinPresenter, CheckinView> implements CheckinView, View.OnClickListener {

    /**
     * ButterKnife fills these in initView from whichever layout was inflated. Every field except
     * featureMomentcheckinHeader is a required binding, so both layouts must contain those ids.
     * The header is looked up optionally and can stay null.
     */
    @BindView(R.id.feature_momentcheckin_time) TextView featureMomentcheckinTime;
    @BindView(R.id.feature_momentcheckin_text) TextView featureMomentcheckinText;
    @BindView(R.id.feature_momentcheckin_hashtags) TextView featureMomentcheckinHashtags;
    @BindView(R.id.feature_momentcheckin_map) ImageView featureMomentcheckinMap;
    @BindView(R.id.feature_momentcheckin_venuename) TextView featureMomentcheckinVenueName;
    @BindView(R.id.feature_momentcheckin_venueaddress) TextView featureMomentcheckinVenueAddress;
    @BindView(R.id.feature_momentcheckin_venue) View featureMomentcheckinVenue;
    @BindView(R.id.feature_profile_moment_like) ImageView featureProfileMomentLike;

    @BindView(R.id.feature_moments_bookmark) View featureMomentsBookmark;
    @BindView(R.id.feature_moments_divider) View featureMomentsDivider;
    @BindView(R.id.feature_moments_content) FrameLayout featureMomentsContent;
    @BindView(R.id.feature_moments_menu) View featureMomentsMenu;
    @BindView(R.id.options_icon) View featureMomentsOptions;
    @BindView(R.id.feature_unlock_moments_menu) View featureUnlockMomentsMenu;
    @BindView(R.id.feature_momentcheckin_header) View featureMomentcheckinHeader;

    /**
     * The helpers are created once in initView, and addActions reruns them with fresh data each
     * time the presenter sets up.
     */
    private MomentMenuHelper menuHelper;
    private MomentPrivacyHelper privacyHelper;
    private MomentUnlockHelper unlockHelper;
    private MomentBookmarkHelper bookmarkHelper;
    private ProfileHeaderHelper headerHelper;
    /**
     * Every instance shares this value. build writes it before constructing so that initView can
     * read it. A view inflated through the XML constructors gets whatever the last build call
     * left, starting at 1.
     */
    private static int designType = 1;
    /**
     * Per-instance copy taken in initView, so disableEditFeatures still sees this card's design
     * even after another build has changed the static value.
     */
    private int cardDesignType;

    /**
     * Optional callback run after a header click; when it is null, the click only navigates.
     */
    private Action0 actionCloseMomentPreview;

    /**
     * The order matters here. The static type is set before the constructor runs, and the moment
     * and type reach the presenter before its setup, which dereferences the moment.
     */
    public static Checkin build(Context context, Moment moment, int designType) {
        Checkin.designType = designType;
        Checkin checkin = new Checkin(context);
        checkin.setMoment(moment);
        checkin.setDesignType(designType);
        return checkin;
    }

    /**
     * Same as the three-argument build, but it also stores the callback that a header click runs.
     */
    public static Checkin build(Context context, Moment moment, int designType, Action0 actionCloseMomentPreview) {
        Checkin.designType = designType;
        Checkin checkin = new Checkin(context);
        checkin.setMoment(moment);
        checkin.setDesignType(designType);
        checkin.setActionCloseMomentPreview(actionCloseMomentPreview);
        return checkin;
    }

    public Checkin(Context context) {
        super(context);
    }

    public Checkin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Checkin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected CheckinPresenter initPresenter() {
        return new CheckinPresenter(this);
    }

    @Override
    protected void initView() {
        // Snapshot the shared static value for this card before another build can overwrite it.
        cardDesignType = designType;
        // Designs 1, 4 and 5 use the full card layout, and any other value uses the content-only
        // layout. inflate with this as the root returns this view, so the binding searches the
        // whole card.
        if (designType == 1 || designType == 4 || designType == 5) {
            ButterKnife.bind(inflate(getContext(), R.layout.feature_profile_momentcheckin, this));
        } else {
            ButterKnife.bind(inflate(getContext(), R.layout.feature_profile_momentcheckin_content, this));
        }

        // Only design 2 shows the divider and paints the content area white; every other design
        // hides the divider.
        if (designType == 2) {
            featureMomentsDivider.setVisibility(VISIBLE);
            featureMomentsContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else {
            featureMomentsDivider.setVisibility(GONE);
        }

        if (designType == 2) {
            // Opens the author's profile only when the moment, its user and that user's id are all
            // present. The cast requires the view's context to be an AppCompatActivity.
            featureMomentcheckinMap.setOnClickListener(view -> {
                if (presenter.getMoment() != null && presenter.getMoment().user != null && presenter.getMoment().user.userId != null) {
                    Router.get().from((AppCompatActivity) getContext()).to().profileById(0, presenter.getMoment().user.userId).start();
                }
            });
        }

        // The header and unlock helpers receive the whole card, while the bookmark and privacy
        // helpers receive only the control they drive.
        headerHelper = new ProfileHeaderHelper(this);
        menuHelper = new MomentMenuHelper(getContext(), this);
        bookmarkHelper = new MomentBookmarkHelper(featureMomentsBookmark);
        privacyHelper = new MomentPrivacyHelper(getContext(), featureMomentsOptions);
        unlockHelper = new MomentUnlockHelper(this);

        // The header listener is registered only for design 4. The null check is needed because
        // the header binding is optional.
        if (designType == 4 && featureMomentcheckinHeader != null) {
            featureMomentcheckinHeader.setOnClickListener(this);
        }
    }

    @Override
    public void setMoment(Moment moment) {
        // The view keeps no moment of its own; getMoment on the presenter is the single source.
        presenter.setMoment(moment);
    }

    public void setDesignType(int designType) {
        presenter.setDesignType(designType);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void addActions(User user, Moment moment) {
        // A successful menu action needs no follow-up here. Failures go through NetErrorResolver
        // with the presenter's error map, whose entries call back into this view's error methods.
        menuHelper.execute(user, moment, integer -> {
        },throwable -> new NetErrorResolver(presenter.getErrors(), throwable).execute());
        bookmarkHelper.execute(user, moment);
        // When the privacy setting changes, the header is redrawn from the same user object.
        privacyHelper.addRefreshAction(() -> {
            headerHelper.execute(user);
        }).execute(user, moment);
        // The unlock result only shows a success or failure snackbar; the card is not refreshed.
        unlockHelper.execute(moment.id, moment.allowedUserId, o -> showUnlockSuccess(), throwable -> showUnlockFailed());
    }

    @Override
    public void showInfo(String info) {
        // showInfo and showError anchor the snackbar to the root view, while the error methods
        // further down anchor it to this card and overlay the status bar.
        new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), info, -1).show();
    }

    @Override
    public void showError(int error) {
        new WPSnackbar(getContext()).make(getRootView(), error, -1).show();
    }

    @Override
    public void showTypeMoment(Type type) {
    }

    @Override
    public void showLocationTime(boolean hasLocation, String location, Date date) {
        String time;
        // Both branches convert the date with fromUTCtoCET first. Someone else's moment uses
        // getTimeAgoFor48hours, and the user's own moment uses getTimeAgo.
        if (!presenter.isMeProfile()) {
            time = TimeUtils.getTimeAgoFor48hours(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
        } else {
            time = TimeUtils.getTimeAgo(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
        }
        if (hasLocation) {
            // For example, a location of Park and a time of T produce the text "Park · T".
            featureMomentcheckinTime.setText(location + " \u00b7 " + time);
        } else {
            featureMomentcheckinTime.setText(time);
        }
        // An empty result hides the line; a later one with text shows it again.
        if (featureMomentcheckinTime.getText().length() == 0) {
            featureMomentcheckinTime.setVisibility(GONE);
        } else {
            featureMomentcheckinTime.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showText(String text) {
        // Visibility is set explicitly because hideText may have hidden the field during an
        // earlier setup that refresh repeated.
        featureMomentcheckinText.setText(text);
        featureMomentcheckinText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHashtags(String tags) {
        featureMomentcheckinHashtags.setText(tags);
        // Made visible again for the same reason as showText, since hideHashtags may have run
        // before.
        featureMomentcheckinHashtags.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLike(boolean like) {
        if (like) {
            // A liked moment shows the active icon; otherwise the plain icon is shown.
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon_act);
        } else {
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon);
        }
    }

    @Override
    public void setLocationName(String name) {
        featureMomentcheckinVenueName.setText(name);
    }

    @Override
    public void setAddress(String address) {
        // A null or empty address hides the whole venue container. A non-empty address only sets
        // the address text.
        if (address != null && !address.isEmpty()) {
            featureMomentcheckinVenueAddress.setText(address);
        } else {
            featureMomentcheckinVenue.setVisibility(GONE);
        }
    }

    @Override
    public void setMap(double lat, double lng) {
        // Draws a fixed 320 by 100 map at zoom 15 into the map image.
        new DrawMapHelper(lat, lng)
                .setSize(320, 100)
                .setZoom(15)
                .draw(featureMomentcheckinMap);
    }

    @Override
    public void hideText() {
        featureMomentcheckinText.setVisibility(View.GONE);
    }

    @Override
    public void hideHashtags() {
        featureMomentcheckinHashtags.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkError() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(this, getContext().getString(R.string.error_no_network), -1)
                .show();
    }

    @Override
    public void showGenericError() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(this, getContext().getString(R.string.error_unknown), -1)
                .show();
    }

    @Override
    public void showPaymentError() {
        // A payment error opens the temperature screen, with "like" passed as the temperature_from
        // extra.
        Router.get().to().temperature().with("temperature_from", "like").start();
    }

    @Override
    public void showUnlockSuccess() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.INFO)
                .make(this, R.string.fragment_recommendations_moment_unlocked_success, -1)
                .show();
    }

    @Override
    public void showUnlockFailed() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(this, R.string.fragment_recommendations_moment_unlocked_error, -1)
                .show();
    }

    @Override
    public void enableEditFeatures() {
        // Each of the four feature methods sets all four action controls, so the last one the
        // presenter calls fully decides them. The edit state shows only the options icon.
        featureMomentsOptions.setVisibility(View.VISIBLE);
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
        featureUnlockMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void disableEditFeatures() {
        featureMomentsOptions.setVisibility(View.GONE);
        // Design 2 hides the bookmark; every other design shows it next to the menu.
        featureMomentsBookmark.setVisibility(cardDesignType == 2 ? View.GONE : View.VISIBLE);
        featureMomentsMenu.setVisibility(View.VISIBLE);
        featureUnlockMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void enableUnlockFeatures() {
        featureMomentsOptions.setVisibility(View.GONE);
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
        // The unlock state shows only the unlock menu.
        featureUnlockMomentsMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableAllFeatures() {
        // Hides every action control. The presenter uses this for design 4 and for notification
        // type 56.
        featureMomentsOptions.setVisibility(View.GONE);
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
        featureUnlockMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // refresh reruns the presenter's whole setup, which reapplies every show and hide call.
        presenter.setup();
    }

    public void setActionCloseMomentPreview(Action0 actionCloseMomentPreview) {
        this.actionCloseMomentPreview = actionCloseMomentPreview;
    }

    @Override
    public void onClick(View view) {
        // The header click uses the moment's top-level userId, whereas the map click uses
        // user.userId. The close callback runs even when no id was available to navigate to.
        if (view.getId() == R.id.feature_momentcheckin_header) {
            if (presenter.getMoment() != null && presenter.getMoment().userId != null)
                Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getMoment().userId).start();

            if (actionCloseMomentPreview != null)
                actionCloseMomentPreview.call();
        }
    }
}
