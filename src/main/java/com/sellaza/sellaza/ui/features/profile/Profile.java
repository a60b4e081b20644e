/*
 * Shows a user's profile as a swipeable pager of cards and moments, run by a ProfilePresenter
 * built from the launching intent's extras. The presenter pushes data back through the ProfileView
 * callbacks (showViewPager first, then addMoments, removeMoment, update), and setCurrentPage keeps
 * the page indicator, arrow buttons and host view in step with the pager. Moments removed during
 * the visit are collected and handed back to the caller in the result bundle when leaving.
 * Notification callbacks become snackbars or Popup dialogs on the UI thread, UCrop results are
 * passed to the presenter as a selfie upload, and a gesture detector on the pager turns a downward
 * fling into a back press.
 */
package com.sellaza.sellaza.ui.features.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.MomentGroupBookModel;
import com.sellaza.sellaza.domain.models.MomentGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.Reward;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.popup.Popup;
import com.sellaza.sellaza.ui.features.profile.moments.group.spotify.MomentGroupSpotify;
import com.sellaza.sellaza.ui.features.profile.moments.spotify.Spotify;
import com.sellaza.sellaza.ui.features.profile.preferencescard.preferencesedit.PreferencesEditDialog;
import com.sellaza.sellaza.ui.features.profile.selfiecard.SelfieCard;
import com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit.SelfieEditDialog;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.CustomViewPagingEnabled;
import com.sellaza.sellaza.utils.ParcelableList;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import org.webpartners.meigic.views.MeigicActivity;

public class Profile extends MeigicActivity<ProfilePresenter, ProfileView> implements ProfileView, View.OnTouchListener {

    /**
     * Tag looked up in onPageSelected to find a playing music moment view, so its song can be
     * marked stopped when the user changes page.
     */
    public static final String TAG_MOMENT_IN_PROFILE_MUSIC = "tagMomentInProfileMusic";

