/*
 * Renders a "plan" moment card as a custom view group driven by PlanPresenter through the PlanView
 * callbacks. The build factories store the design type in a static field before constructing.
 * initView uses that field to choose a layout and set up the click handlers and helpers for
 * header, menu, bookmark, privacy and unlock. The presenter holds the moment and design type, and
 * refresh asks it to set up the card again. It draws through the show, hide and set callbacks. The
 * enable and disable methods switch which controls are visible, depending on whether the moment is
 * the viewer's own, locked or neither.
 */
package com.sellaza.sellaza.ui.features.profile.moments.plan;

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
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Date;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

public class Plan extends MeigicViewGroup<PlanPresenter, PlanView> implements PlanView, View.OnClickListener {

    /**
     * Shared by every Plan: each build call overwrites it. initView reads this static value, not
     * the presenter's design type.
     */
    private static int designType = 1;

    /**
     * The static is written before construction, so that construction-time code such as the
     * cardDesignType initializer sees the new type.
     */
    public static Plan build(Context context, Moment moment, int newFeed) {
        designType = newFeed;
        Plan plan = new Plan(context);
        plan.setMoment(moment);
        plan.setDesignType(newFeed);
        return plan;
    }

    /**
     * Same as the other factory, plus the action run after a header tap on a design-4 card.
     */
    public static Plan build(Context context, Moment moment, int newFeed, Action0 action) {
        designType = newFeed;
        Plan plan = new Plan(context);
        plan.setMoment(moment);
        plan.setDesignType(newFeed);
        plan.setActionCloseMomentPreview(action);
        return plan;
    }

    @BindView(R.id.feature_moments_content)
    FrameLayout featureMomentsContent;
    @BindView(R.id.feature_moments_divider)
    View featureMomentsDivider;
    @BindView(R.id.feature_moments_bookmark)
    View featureMomentsBookmark;
    @BindView(R.id.feature_moments_menu)
    View featureMomentsMenu;
    @BindView(R.id.feature_unlock_moments_menu)
    View featureUnlockMomentsMenu;
    @BindView(R.id.feature_momentplan_container)
    View featureMomentplanContainer;
    @BindView(R.id.feature_momentplan_time)
    TextView featureMomentplanTime;
    @BindView(R.id.feature_momentplan_text)
    TextView featureMomentplanText;
    @BindView(R.id.feature_momentplan_hashtags)
    TextView featureMomentplanHashtags;
    @BindView(R.id.feature_profile_moment_like)
    ImageView featureProfileMomentLike;
    @BindView(R.id.feature_momentplan_plantime)
    TextView featureMomentplanPlanTime;
    @BindView(R.id.feature_momentplan_plantype)
    TextView featureMomentplanPlanType;
    @BindView(R.id.feature_momentplan_planlocation)
    TextView featureMomentPlanLocation;
    @BindView(R.id.feature_momentplan_header)
    View featureMomentplanHeader;
    @BindView(R.id.options_icon)
    View featureMomentsOptions;

    private ProfileHeaderHelper headerHelper;
    private MomentMenuHelper menuHelper;
    private MomentBookmarkHelper bookmarkHelper;
    private MomentPrivacyHelper privacyHelper;
    private MomentUnlockHelper unlockHelper;

    private Action0 actionCloseMomentPreview;

    /**
     * Copied from the static value when the card is constructed. Later build calls with another
     * type leave this card's bookmark rule in disableEditFeatures unchanged.
     */
    private final int cardDesignType = designType;

    public Plan(Context context) {
        super(context);
    }

