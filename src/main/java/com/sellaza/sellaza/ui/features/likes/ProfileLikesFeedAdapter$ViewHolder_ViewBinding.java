/*
 * Fills every field of a profile-row holder by looking up its id in the inflated row view, and
 * clears them again on unbind. The lookups are required, so a missing id or a view whose type does
 * not match the declared field fails when the holder is built rather than later on use. Typed
 * lookups are used for fields declared as FrameLayout, ViewPager, CirclePageIndicator, TextView or
 * ImageView; the plain lookup is used where the field is just a View. After unbind the binding
 * forgets its holder, and a second unbind throws IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.likes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ProfileLikesFeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileLikesFeedAdapter.ViewHolder target;

  public ProfileLikesFeedAdapter$ViewHolder_ViewBinding(ProfileLikesFeedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or of the
    // wrong type.
    target.viewPagerParent = Utils.findRequiredViewAsType(source, R.id.view_pager_parent, "field 'viewPagerParent'", FrameLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'vpPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.feed_profiles_profile_name, "field 'name'", TextView.class);
    target.ageLocation = Utils.findRequiredViewAsType(source, R.id.feed_profiles_profile_age_location, "field 'ageLocation'", TextView.class);
    target.connection = Utils.findRequiredViewAsType(source, R.id.feed_profiles_profile_online, "field 'connection'", ImageView.class);
    target.hashtags = Utils.findRequiredViewAsType(source, R.id.feed_profiles_profile_hashtags, "field 'hashtags'", TextView.class);
    // verified, menu, talk, dismiss and profileArea are declared as View, so the untyped lookup is
    // enough and no cast is checked.
    target.verified = Utils.findRequiredView(source, R.id.profile_verified, "field 'verified'");
    target.fav = Utils.findRequiredViewAsType(source, R.id.feed_profiles_menu_fav, "field 'fav'", ImageView.class);
    target.menu = Utils.findRequiredView(source, R.id.feed_profiles_profile_menu, "field 'menu'");
    target.love = Utils.findRequiredViewAsType(source, R.id.feed_profiles_profile_love, "field 'love'", ImageView.class);
    target.talk = Utils.findRequiredView(source, R.id.feed_profiles_profile_talk, "field 'talk'");
    target.dismiss = Utils.findRequiredView(source, R.id.profile_dismiss, "field 'dismiss'");
    target.profileArea = Utils.findRequiredView(source, R.id.profile_area, "field 'profileArea'");
  }

  @Override
  public void unbind() {
    ProfileLikesFeedAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerParent = null;
    target.vpPager = null;
    target.mIndicator = null;
    target.name = null;
    target.ageLocation = null;
    target.connection = null;
    target.hashtags = null;
    target.verified = null;
    target.fav = null;
    target.menu = null;
    target.love = null;
    target.talk = null;
    target.dismiss = null;
    target.profileArea = null;
  }
}