    @BindView(R.id.feature_profile_host)
    View featureProfileHost;
    @BindView(R.id.feature_profile_parent)
    View featureProfileParent;
    @BindView(R.id.feature_profile_viewpager)
    CustomViewPagingEnabled featureProfileViewpager;
    @BindView(R.id.feature_profile_indicator)
    TextView featureProfileIndicator;
    @BindView(R.id.feature_profile_left)
    View featureProfileLeft;
    @BindView(R.id.feature_profile_right)
    View featureProfileRight;
    private ProfileAdapter profileAdapter;
    /**
     * Grows with every removeMoment call and is never cleared, so removing the same moment twice
     * adds it twice; onBackPressed returns it only when non-empty.
     */
    private ArrayList<Moment> momentsToRemove = new ArrayList<>();
    private GestureDetectorCompat gestureDetector;
    private boolean tutorialAnimationDone = false;
    /**
     * Path of a cropped image waiting for upload; whichever of initPresenter or onActivityResult
     * uploads it sets it back to null first, so the same path is uploaded once.
     */
    private String imagePathUCrop = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtils.stopAllTasks(this);
    }

    @Override
    protected ProfilePresenter initPresenter() {
        ProfilePresenter profilePresenter;
        // Two launch modes: a user id extra, or a whole User parcelable. Private mode is true only
        // when its extra is present and set to true; the default id of 1 is used only if the extra
        // is present but cannot be read as an int.
        if (getIntent().hasExtra("profile_user_id")) {
            profilePresenter = new ProfilePresenter(this,
                    getIntent().getIntExtra("profile_user_id", 1),
                    getIntent().hasExtra("visit_private_mode") &&
                            getIntent().getBooleanExtra("visit_private_mode", false));
        } else {
            profilePresenter = new ProfilePresenter(this, (User) getIntent().getParcelableExtra("profile_user_parcelable"));
        }
        // Covers a crop result that arrived before the presenter existed: the stored path is
        // uploaded as soon as the presenter is created.
        if (imagePathUCrop != null && !imagePathUCrop.isEmpty()) {
            String img = imagePathUCrop;
            imagePathUCrop = null;
            profilePresenter.uploadSelfie(img);
        }
        return profilePresenter;
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.feature_profile);
        ButterKnife.bind(this);

        MarketingServices.get().sendProfileOpen();

        // The detector gets no events until startGestureDetector installs the pager's touch
        // listener, which first happens through setCurrentPage in showViewPager.
        gestureDetector = new GestureDetectorCompat(this, new GestureListener());
        // Touching the background or either arrow re-enables pager paging through onTouch, which
        // returns false so the arrows still receive their clicks.
        featureProfileParent.setOnTouchListener(this);
        featureProfileLeft.setOnTouchListener(this);
        featureProfileRight.setOnTouchListener(this);

    }

    @Override
    public void setCurrentPage(int currentPageIndex, int pages) {
        // The indicator is 1-based: index 0 of 5 pages passes "1" and "5" to the format string.
        this.featureProfileIndicator.setText(getString(R.string.ui_features_profile_indicator, String.valueOf(currentPageIndex + 1), String.valueOf(pages)));
        // Arrows hide at the ends: with 5 pages the left one is gone at index 0 and the right one
        // at index 4.
        this.featureProfileLeft.setVisibility(currentPageIndex == 0 ? View.GONE : View.VISIBLE);
        this.featureProfileRight.setVisibility(currentPageIndex == pages - 1 ? View.GONE : View.VISIBLE);
        try {
            // For another user the host view hides when index + 1 equals pages, so with 5 pages
            // only at index 4; for the owner it hides only if the index equals the page count. A
            // null presenter or user throws here, is ignored, and leaves visibility as it was.
            featureProfileHost.setVisibility(currentPageIndex + (presenter.getUser().itsMe ? 0 : 1) == pages ? View.GONE : View.VISIBLE);
        } catch (NullPointerException ignored) {
        }
        // Reinstalls the pager touch listener on every page update, which undoes
        // stopGestureDetector.
        startGestureDetector();
    }

    @Override
    public void showViewPager() {

        // The adapter is only created here, and addMoments, removeMoment, update and the group
        // adders use it without a null check, so the presenter must call showViewPager before
        // them.
        profileAdapter = new ProfileAdapter(this, presenter.getUser());
        this.featureProfileViewpager.setAdapter(profileAdapter);

        setCurrentPage(featureProfileViewpager.getCurrentItem(), profileAdapter.getCount());
        this.featureProfileViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both offsets are zero only when the pager rests exactly on a page. Playback is
                // stopped and the indicator refreshed; because setCurrentPage calls
                // startGestureDetector right after stopGestureDetector, the net effect is a fresh
                // touch listener.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    stopGestureDetector();
                    NotificationCenter.get().broadcastStopPlayingNotification();
                    //refresh title page when we swipe from main profile card to moments
                    setCurrentPage(position, profileAdapter.getCount());
                    MediaPlayerHelper.getInstance().resetMomentId();
                }
            }

            @Override
            public void onPageSelected(int position) {

                // findViewWithTag returns the first matching view under the pager, so only that
                // one music view is told to stop.
                View v = featureProfileViewpager.findViewWithTag(TAG_MOMENT_IN_PROFILE_MUSIC);
                if (v != null) {
                    if (v instanceof MomentGroupSpotify) {
                        ((MomentGroupSpotify) v).markStopAllSong();
                    }
                    if (v instanceof Spotify) {
                        ((Spotify) v).markStopSong();
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the pager is idle or being dragged, the adapter appends moments loaded in
                // the meantime and refreshes, so new pages are not added while the pager is
                // settling.
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    profileAdapter.checkNeedAddLoadedMomentAndRefreshViewPage();
                }
            }
        });

        // A deep-link extra picks the starting card. getExtras() is dereferenced directly, so this
        // assumes the intent carries extras, which either launch mode read in initPresenter
        // provides.
        if (getIntent().getExtras().containsKey("dl_intent_destination")) {
            if (getIntent().getExtras().getString("dl_intent_destination") != null) {
                switch (getIntent().getExtras().getString("dl_intent_destination")) {
                    case "dl_selfie":
                        this.featureProfileViewpager.setCurrentItem(0);
                        break;
                    case "dl_upload_selfie":
                        this.featureProfileViewpager.setCurrentItem(0);
                        // The extra is removed so a later showViewPager does not reopen the selfie
                        // editor; instantiateItem returns the view at page 0, and only a
                        // SelfieCard has its edit button clicked in code.
                        getIntent().removeExtra("dl_intent_destination");
                        if (profileAdapter.instantiateItem(this.featureProfileViewpager, this.featureProfileViewpager.getCurrentItem()) instanceof SelfieCard) {
                            Button selfieEdit = ((SelfieCard) profileAdapter.instantiateItem(this.featureProfileViewpager, this.featureProfileViewpager.getCurrentItem())).findViewById(R.id.feature_profile_selfiecard_selfie_edit);
                            if (selfieEdit != null) {
                                selfieEdit.callOnClick();
                            }
                        }
                        break;
                    case "dl_description":
                        // Description, looking-for and cold-data cards sit at the fixed indices 1,
                        // 2 and 3.
                        this.featureProfileViewpager.setCurrentItem(1);
                        break;
                    case "dl_looking":
                        this.featureProfileViewpager.setCurrentItem(2);
                        break;
                    case "dl_cold_data":
                        this.featureProfileViewpager.setCurrentItem(3);
                        break;
                }
            }
        }
    }

    @Override
    public void addMoments(List<Moment> moments) {
        profileAdapter.addMoments(moments);
    }

    @Override
    public void addGroupSpotifyMoment(MomentGroupSpotifyModel momentGroupSpotify) {
        profileAdapter.addGroupSpotify(momentGroupSpotify);
    }

    @Override
    public void addGroupBookMoment(MomentGroupBookModel momentBookGroup) {
        profileAdapter.addGroupBook(momentBookGroup);
    }

    @Override
    public void removeMoment(Moment moment) {
        // Recorded before removal from the adapter so the caller can also drop the moment from its
        // own list.
        momentsToRemove.add(moment);
        profileAdapter.removeMoment(moment);
    }

    @OnClick(R.id.feature_profile_left)
    void clickOnLeft() {
        NotificationCenter.get().broadcastStopPlayingNotification();
        // ViewPager clamps the index, so pressing left on page 0 stays on page 0; setCurrentPage
        // then refreshes the indicator and arrows right away instead of waiting for
        // onPageScrolled.
        this.featureProfileViewpager.setCurrentItem(this.featureProfileViewpager.getCurrentItem() - 1);
        if (profileAdapter != null) {
            setCurrentPage(featureProfileViewpager.getCurrentItem(), profileAdapter.getCount());
        }
    }

    @OnClick(R.id.feature_profile_right)
    void clickOnRight() {
        NotificationCenter.get().broadcastStopPlayingNotification();
        this.featureProfileViewpager.setCurrentItem(this.featureProfileViewpager.getCurrentItem() + 1);
        if (profileAdapter != null) {
            setCurrentPage(featureProfileViewpager.getCurrentItem(), profileAdapter.getCount());
        }
    }

    @Override
    public void onBackPressed() {
        NotificationCenter.get().broadcastStopPlayingNotification();

        Intent intent = new Intent();
        Bundle parcelable = new Bundle();
        // refresh_only is always set; the user and the deleted moments are added only when a
        // presenter exists.
        parcelable.putBoolean("refresh_only", Boolean.TRUE);
        if (presenter != null) {
            parcelable.putParcelable("profile_user_parcelable", presenter.getUser());
            if (momentsToRemove.size() > 0) {
                parcelable.putBoolean(ParcelableList.PROFILE_FOR_RESULT_TO_REMOVE, true);
                parcelable.putParcelableArrayList("profile_deleted_moments_parcelable", momentsToRemove);
            }
        }
        intent.putExtras(parcelable);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void backAndDelete(User userOnline) {
        Intent intent = new Intent();
        Bundle parcelable = new Bundle();
        // Unlike onBackPressed this sends no refresh_only flag and no deleted-moments list, only
        // the removal flag with the given user.
        parcelable.putBoolean(ParcelableList.PROFILE_FOR_RESULT_TO_REMOVE, true);
        parcelable.putParcelable("profile_user_parcelable", userOnline);
        intent.putExtras(parcelable);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void backNoAction() {
        try {
            // An IllegalStateException from the default back handling is swallowed, leaving the
            // activity open instead of crashing.
            super.onBackPressed();
        } catch (IllegalStateException ignore) {
        }
    }

    @Override
    public void update() {
        // Pushes the presenter's current user into the adapter so the cards show the updated data.
        profileAdapter.updateUser(presenter.getUser());
    }

    @Override
    public void showInterstitialCheckTime() {
        //called to satisfy interface
    }

    @Override
    public void showImageUploadSuccess() {
        new WPSnackbar(this)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.INFO)
                .make(featureProfileParent, R.string.fragment_profile_slideshow_upload_ok, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showImageUploadError() {
        new WPSnackbar(this)
                .setType(WPSnackbar.TYPE.ERROR)
                .make(featureProfileParent, R.string.fragment_profile_slideshow_upload_error_image, Snackbar.LENGTH_SHORT)
                .show();
    }


    @Override
    public void onMatchNotification(Match match) {
        Router.get().from(this).to().match(match).start();
    }

    /**
     * When the intent's User has the same userId as userOnline, its selfies are replaced and the
     * user is written back into the intent, so a later parcelable-based initPresenter starts from
     * the new photos. userOnline.userId must be non-null, or equals throws.
     */
    public void updateUserIntent(User userOnline) {
        if (getIntent().getParcelableExtra("profile_user_parcelable") != null) {
            if (((User) getIntent().getParcelableExtra("profile_user_parcelable")).userId != null &&
                    userOnline.userId.equals(((User) getIntent().getParcelableExtra("profile_user_parcelable")).userId)) {
                User user = getIntent().getParcelableExtra("profile_user_parcelable");
                user.mainSelfie = userOnline.mainSelfie;
                user.selfies = userOnline.selfies;
                getIntent().putExtra("profile_user_parcelable", user);
            }
        }
    }

    @Override
    public void onMomentValidationNotification(MomentValidation momentValidation) {
        // Wrapped in runOnUiThread so the snackbar can be built from any calling thread; success
        // picks INFO styling, failure ERROR.
        runOnUiThread(() -> new WPSnackbar(this)
                .setType(momentValidation.success ? WPSnackbar.TYPE.INFO : WPSnackbar.TYPE.ERROR)
                .overlaysStatusbar()
                .make(featureProfileParent, momentValidation.content, Snackbar.LENGTH_SHORT)
                .show());
    }

    @Override
    public void onRewardNotification(Reward reward) {
        // An event containing "popup" in any letter case opens a Popup dialog whose argument key
        // is the popup's own parcelable name; otherwise the content goes into a snackbar, with no
        // empty-content check here, unlike the broadcast and direct-message handlers.
        if (reward.event != null && reward.event.toLowerCase().contains("popup")) {
            Popup popup = new Popup();
            Bundle bundle = new Bundle();
            bundle.putParcelable(reward.popup.getParcelableName(), reward.popup);
            popup.setArguments(bundle);
            runOnUiThread(() -> popup.show(getSupportFragmentManager(), "pop!"));
        } else {
            runOnUiThread(() -> new WPSnackbar(this)
                    .setType(WPSnackbar.TYPE.INFO)
                    .overlaysStatusbar()
                    .make(featureProfileParent, reward.content, Snackbar.LENGTH_SHORT)
                    .show());
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on the watched views turns paging back on; returning false leaves the event
        // for normal handling.
        featureProfileViewpager.setPagingEnabled(true);
        return false;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_MIN_DISTANCE = 200;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Downward fling: horizontal drift under 200 px, downward travel over 200 px and
                // vertical speed over 200. For example, from (100, 100) to (150, 400) at 800 px/s
                // goes back.
                if ((Math.abs(e1.getX() - e2.getX()) < 200) && e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    onBackPressed();
                    return true;
                } else if ((Math.abs(e1.getX() - e2.getX()) < 200) && e1.getY() - e2.getY() > -SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    if (!tutorialAnimationDone) {
                        tutorialAnimationDone = true;
                    }
                }
            } catch (Exception e) {
            }
            // Any exception, such as from a null start event, is swallowed, and the fling is
            // always reported as consumed.
            return true;
        }
    }

    @Override
    public void onUnreadRecommendationsNotification(UnreadRecommendationPusherNotificationModel unreadRecommendationPusherNotificationModel) {
        runOnUiThread(() -> new WPSnackbar(this)
                .setType(WPSnackbar.TYPE.INFO)
                .overlaysStatusbar()
                .make(featureProfileParent, unreadRecommendationPusherNotificationModel.content, Snackbar.LENGTH_SHORT)
                .addOnClickListener(p -> Router.get().from(this).to().decode(unreadRecommendationPusherNotificationModel.uri).start())
                .show());
    }

    @Override
    public void onBroadcastNotification(BroadcastNotification broadcast) {
        if (broadcast.event != null && broadcast.event.toLowerCase().contains("popup")) {
            Popup popup = new Popup();
            Bundle bundle = new Bundle();
            bundle.putParcelable(broadcast.popup.getParcelableName(), broadcast.popup);
            popup.setArguments(bundle);
            runOnUiThread(() -> popup.show(getSupportFragmentManager(), "pop!"));
        } else if (broadcast.content != null && !broadcast.content.isEmpty()) {
            runOnUiThread(() -> new WPSnackbar(this)
                    .setType(WPSnackbar.TYPE.INFO)
                    .overlaysStatusbar()
                    .make(featureProfileParent, broadcast.content, Snackbar.LENGTH_SHORT)
                    .show());
        }
    }

    @Override
    public void onDirectMessageNotification(DirectMessagetNotification directmessage) {
        if (directmessage.event != null && directmessage.event.toLowerCase().contains("popup")) {
            Popup popup = new Popup();
            Bundle bundle = new Bundle();
            bundle.putParcelable(directmessage.popup.getParcelableName(), directmessage.popup);
            popup.setArguments(bundle);
            runOnUiThread(() -> popup.show(getSupportFragmentManager(), "pop!"));
        } else if (directmessage.content != null && !directmessage.content.isEmpty()) {
            runOnUiThread(() -> new WPSnackbar(this)
                    .setType(WPSnackbar.TYPE.INFO)
                    .overlaysStatusbar()
                    .make(featureProfileParent, directmessage.content, Snackbar.LENGTH_SHORT)
                    .show());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops media playback whenever the activity leaves the foreground, so a song does not
        // keep playing behind another screen.
        MediaPlayerHelper.getInstance().stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to any open SelfieEditDialog or PreferencesEditDialog; with no
        // fragments an error snackbar shows, but crop handling below still runs.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null &&
                getSupportFragmentManager().getFragments().size() > 0) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof SelfieEditDialog) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                } else if (fragment instanceof PreferencesEditDialog) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else {
            new WPSnackbar(this)
                    .overlaysStatusbar()
                    .make(featureProfileParent, R.string.error_unknown, Snackbar.LENGTH_SHORT)
                    .show();
        }

        // A successful crop stores its path, then uploads it at once if the presenter exists;
        // otherwise the path waits for initPresenter.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null && resultUri.getPath() != null) {
                imagePathUCrop = resultUri.getPath();
            }
            if (presenter != null) {
                if (imagePathUCrop != null && !imagePathUCrop.isEmpty()) {
                    String img = imagePathUCrop;
                    imagePathUCrop = null;
                    presenter.uploadSelfie(img);
                }
            }
        }
    }

    private void startGestureDetector() {
        // Every touch is fed to the detector, but returning false leaves the event to the pager,
        // so swiping between pages still works.
        featureProfileViewpager.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    private void stopGestureDetector() {
        // Without the listener no fling is detected until setCurrentPage reinstalls it.
        featureProfileViewpager.setOnTouchListener(null);
    }
}
