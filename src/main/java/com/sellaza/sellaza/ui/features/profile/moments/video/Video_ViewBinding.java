/*
 * Connects a Video's @BindView fields and its play-overlay click to the views of the inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source, and the
 * one-argument form uses the Video itself as source. Every lookup is required, so a layout missing
 * an id fails here. unbind may run once: it clears the target, nulls every field and removes the
 * overlay's click listener.
 */
package com.sellaza.sellaza.ui.features.profile.moments.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Video_ViewBinding implements Unbinder {

    private Video target;

    /**
     * Kept apart from the target's field so unbind can still reach the overlay after nulling
     * target.featureMomentvideoPlayer.
     */
    private View playerClickView;

    public Video_ViewBinding(Video target) {
        this(target, target);
    }

    public Video_ViewBinding(Video target, View source) {
        this.target = target;

        View view;
        // Each lookup here has a matching reset in unbind; adding or removing a @BindView field in
        // Video needs both.
        target.featureMomentvideoTime = Utils.findRequiredViewAsType(source, R.id.feature_momentvideo_time, "field 'featureMomentvideoTime'", TextView.class);
        target.featureMomentvideoText = Utils.findRequiredViewAsType(source, R.id.feature_momentvideo_text, "field 'featureMomentvideoText'", TextView.class);
        target.featureMomentvideoHashtags = Utils.findRequiredViewAsType(source, R.id.feature_momentvideo_hashtags, "field 'featureMomentvideoHashtags'", TextView.class);
        target.featureMomentvideoVideo = Utils.findRequiredViewAsType(source, R.id.feature_momentvideo_video, "field 'featureMomentvideoVideo'", SurfaceView.class);
        // The overlay is both a bound field and the click source, and its listener calls
        // clickOnPlayOrPause through ButterKnife's debouncing listener.
        view = Utils.findRequiredView(source, R.id.moments_player, "field 'featureMomentvideoPlayer' and method 'clickOnPlayOrPause'");
        target.featureMomentvideoPlayer = view;
        playerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickOnPlayOrPause();
            }
        });
        target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
        target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
        target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
        target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
        target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
        target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
        target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
    }

    @Override
    public void unbind() {
        Video target = this.target;

        // A second unbind throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.featureMomentvideoTime = null;
        target.featureMomentvideoText = null;
        target.featureMomentvideoHashtags = null;
        target.featureMomentvideoVideo = null;
        target.featureMomentvideoPlayer = null;
        target.featureProfileMomentLike = null;

        target.featureMomentsBookmark = null;
        target.featureMomentsMenu = null;
        target.featureMomentsDivider = null;
        target.featureMomentsContent = null;
        target.featureMomentsOptions = null;
        target.featureUnlockMomentsMenu = null;


        playerClickView.setOnClickListener(null);
        playerClickView = null;
    }
}
