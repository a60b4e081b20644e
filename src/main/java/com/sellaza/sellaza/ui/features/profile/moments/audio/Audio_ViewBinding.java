/*
 * Connects an Audio instance to its layout: the constructor looks up each view by its resource id
 * in the source view and stores it in the matching field of the target, and unbind sets all of
 * those fields back to null. Views must be bound before Audio code reads these fields, and unbind
 * may be called only once per binding.
 */
package com.sellaza.sellaza.ui.features.profile.moments.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Audio_ViewBinding implements Unbinder {
    private Audio target;

    /**
     * This form uses the target itself as the root of the lookup, for a target that is itself a
     * view holding the inflated layout.
     */
    public Audio_ViewBinding(Audio target) {
        this(target, target);
    }

    public Audio_ViewBinding(Audio target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name is only used in that error message.
        target.featureMomentaudioTime = Utils.findRequiredViewAsType(source, R.id.feature_momentaudio_time, "field 'featureMomentaudioTime'", TextView.class);
        target.featureMomentaudioText = Utils.findRequiredViewAsType(source, R.id.feature_momentaudio_text, "field 'featureMomentaudioText'", TextView.class);
        target.featureMomentaudioHashtags = Utils.findRequiredViewAsType(source, R.id.feature_momentaudio_hashtags, "field 'featureMomentaudioHashtags'", TextView.class);
        target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
        // The visualizer and the player are looked up as their custom classes, so the layout must
        // declare those exact classes at these ids.
        target.featureMomentaudioVisualizer = Utils.findRequiredViewAsType(source, R.id.feature_momentaudio_visualizer, "field 'featureMomentaudioVisualizer'", AudioVisualizer.class);
        target.featureMomentaudioPlayer = Utils.findRequiredViewAsType(source, R.id.feature_momentaudio_player, "field 'featureMomentaudioPlayer'", AudioPlayer.class);
        // This uses findRequiredView because these fields hold plain Views, so no type check is
        // needed and only their presence is enforced.
        target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
        target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
        target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
        target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
        // The field is bound to R.id.options_icon, not to an id that follows its field name, so
        // renaming that id in the layout breaks this lookup.
        target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
        target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
    }

    @Override
    public void unbind() {
        Audio target = this.target;
        // Because target is set to null on the first call, a second unbind call fails here instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer keeps
        // the Audio instance reachable.
        this.target = null;

        target.featureMomentaudioTime = null;
        target.featureMomentaudioText = null;
        target.featureMomentaudioHashtags = null;
        target.featureProfileMomentLike = null;
        target.featureMomentaudioVisualizer = null;
        target.featureMomentaudioPlayer = null;
        target.featureMomentsBookmark = null;
        target.featureMomentsDivider = null;
        target.featureMomentsContent = null;
        target.featureMomentsMenu = null;
        target.featureMomentsOptions = null;
        target.featureUnlockMomentsMenu = null;
    }
}
