/*
 * Renders one photo or selfie moment as a card and routes taps on it. A build() overload sets the
 * static design type, constructs the view, then hands the moment, the type and any optional flag
 * or callback to a PhotoPresenter. The presenter's setup then calls the show, hide, enable and
 * disable methods here to fill the card. initView inflates one of two layouts, binds it with
 * ButterKnife and creates the header, menu, bookmark, privacy and unlock helpers that
 * showProfileHeader and addActions depend on. A photo tap opens either the author's profile or a
 * PhotoPreview dialog whose like results go back to the presenter, and in design type 4 a header
 * tap opens the profile and runs an optional close callback.
 */
package com.sellaza.sellaza.ui.features.profile.moments.photo;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentBookmarkHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentMenuHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentPrivacyHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentUnlockHelper;
import com.sellaza.sellaza.ui.features.profile.moments.photo.preview.PhotoPreview;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Date;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

/**
 * Card for a photo or selfie moment. Which layout it inflates and how several views behave depend
 * on the design type passed to build(), which each instance keeps from its construction.
 */
public class Photo extends MeigicViewGroup<PhotoPresenter, PhotoView> implements PhotoView,
        View.OnClickListener {

    /**
     * Static, so build() can set it before the view is constructed. initView and showPhoto read
     * this shared field; clickOnPhoto and disableEditFeatures read instanceDesignType, taken from it
     * at construction. Views made through the XML constructors get whatever value was last set,
     * starting at 1.
     */
    private static int designType = 1;
    /**
     * Java runs this initializer after super(...) returns, so any code reached from inside the
     * superclass constructor would still see 0 here. initView reads the static field instead.
     */
    private final int instanceDesignType = designType;
    /**
     * The five helpers are created in initView after binding, so showProfileHeader and addActions
     * need initView to have run first or they hit null helpers.
     */
    private MomentMenuHelper menuHelper;
    private MomentBookmarkHelper bookmarkHelper;
    private MomentUnlockHelper unlockHelper;
    private MomentPrivacyHelper privacyHelper;
    private ProfileHeaderHelper headerHelper;
    /**
     * Null unless set through setActionCloseMomentPreview, which two of the build overloads call.
     * onClick skips it when it is null.
     */
    private Action0 actionCloseMomentPreview;


    /**
     * Filled by ButterKnife in initView from whichever layout was inflated. Every view here except
     * the header is a required binding, so both layouts must contain these ids or binding fails.
     */
    @BindView(R.id.feature_momentphoto_photo) ImageView featureMomentphotoPhoto;
    @BindView(R.id.feature_momentphoto_type_moment) TextView featureMomentphotoTypeMoment;
    @BindView(R.id.feature_momentphoto_time) TextView featureMomentphotoTime;
    @BindView(R.id.feature_momentphoto_text) TextView featureMomentphotoText;
    @BindView(R.id.feature_momentphoto_hashtags) TextView featureMomentphotoHashtags;
    @BindView(R.id.feature_moments_bookmark) View featureMomentsBookmark;
    @BindView(R.id.feature_moments_divider) View featureMomentsDivider;
    @BindView(R.id.feature_moments_content) FrameLayout featureMomentsContent;
    @BindView(R.id.feature_profile_moment_like) ImageView featureProfileMomentLike;
    @BindView(R.id.feature_moments_menu) View featureMomentsMenu;
    @BindView(R.id.options_icon) View featureMomentsOptions;
    @BindView(R.id.feature_unlock_moments_menu) View featureUnlockMomentsMenu;
    /**
     * Looked up without a required check, so a layout lacking this id leaves it null. initView
     * null-checks it before attaching the click listener.
     */
    @Nullable @BindView(R.id.feature_momentphoto_header) View featureMomentphotoHeader;


    /**
     * Order matters: the static type is set before new Photo so that the instance copies it, and
     * only then are the moment and type passed to the presenter. Example: build(ctx, m, 2) leaves
     * the static field at 2, so a Photo later made by an XML constructor also gets type 2.
     */
    public static Photo build(Context context, Moment moment, int designType) {
        Photo.designType = designType;
        Photo photo = new Photo(context);
        photo.setMoment(moment);
        photo.setDesignType(designType);
        return photo;
    }

    /**
     * Same as the three-argument build, but first passes the profile-position flag to the
     * presenter.
     */
    public static Photo build(Context context, Moment moment, int designType,
                              boolean isFirstMomentPhotoOrSelfieInProfile) {
        Photo.designType = designType;
        Photo photo = new Photo(context);
        photo.setIsFirstMomentPhotoOrSelfieInProfile(isFirstMomentPhotoOrSelfieInProfile);
        photo.setMoment(moment);
        photo.setDesignType(designType);
        return photo;
    }

    /**
     * Same as the three-argument build, plus the callback that onClick runs after a header tap.
     */
    public static Photo build(Context context, Moment moment, int designType, Action0 actionCloseMomentPreview) {
        Photo.designType = designType;
        Photo photo = new Photo(context);
        photo.setMoment(moment);
        photo.setDesignType(designType);
        photo.setActionCloseMomentPreview(actionCloseMomentPreview);
        return photo;
    }

    /**
     * Combines the flag and the callback overloads, with the flag set before the moment.
     */
    public static Photo build(Context context, Moment moment, int designType, Action0 actionCloseMomentPreview,
                              boolean isFirstMomentPhotoOrSelfieInProfile) {
        Photo.designType = designType;
        Photo photo = new Photo(context);
        photo.setIsFirstMomentPhotoOrSelfieInProfile(isFirstMomentPhotoOrSelfieInProfile);
        photo.setMoment(moment);
        photo.setDesignType(designType);
        photo.setActionCloseMomentPreview(actionCloseMomentPreview);
        return photo;
    }

    public Photo(Context context) {
        super(context);
    }

    public Photo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Photo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PhotoPresenter initPresenter() {
        // The presenter keeps this view as the target of every show, hide, enable and disable
        // call.
        return new PhotoPresenter(this);
    }

    @Override
    protected void initView() {
        // Types 1, 4 and 5 inflate the full moment layout. Any other value, 2 and 3 included,
        // inflates the content-only layout. ButterKnife binds to the root returned by inflate.
        switch (designType) {
            case 1:
            case 4:
            case 5:
                ButterKnife.bind(inflate(getContext(), R.layout.feature_profile_momentphoto, this));
                break;
            default:
                ButterKnife.bind(inflate(getContext(),
                        R.layout.feature_profile_momentphoto_content, this));
                break;
        }

        // Type 2 shows the divider and paints the content area white. Every other type hides the
        // divider and keeps the layout's background.
        if (designType == 2) {
            featureMomentsDivider.setVisibility(VISIBLE);
            featureMomentsContent.setBackgroundColor(
                    ContextCompat.getColor(getContext(), android.R.color.white));
        }
        else {
            featureMomentsDivider.setVisibility(GONE);
        }
        // The helpers take bound views such as the bookmark and options icon, so they must be
        // created after the bind above.
        headerHelper = new ProfileHeaderHelper(this);
        menuHelper = new MomentMenuHelper(getContext(), this);
        bookmarkHelper = new MomentBookmarkHelper(featureMomentsBookmark);
        privacyHelper = new MomentPrivacyHelper(getContext(), featureMomentsOptions);
        unlockHelper = new MomentUnlockHelper(this);

        // Only type 4 makes the header clickable. onClick then opens the author's profile.
        if (designType == 4) {
            if (featureMomentphotoHeader != null) {
                featureMomentphotoHeader.setOnClickListener(this);
            }
        }
    }

    public void setIsFirstMomentPhotoOrSelfieInProfile(boolean isFirstMomentPhotoOrSelfieInProfile) {
        presenter.setIsFirstMomentPhotoOrSelfieInProfile(isFirstMomentPhotoOrSelfieInProfile);
    }

    /**
     * Only stores the moment. The card is filled when presenter.setup next runs, for example
     * through refresh.
     */
    @Override
    public void setMoment(Moment moment) {
        presenter.setMoment(moment);
    }

    /**
     * The presenter keeps its own copy and uses it in setup to choose the feature set and skip
     * sections. The layout choice here comes from the static field instead.
     */
    public void setDesignType(int designType) {
        presenter.setDesignType(designType);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    /**
     * Menu failures go to NetErrorResolver with the presenter's error map, whose network, generic
     * and payment keys lead to the show*Error methods below. A menu success does nothing here. The
     * privacy helper gets a refresh action that redraws the header for the same user, and unlock
     * results show a snackbar.
     */
    @Override
    public void addActions(User user, Moment moment) {
        menuHelper.execute(
                user,
                moment,
                isSuccess -> {
                },
                error -> new NetErrorResolver(
                        presenter.getErrors(), error).execute());
        bookmarkHelper.execute(user, moment);
        privacyHelper.addRefreshAction(() -> headerHelper.execute(user)).execute(user, moment);
        unlockHelper.execute(
                moment.id,
                moment.allowedUserId,
                isSuccess -> showUnlockSuccess(),
                error -> showUnlockFailed());
    }

    @Override
    public void showInfo(String error) {
        // Anchored on the window's root view, while the unlock and error snackbars below anchor on
        // this card.
        new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), error, -1).show();
    }

    @Override
    public void showError(int message) {
        new WPSnackbar(getContext()).make(getRootView(), message, -1).show();
    }

    @Override
    public void showPhoto(String url) {
        // FIT_CENTER keeps the whole photo visible at its own aspect ratio.
        featureMomentphotoPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if(designType == 2)
            ImageUtils.setImageUrl(featureMomentphotoPhoto,url);
        else
            ImageUtils.setImageUrl(featureMomentphotoPhoto, url);
    }

    @Override
    public void showTypeMoment(Type type) {
        // Matches "selfie" in any letter case; any other value shows the photo label. Both type
        // and type.value must be non-null, or this throws.
        if (type.value.toLowerCase().equals("selfie")) {
            featureMomentphotoTypeMoment.setText(getResources()
                    .getString(R.string.type_moment_selfie));
        }
        else {
            featureMomentphotoTypeMoment.setText(getResources()
                    .getString(R.string.type_moment_photo));
        }
    }

    @Override
    public void showLocationTime(boolean hasCheckInText, String checkInText, Date date) {
        // Your own profile gets the plain time-ago text and other profiles get the 48-hour
        // variant. Both first pass the date through fromUTCtoCET.
        String timeAgo;
        if (!presenter.isMeProfile()) {
            timeAgo = TimeUtils.getTimeAgoFor48hours(
                    getContext(),
                    TimeUtils.fromUTCtoCET(date).getTime());
        }
        else {
            timeAgo = TimeUtils.getTimeAgo(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
        }
        // With a check-in, the texts are joined by a middle dot. Example: "Park" and "5 min" give
        // "Park · 5 min".
        if (hasCheckInText)
            featureMomentphotoTime.setText(checkInText + " · " + timeAgo);
        else
            featureMomentphotoTime.setText(timeAgo);

        // Hidden when empty, shown again when it has text.
        if (featureMomentphotoTime.getText().length() == 0) {
            featureMomentphotoTime.setVisibility(GONE);
        } else {
            featureMomentphotoTime.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showText(String text) {
        featureMomentphotoText.setText(text);
        featureMomentphotoText.setVisibility(VISIBLE);
    }

    @Override
    public void showHashtags(String hashtags) {
        featureMomentphotoHashtags.setText(hashtags);
        featureMomentphotoHashtags.setVisibility(VISIBLE);
    }

    @Override
    public void showLike(boolean like) {
        if (like) {
            // The active icon marks a liked moment. changeLikeState also calls this after the
            // preview reports a change.
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon_act);
        }
        else {
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon);
        }
    }

    @Override
    public void hideText() {
        featureMomentphotoText.setVisibility(GONE);
    }

    @Override
    public void hideHashtags() {
        featureMomentphotoHashtags.setVisibility(GONE);
    }

    @Override
    public void deletePhoto() {
        featureMomentphotoPhoto.setImageDrawable(null);
    }

    @OnClick(R.id.feature_momentphoto_photo)
    void clickOnPhoto() {
        Moment moment = presenter.getMoment();

        // Outside type 1 and inside DashboardActivity, a tap opens the author's profile, and
        // nothing happens if the moment, its user or the userId is null. In every other case the
        // tap opens the full preview dialog.
        if (instanceDesignType != 1 && getContext() instanceof DashboardActivity) {
            if (moment != null
                    && moment.user != null
                    && moment.user.userId != null) {
                Router.get().from((AppCompatActivity) getContext())
                        .to().profileById(0, moment.user.userId)
                        .start();
            }
        } else {
            PhotoPreview photoPreview = new PhotoPreview();
            Bundle args = new Bundle();
            // getFile gives the getUrl100 variant, or null when the moment has no file. The card
            // itself shows getUrl60Safe.
            args.putString("url", presenter.getFile());
            args.putParcelable("moment",moment);
            args.putInt("previewDesignType", instanceDesignType);
            photoPreview.setArguments(args);

            //likes

            photoPreview.subscribe(
                    (isSuccess) -> {
                        // Code 200 marks the moment liked and 204 unliked; any other code is
                        // ignored. Both go through the presenter, which updates the moment and the
                        // like icon.
                        switch (isSuccess) {
                            case 200:
                                if (presenter != null) {
                                    presenter.changeLikeState(true);
                                }
                                break;
                            case 204:
                                if (presenter != null) {
                                    presenter.changeLikeState(false);
                                }
                                break;
                        }
                    },
                    error -> {
                        // Resolved against the presenter's error map, which setup fills.
                        new NetErrorResolver(presenter.getErrors(), error).execute();
                    });

            // Needs the context to be an AppCompatActivity to reach its fragment manager. The
            // dialog is tagged "show".
            photoPreview.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "show");
        }

    }


    /**
     * Methods in charge of state features
     */

    @Override
    public void showNoNetworkError() {
        // Anchored on this card and drawn over the status bar.
        new WPSnackbar(getContext()).overlaysStatusbar().make(
                this,
                R.string.error_no_network,
                -1).show();
    }

    @Override
    public void showGenericError() {
        new WPSnackbar(getContext()).overlaysStatusbar().make(
                this,
                R.string.error_unknown,
                -1).show();
    }

    @Override
    public void showPaymentError() {

        // A payment error opens the temperature screen instead of a snackbar, marking the origin
        // as "like".
        Router.get().from((AppCompatActivity) getContext())
                .to().temperature()
                .with("temperature_from", "like")
                .start();
    }

    @Override
    public void showUnlockSuccess() {
        new WPSnackbar(getContext()).overlaysStatusbar().setType(WPSnackbar.TYPE.INFO).make(
                this,
                R.string.fragment_recommendations_moment_unlocked_success,
                -1).show();
    }

    @Override
    public void showUnlockFailed() {
        new WPSnackbar(getContext()).overlaysStatusbar().setType(WPSnackbar.TYPE.ERROR).make(
                this,
                R.string.fragment_recommendations_moment_unlocked_error,
                -1).show();
    }

    @Override
    public void enableEditFeatures() {
        // Each of the four feature methods sets all four controls, so whichever runs last fully
        // decides what is visible. Edit mode shows only the options icon.
        featureMomentsOptions.setVisibility(VISIBLE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void disableEditFeatures() {
        featureMomentsOptions.setVisibility(GONE);
        // The bookmark shows for every design type except 2.
        featureMomentsBookmark.setVisibility(
                instanceDesignType == 2 ? GONE : VISIBLE);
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
        // Reruns setup, which refills the error map and redraws the card from the stored moment.
        presenter.setup();
    }

    @Override
    public void onClick(View v) {
        // Only the header id is handled. initView attaches this listener to the header only for
        // type 4.
        switch (v.getId()) {
            case R.id.feature_momentphoto_header:

                if (presenter.getMoment() != null
                        && presenter.getMoment().userId != null) {
                    // Opens the author's profile when the moment has a userId, then runs the close
                    // callback in either case.
                    Router.get()
                            .from((AppCompatActivity) getContext())
                            .profileById(0, presenter.getMoment().userId)
                            .start();
                }
                if (actionCloseMomentPreview != null) {
                    actionCloseMomentPreview.call();
                }
                break;
        }
    }

    public void setActionCloseMomentPreview(Action0 actionCloseMomentPreview) {
        this.actionCloseMomentPreview = actionCloseMomentPreview;
    }
}
