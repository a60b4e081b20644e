/*
 * Shows a single text moment as a card. During setup, its presenter decides which controls appear
 * and then pushes the header, actions, time, like state and sentence into it. build records the
 * requested design in a static field before constructing; initView copies that value into the
 * card, picks one of two layouts and creates the helpers that later receive the user and moment.
 * Because the static is shared by every card, each card keeps its own copy, so later build calls
 * with other types do not change how it hides the bookmark.
 */
package com.sellaza.sellaza.ui.features.profile.moments.sentence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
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

public class MomentSentence extends MeigicViewGroup<MomentSentencePresenter, MomentSentenceView>
        implements MomentSentenceView {

    @BindView(R.id.feature_momentsentence_time) TextView featureMomentsentenceTime;
    @BindView(R.id.feature_momentsentence_text) TextView featureMomentsentenceText;
    @BindView(R.id.feature_profile_moment_like) ImageView featureProfileMomentLike;
    @BindView(R.id.feature_moments_bookmark) View featureMomentsBookmark;
    @BindView(R.id.feature_moments_divider) View featureMomentsDivider;
    @BindView(R.id.feature_moments_content) FrameLayout featureMomentsContent;
    @BindView(R.id.feature_moments_menu) View featureMomentsMenu;
    @BindView(R.id.options_icon) View featureMomentsOptions;
    @BindView(R.id.feature_unlock_moments_menu) View featureUnlockMomentsMenu;

    private ProfileHeaderHelper headerHelper;
    private MomentMenuHelper menuHelper;
    private MomentBookmarkHelper bookmarkHelper;
    private MomentPrivacyHelper privacyHelper;
    private MomentUnlockHelper unlockHelper;

    /**
     * Shared by all cards and read only in initView, so build assigns it before constructing a
     * card.
     */
    private static int designType = 1;

    /** The design type this card was created with. */
    private int cardDesignType;

    public MomentSentence(Context context) {
        super(context);
    }

    public MomentSentence(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentSentence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected MomentSentencePresenter initPresenter() {
        return new MomentSentencePresenter(this);
    }

    /**
     * The type is stored in the static designType before the constructor runs, so the new card's
     * initView picks it up. setMoment only stores the moment in the presenter; the view is filled
     * when the presenter's setup runs.
     */
    public static MomentSentence build(Context context, Moment moment, int type){
        designType = type;

        MomentSentence momentSentence = new MomentSentence(context);

        momentSentence.setMoment(moment);

        return momentSentence;
    }

    @Override
    protected void initView() {
        cardDesignType = designType;

        // Types 1 and 5 inflate the full sentence layout, while 2, 3, 4 and any other value
        // inflate the content-only layout. For example, type 2 gets the content layout plus the
        // visible divider and white background set below.
        switch (designType){
            case 1:
            case 5:
                ButterKnife.bind(inflate(getContext(), R.layout.feature_profile_momentsentence, this));
                break;
            case 2:
            case 3:
            case 4:
            default:
                ButterKnife.bind(inflate(getContext(), R.layout.feature_profile_momentsentence_content, this));
        }

        if(designType == 2) {
            featureMomentsDivider.setVisibility(VISIBLE);

            featureMomentsContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else {
            featureMomentsDivider.setVisibility(GONE);
        }

        // The helpers are built after binding because they take bound views such as the bookmark
        // and the options icon.
        headerHelper = new ProfileHeaderHelper(this);
        menuHelper = new MomentMenuHelper(getContext(), this);
        bookmarkHelper = new MomentBookmarkHelper(featureMomentsBookmark);
        privacyHelper = new MomentPrivacyHelper(getContext(), featureMomentsOptions);
        unlockHelper = new MomentUnlockHelper(this);
    }

    // MOMENT SENTENCE VIEW
    @Override
    public void setMoment(Moment moment) {
        presenter.setMoment(moment);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void addActions(User user, Moment moment) {
        // Menu errors are routed by key to a NetErrorResolver built from this card's presenter's error
        // map.
        menuHelper.execute(user, moment, success -> {}, error -> {
            MomentSentencePresenter sentencePresenter = presenter;
            NetErrorResolver netErrorResolver = new NetErrorResolver(sentencePresenter.getErrors(), error);

            netErrorResolver.execute();
        });

        bookmarkHelper.execute(user, moment);
        // The privacy helper gets a refresh action that redraws the header with the same user.
        privacyHelper.addRefreshAction(() -> headerHelper.execute(user)).execute(user, moment);
        // Unlock results only produce a snackbar; neither success nor failure changes which
        // controls are visible here.
        unlockHelper.execute(moment.id, moment.allowedUserId, success -> showUnlockSuccess(), error -> showUnlockFailed());
    }

    @Override
    public void showInfo(String info) {
        // showInfo and showError anchor their snackbar to the root view, while the no-network,
        // generic and unlock messages anchor to this card and overlay the status bar.
        new WPSnackbar(getContext())
                .setType(WPSnackbar.TYPE.INFO)
                .make(getRootView(), info, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showError(int errorCode) {
        new WPSnackbar(getContext()).make(getRootView(), errorCode, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLocationTime(boolean hasCheckin, String checkinText, Date date) {
        String timeAgo;
        // Other users' moments use the getTimeAgoFor48hours variant and the viewer's own moments
        // use getTimeAgo; both first convert the date with fromUTCtoCET.
        if(!presenter.isMeProfile()) {
            timeAgo = TimeUtils.getTimeAgoFor48hours(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
        } else {
            timeAgo = TimeUtils.getTimeAgo(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
        }
        if(hasCheckin) {
            // With a check-in, the line reads the check-in text, a middle dot, then the time-ago
            // text.
            featureMomentsentenceTime.setText(checkinText + " \u00b7 " + timeAgo);
        } else {
            featureMomentsentenceTime.setText(timeAgo);
        }

        // An empty result, such as no check-in plus an empty time-ago string, hides the line
        // instead of leaving a blank gap.
        if(featureMomentsentenceTime.getText().length() == 0) {
            featureMomentsentenceTime.setVisibility(GONE);
        } else {
            featureMomentsentenceTime.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showLike(boolean like) {
        if(like) {
            // Only the drawable changes here; the like state itself is not toggled.
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon_act);
        } else {
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon);
        }
    }

    @Override
    public void setSentence(String sentence) {
        featureMomentsentenceText.setText(sentence);
    }

    // MOMENT SENTENCE, ALERTS ERROR
    @Override
    public void showNoNetworkError() {
        new WPSnackbar(getContext()).overlaysStatusbar().make(this, getContext().getString(R.string.error_no_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showGenericError() {
        new WPSnackbar(getContext()).overlaysStatusbar().make(this, getContext().getString(R.string.error_unknown), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showPaymentError() {
        // A payment error leaves the card and opens the temperature screen, passing like as the
        // temperature_from extra.
        Router.get().to().temperature().with("temperature_from", "like").start();
    }

    @Override
    public void showUnlockSuccess() {
        new WPSnackbar(getContext()).overlaysStatusbar().setType(WPSnackbar.TYPE.INFO).make(this, R.string.fragment_recommendations_moment_unlocked_success, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showUnlockFailed() {
        new WPSnackbar(getContext()).overlaysStatusbar().setType(WPSnackbar.TYPE.ERROR).make(this, R.string.fragment_recommendations_moment_unlocked_error, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Each of the four mode methods sets all four control groups, so switching between modes never
     * leaves a previous mode's control showing.
     */
    @Override
    public void enableEditFeatures() {
        featureMomentsOptions.setVisibility(VISIBLE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void disableEditFeatures() {
        featureMomentsOptions.setVisibility(GONE);
        // Design type 2 hides the bookmark even on other users' moments. The card's own copy of
        // the type is used because the static may have changed since this card was built.
        featureMomentsBookmark.setVisibility(cardDesignType == 2 ? GONE : VISIBLE);
        featureMomentsMenu.setVisibility(VISIBLE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void enableUnlockFeatures() {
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

    @Override
    public void refresh() {
        // setup re-registers the error handlers and reapplies every view update from the stored
        // moment; the sentence text is replaced only when the moment has non-empty text.
        presenter.setup();
    }

    @Override
    public void showTypeMoment(Type type) {

    }
}
