/*
 * Binds Photo's view fields from a layout tree and wires the photo tap to clickOnPhoto,
 * implementing ButterKnife's Unbinder. Every field except the header is looked up as required, so
 * a layout missing one of those ids fails at bind time with a message naming the field. The header
 * uses a plain findViewById and may stay null. unbind clears every field and the click listener
 * once, and a second call throws.
 */
package com.sellaza.sellaza.ui.features.profile.moments.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Photo_ViewBinding implements Unbinder {
    private Photo target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View featurePhotoView;
    public Photo_ViewBinding(Photo target) {
        // Searches the Photo itself as the root of the view tree.
        this(target, target);
    }

    public Photo_ViewBinding(final Photo target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.feature_momentphoto_photo, "field 'featureMomentphotoPhoto' and method 'clickOnPhoto'");
        target.featureMomentphotoPhoto = Utils.castView(view, R.id.feature_momentphoto_photo, "field 'featureMomentphotoPhoto'", ImageView.class);
        featurePhotoView = view;
        // ButterKnife's debouncing listener makes rapid repeated taps call clickOnPhoto once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickOnPhoto();
            }
        });
        target.featureMomentphotoTypeMoment = Utils.findRequiredViewAsType(source, R.id.feature_momentphoto_type_moment, "field 'featureMomentphotoTypeMoment'", TextView.class);
        target.featureMomentphotoTime = Utils.findRequiredViewAsType(source, R.id.feature_momentphoto_time, "field 'featureMomentphotoTime'", TextView.class);
        target.featureMomentphotoText = Utils.findRequiredViewAsType(source, R.id.feature_momentphoto_text, "field 'featureMomentphotoText'", TextView.class);
        target.featureMomentphotoHashtags = Utils.findRequiredViewAsType(source, R.id.feature_momentphoto_hashtags, "field 'featureMomentphotoHashtags'", TextView.class);
        target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
        target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
        target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
        target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
        target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
        target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
        target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
        // Optional lookup matching @Nullable on the field, so there is no exception when the id is
        // absent.
        target.featureMomentphotoHeader = source.findViewById(R.id.feature_momentphoto_header);
    }

    @Override
    public void unbind() {
        Photo target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.featureMomentphotoPhoto = null;
        target.featureMomentphotoTypeMoment = null;
        target.featureMomentphotoTime = null;
        target.featureMomentphotoText = null;
        target.featureMomentphotoHashtags = null;
        target.featureProfileMomentLike = null;
        target.featureMomentsBookmark = null;
        target.featureMomentsDivider = null;
        target.featureMomentsContent = null;
        target.featureMomentsMenu = null;
        target.featureMomentsOptions = null;
        target.featureUnlockMomentsMenu = null;
        target.featureMomentphotoHeader = null;

        // Uses the saved view because the target's photo field is already null at this point.
        featurePhotoView.setOnClickListener(null);
        featurePhotoView = null;
    }
}
