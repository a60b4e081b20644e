/*
 * Binds the fields of a BlockedProfilesAdapter.ViewHolder to the views of one inflated card, and
 * clears them again. The constructor looks each view up by id in source and casts it where a type
 * is given. unbind nulls every field and drops the holder, so a second unbind throws
 * IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.settings.security.blocked;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class BlockedProfilesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlockedProfilesAdapter.ViewHolder target;

  public BlockedProfilesAdapter$ViewHolder_ViewBinding(BlockedProfilesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if an id is missing, Utils throws, and its message carries the
    // quoted field name.
    target.viewPagerParent = Utils.findRequiredViewAsType(source, R.id.view_pager_parent, "field 'viewPagerParent'", FrameLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'vpPager'", ViewPager.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.feed_profiles_profile_name, "field 'name'", TextView.class);
    target.ageLocation = Utils.findRequiredViewAsType(source, R.id.feed_profiles_profile_age_location, "field 'ageLocation'", TextView.class);
    target.hashtags = Utils.findRequiredViewAsType(source, R.id.feed_profiles_profile_hashtags, "field 'hashtags'", TextView.class);
    target.verified = Utils.findRequiredView(source, R.id.profile_verified, "field 'verified'");
    target.overlay = Utils.findRequiredView(source, R.id.blocked_overlay, "field 'overlay'");
  }

  @Override
  public void unbind() {
    BlockedProfilesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as used, which is what the null check above depends
    // on.
    this.target = null;

    target.viewPagerParent = null;
    target.vpPager = null;
    target.name = null;
    target.ageLocation = null;
    target.hashtags = null;
    target.verified = null;
    target.overlay = null;
  }
}
