/*
 * Connects a Plan's view fields to the views in its layout, using ButterKnife's binding helpers.
 * The constructor looks up each id under the source view and stores the result in the matching
 * field. unbind nulls the same fields and may be called only once per binding, so that the Plan no
 * longer holds its views.
 */
package com.sellaza.sellaza.ui.features.profile.moments.plan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Plan_ViewBinding implements Unbinder {
    private Plan target;

    /**
     * Uses the Plan itself as the root for every view lookup.
     */
    public Plan_ViewBinding(Plan target) {
        this(target, target);
    }

    public Plan_ViewBinding(Plan target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing under source or the view is not of the
        // given class, so the layout must contain every one of these ids.
        target.featureMomentplanTime = Utils.findRequiredViewAsType(source, R.id.feature_momentplan_time, "field 'featureMomentplanTime'", TextView.class);
        target.featureMomentplanText = Utils.findRequiredViewAsType(source, R.id.feature_momentplan_text, "field 'featureMomentplanText'", TextView.class);
        target.featureMomentplanHashtags = Utils.findRequiredViewAsType(source, R.id.feature_momentplan_hashtags, "field 'featureMomentplanHashtags'", TextView.class);
        target.featureMomentplanPlanTime = Utils.findRequiredViewAsType(source, R.id.feature_momentplan_plantime, "field 'featureMomentplanPlanTime'", TextView.class);
        target.featureMomentplanPlanType = Utils.findRequiredViewAsType(source, R.id.feature_momentplan_plantype, "field 'featureMomentplanPlanType'", TextView.class);
        target.featureMomentPlanLocation = Utils.findRequiredViewAsType(source, R.id.feature_momentplan_planlocation, "field 'featureMomentPlanLocation'", TextView.class);
        target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
        target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
        target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
        target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
        target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
        target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
        target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
        // The header alone is looked up with plain findViewById, so a layout without it binds fine
        // and leaves the field null.
        target.featureMomentplanHeader = source.findViewById(R.id.feature_momentplan_header);
        target.featureMomentplanContainer = Utils.findRequiredView(source, R.id.feature_momentplan_container, "field 'featureMomentplanContainer'");
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are, so a second unbind finds null and throws
        // instead of silently doing nothing.
        Plan target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.featureMomentplanTime = null;
        target.featureMomentplanText = null;
        target.featureMomentplanHashtags = null;
        target.featureMomentplanPlanTime = null;
        target.featureMomentplanPlanType = null;
        target.featureMomentPlanLocation = null;
        target.featureProfileMomentLike = null;
        target.featureMomentsBookmark = null;
        target.featureMomentsDivider = null;
        target.featureMomentsContent = null;
        target.featureMomentsMenu = null;
        target.featureMomentsOptions = null;
        target.featureUnlockMomentsMenu = null;
        target.featureMomentplanHeader = null;
        target.featureMomentplanContainer = null;
    }
}