    public Plan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Plan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PlanPresenter initPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void initView() {
        // Design types 1, 4 and 5 use the full card layout, and all others use the content-only
        // layout. Example: type 2 takes the content layout, shows the divider and paints the
        // content white.
        View root = designType == 1 || designType == 4 || designType == 5
                ? inflate(getContext(), R.layout.feature_profile_momentplan, this)
                : inflate(getContext(), R.layout.feature_profile_momentplan_content, this);
        ButterKnife.bind(root);

        if (designType == 2) {
            featureMomentsDivider.setVisibility(View.VISIBLE);
            featureMomentsContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else {
            featureMomentsDivider.setVisibility(View.GONE);
        }

        if (designType == 2) {
            // On design-2 cards, tapping the plan opens the author's profile, but only when the
            // moment, its user and the user id are all present.
            featureMomentplanContainer.setOnClickListener((v) -> {
                if (presenter.getMoment() != null && presenter.getMoment().user != null && presenter.getMoment().user.userId != null) {
                    Router.get()
                            .from((AppCompatActivity)getContext())
                            .to()
                            .profileById(0, presenter.getMoment().user.userId)
                            .start();
                }
            });
        }

        headerHelper = new ProfileHeaderHelper(Plan.this);
        menuHelper = new MomentMenuHelper(getContext(), Plan.this);
        bookmarkHelper = new MomentBookmarkHelper(featureMomentsBookmark);
        privacyHelper = new MomentPrivacyHelper(getContext(), featureMomentsOptions);

        unlockHelper = new MomentUnlockHelper(this);

        // The header click is wired only for design 4 and only when the header view exists.
        // onClick handles it.
        if (designType == 4 && featureMomentplanHeader != null) {
            featureMomentplanHeader.setOnClickListener(this);
        }
    }

    @Override
    public void setMoment(Moment moment) {
        presenter.setMoment(moment);
    }

    public void setDesignType(int designType) {
        presenter.setDesignType(designType);
    }

    @Override
    public void refresh() {
        presenter.setup();
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void addActions(User user, Moment moment) {
        // Likes need no reaction here. Errors go through NetErrorResolver with this card's presenter's
        // error set.
        menuHelper.execute(user, moment, (e) -> {
        }, (e) -> new NetErrorResolver(presenter.getErrors(), e).execute());
        bookmarkHelper.execute(user, moment);
        // When privacy changes, the header is redrawn for the same user.
        privacyHelper.addRefreshAction(() -> headerHelper.execute(user)).execute(user, moment);
        // The unlock result is reported through the success or failure snackbar below.
        unlockHelper.execute(moment.id, moment.allowedUserId, (e) -> showUnlockSuccess(), (e) -> showUnlockFailed());
    }

    @Override
    public void showInfo(String text) {
        new WPSnackbar(getContext())
                .setType(WPSnackbar.TYPE.INFO)
                .make(getRootView(), text, -1).show();
    }

    @Override
    public void showError(int res) {
        new WPSnackbar(getContext())
                .make(getRootView(), res, -1).show();
    }

    @Override
    public void showLocationTime(boolean showFromPhoto, String storedAdress, Date publish) {
        String timeAgo;
        // Other users' moments use the 48-hour time-ago variant, and the viewer's own use the
        // plain one. Both first convert the publish date from UTC to CET.
        if(!presenter.isMeProfile()) {
            timeAgo = TimeUtils.getTimeAgoFor48hours(getContext(), TimeUtils.fromUTCtoCET(publish).getTime());
        } else {
            timeAgo = TimeUtils.getTimeAgo(getContext(), TimeUtils.fromUTCtoCET(publish).getTime());
        }
        // Example: address "Harbor" and time-ago text t give "Harbor · t". Without showFromPhoto
        // only t is shown.
        if (showFromPhoto) {
            featureMomentplanTime.setText(storedAdress + " " + "\u00B7" + " " + timeAgo);
        } else {
            featureMomentplanTime.setText(timeAgo);
        }

        // Hidden when the text is empty, shown again when it has text.
        if (featureMomentplanTime.getText().length() == 0) {
            featureMomentplanTime.setVisibility(GONE);
        } else {
            featureMomentplanTime.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showText(String text) {
        featureMomentplanText.setText(text);
        featureMomentplanText.setVisibility(VISIBLE);
    }

    @Override
    public void showTypeMoment(Type type) {
    }

    @Override
    public void showHashtags(String hashtags) {
        featureMomentplanHashtags.setText(hashtags);
        featureMomentplanHashtags.setVisibility(VISIBLE);
    }

    @Override
    public void showLike(boolean liked) {
        // The filled icon means liked and the outline icon means not liked.
        if (liked) {
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon_act);
        } else {
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon);
        }
    }

    @Override
    public void setPlanType(String type) {
        featureMomentplanPlanType.setText(type);
    }

    @Override
    public void setPlanTime(String time) {
        featureMomentplanPlanTime.setText(time);
    }

    @Override
    public void setLocationName(String name) {
        featureMomentPlanLocation.setText(name);
    }

    @Override
    public void hideText() {
        featureMomentplanText.setVisibility(GONE);
    }

    @Override
    public void hideHashtags() {
        featureMomentplanHashtags.setVisibility(GONE);
    }

    @Override
    public void showNoNetworkError() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(Plan.this, getContext().getString(R.string.error_no_network), -1).show();
    }

    @Override
    public void showGenericError() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(Plan.this, getContext().getString(R.string.error_unknown), -1).show();
    }

    @Override
    public void showPaymentError() {
        // Opens the temperature screen and marks the like action as its source.
        Router.get()
                .to()
                .temperature()
                .with("temperature_from", "like")
                .start();
    }

    @Override
    public void showUnlockSuccess() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.INFO)
                .make(Plan.this, R.string.fragment_recommendations_moment_unlocked_success, -1)
                .show();
    }

    @Override
    public void showUnlockFailed() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(Plan.this, R.string.fragment_recommendations_moment_unlocked_error, -1)
                .show();
    }

    @Override
    public void enableEditFeatures() {
        // Own moment: only the options icon is shown, while bookmark, menu and unlock menu are
        // hidden.
        featureMomentsOptions.setVisibility(VISIBLE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void disableEditFeatures() {
        featureMomentsOptions.setVisibility(GONE);
        // Design-2 cards never show the bookmark, whatever the moment.
        featureMomentsBookmark.setVisibility(cardDesignType == 2 ? View.GONE : View.VISIBLE);
        featureMomentsMenu.setVisibility(VISIBLE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void enableUnlockFeatures() {
        // Locked moment: only the unlock menu is shown.
        featureMomentsOptions.setVisibility(GONE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(VISIBLE);
    }

    @Override
    public void disableAllFeatures() {
        featureMomentsOptions.setVisibility(GONE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    public void setActionCloseMomentPreview(Action0 actionCloseMomentPreview) {
        this.actionCloseMomentPreview = actionCloseMomentPreview;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.feature_momentplan_header) {
            // This reads the moment's own userId field, not user.userId as the design-2 container
            // click does.
            if (presenter.getMoment() != null && presenter.getMoment().userId != null) {
                Router.get()
                        .from((AppCompatActivity)getContext())
                        .profileById(0, presenter.getMoment().userId)
                        .start();
            }

            // The close action runs even when navigation was skipped for a missing id.
            if (actionCloseMomentPreview != null) {
                actionCloseMomentPreview.call();
            }
        }
    }
}
