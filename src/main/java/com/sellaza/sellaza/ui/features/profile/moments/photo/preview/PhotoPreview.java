/*
 * Shows one moment photo full-screen in a dialog that can be zoomed, with like, bookmark and menu
 * controls on top. onCreateDialog reads its input from the fragment arguments "moment",
 * "previewDesignType" and "url". It binds the views and hands the moment and the like callbacks to
 * MomentMenuHelper and MomentBookmarkHelper. It then sets which controls are visible and loads the
 * image in the background. Tapping the backdrop, flinging the photo or pressing close dismisses
 * it. subscribe must run before the dialog is created, because the callbacks are passed to the
 * menu helper at that point.
 */
package com.sellaza.sellaza.ui.features.profile.moments.photo.preview;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentBookmarkHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentMenuHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Date;

import rx.functions.Action1;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreview extends DialogFragment implements PhotoPreviewView {

    /**
     * Starts as a no-op so the menu helper always gets a non-null like callback, even if subscribe
     * was never called.
     */
    private Action1<Integer> likeAction = (e) -> {
    };
    /**
     * Set again in every onCreateDialog from the design type. When false, the like icon is not
     * updated and bookmark and menu are made invisible.
     */
    private boolean canDoActions = true;

    @BindView(R.id.preview_parent)
    View parent;
    @BindView(R.id.preview_image)
    ImageView image;
    @BindView(R.id.feature_profile_moment_like)
    ImageView like;

    @BindView(R.id.feature_moments_bookmark)
    View featureMomentsBookmark;

    @BindView(R.id.feature_moments_menu)
    View featureMomentsMenu;

    private PhotoViewAttacher mAttacher;

    private Action1<Throwable> likeErrorAction;

    public PhotoPreview() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog builder = new Dialog(getActivity(), R.style.PhotoPreviewDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.feature_profile_momentphoto_preview, null);
        ButterKnife.bind(this, view);
        new GestureDetectorCompat(getContext(), new GestureListener());
        // Any touch on the backdrop dismisses the dialog. Returning false leaves the event
        // unconsumed.
        parent.setOnTouchListener((v, event) -> {
            dismiss();
            return false;
        });

        // Throws if the fragment has no arguments or no "moment" parcelable, because moment.user
        // is read below without a check.
        Moment moment = getArguments().getParcelable("moment");

        int designType = getArguments().getInt("previewDesignType", 0);
        // Example: previewDesignType 4 or 5 turns actions off. A missing key gives 0, which leaves
        // actions on.
        if(designType == 4 || designType == 5) {
            canDoActions = false;
        } else {
            canDoActions = true;
        }

        MomentMenuHelper menuHelper = new MomentMenuHelper(getContext(), view);
        menuHelper.isPreview(this::clickOnClose);
        // The callbacks are passed by their current values, so a later subscribe call does not
        // reach this helper.
        menuHelper.execute(moment.user, moment, likeAction, likeErrorAction);

        MomentBookmarkHelper bookmarkHelper = new MomentBookmarkHelper(featureMomentsBookmark);
        bookmarkHelper.execute(moment.user, moment);

        // For the viewer's own moment, bookmark and menu are hidden (GONE). For anyone else's
        // moment, both are shown.
        if(moment.user.itsMe) {
            enableEditFeatures();
        } else {
            disableEditFeatures();
        }

        builder.getWindow().setContentView(view);
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);

        // When actions are off, this overrides the visibility set above with INVISIBLE, which
        // keeps the space they take up.
        if (canDoActions) {
            likeState(moment.like);
        } else {
            invisibleAllFeatures();
        }

        // Adds pinch-zoom to the image view. A fling on the photo dismisses the dialog.
        mAttacher = new PhotoViewAttacher(image);
        mAttacher.setOnSingleFlingListener((e1, e2, velocityX, velocityY) -> {
            dismiss();
            return false;
        });

        // The bitmap arrives asynchronously. update() makes the zoom attacher recompute its layout
        // for the new drawable, otherwise it keeps the old one's bounds.
        ImageUtils.setImageUrlWithListener(getArguments().getString("url"), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                image.setImageBitmap(loadedImage);
                mAttacher.update();
            }
        });
        return builder;
    }

    private void likeState(boolean liked) {
        if (liked) {
            // Liked
            ImageUtils.setImageDrawableNative(like, R.drawable.newfeed_like_icon_3_act);
        } else {
            ImageUtils.setImageDrawableNative(like, R.drawable.newfeed_like_icon_3);
        }
    }

    /**
     * Dismisses on a mostly vertical downward swipe. Example: 50px across, 300px down and 500px/s
     * vertical speed all pass the 200 limits and dismiss. An upward swipe gives a negative Y delta
     * and never does.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_MIN_DISTANCE = 200;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Any exception while reading the events is swallowed, and the fling is still reported
            // as handled.
            try {
                if (Math.abs(e1.getX() - e2.getX()) < SWIPE_MIN_DISTANCE && e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    dismiss();
                }
            } catch (Exception e) {
            }
            return true;
        }
    }

    @OnClick(R.id.preview_close)
    void clickOnClose() {
        dismiss();
    }

    /**
     * Call before the dialog is shown: onCreateDialog passes both actions to the menu helper.
     */
    public void subscribe(Action1<Integer> like, Action1<Throwable> likeError) {
        likeAction = like;
        likeErrorAction = likeError;
    }

    @Override
    public void showError(int res) {
        // Turns the string resource into a Throwable message for the error callback. This throws
        // if subscribe was never called, since likeErrorAction starts null.
        likeErrorAction.call(new Throwable(getContext().getString(res)));
    }

    @Override
    public void showNoNetworkError() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(getView(), getContext().getString(R.string.error_no_network), -1).show();
    }

    @Override
    public void showGenericError() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(getView(), getContext().getString(R.string.error_unknown), -1).show();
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
    public void show(FragmentManager manager, String tag) {
        // Skips showing on a destroyed manager. commitAllowingStateLoss avoids an exception after
        // state is saved, but the dialog may then be lost on restore.
        if (!manager.isDestroyed()) {
            manager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * These view callbacks are left empty: the dialog gets its content from arguments in
     * onCreateDialog instead.
     */
    @Override
    public void setMoment(Moment moment) {

    }

    @Override
    public void showProfileHeader(User user) {

    }

    @Override
    public void addActions(User user, Moment moment) {

    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void showLocationTime(boolean showFromPhoto, String storedAdress, Date publish) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void enableEditFeatures() {
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void disableEditFeatures() {
        featureMomentsBookmark.setVisibility(View.VISIBLE);
        featureMomentsMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableUnlockFeatures() {
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void disableAllFeatures() {
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void showTypeMoment(Type type) {

    }

    @Override
    public void showUnlockSuccess() {

    }

    @Override
    public void showUnlockFailed() {

    }

    /**
     * Uses INVISIBLE rather than GONE, so the controls keep their space in the layout.
     */
    public void invisibleAllFeatures() {
        featureMomentsBookmark.setVisibility(View.INVISIBLE);
        featureMomentsMenu.setVisibility(View.INVISIBLE);
    }
}
