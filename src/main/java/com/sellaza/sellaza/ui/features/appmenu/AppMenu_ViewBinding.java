/*
 * Looks up the app menu's option list, debug and profile views, profile image, logout icon and
 * banner placeholder by id, assigns them to fields of an AppMenu, and clears them again on unbind.
 */
package com.sellaza.sellaza.ui.features.appmenu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class AppMenu_ViewBinding implements Unbinder {
  private AppMenu target;

  /**
   * With one argument the target is also the view tree that is searched, so AppMenu must itself be
   * a View.
   */
  public AppMenu_ViewBinding(AppMenu target) {
    this(target, target);
  }

  public AppMenu_ViewBinding(AppMenu target, View source) {
    this.target = target;

    target.appMenuOptionList = Utils.findRequiredViewAsType(source, R.id.appmenu_options_list, "field 'appMenuOptionList'", RecyclerView.class);
    // debugMode and profile are bound as plain Views with no type check, while the other fields
    // must match their declared class or the lookup throws.
    target.debugMode = Utils.findRequiredView(source, R.id.appmenu_debug, "field 'debugMode'");
    target.profile = Utils.findRequiredView(source, R.id.appmenu_profile, "field 'profile'");
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.appmenu_profile_image, "field 'profileImage'", ImageView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.appmenu_logout, "field 'logout'", ImageView.class);
    target.bannerPlaceholder = Utils.findRequiredViewAsType(source, R.id.appmenu_banner_placeholder, "field 'bannerPlaceholder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AppMenu target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appMenuOptionList = null;
    target.debugMode = null;
    target.profile = null;
    target.profileImage = null;
    target.logout = null;
    target.bannerPlaceholder = null;
  }
}
