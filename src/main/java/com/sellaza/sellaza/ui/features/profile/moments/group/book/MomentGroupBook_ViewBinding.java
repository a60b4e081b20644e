/*
 * Looks up the MomentGroupBook's ten annotated views by id, assigns them to its fields, and sets
 * them back to null on unbind.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.R;

public class MomentGroupBook_ViewBinding implements Unbinder {
  private MomentGroupBook target;

  /**
   * Uses the target itself as the view tree to search, for a view that has already inflated its
   * layout into itself.
   */
  public MomentGroupBook_ViewBinding(MomentGroupBook target) {
    this(target, target);
  }

  public MomentGroupBook_ViewBinding(MomentGroupBook target, View source) {
    this.target = target;

    // Each lookup throws when the id is not found under source or the view has another type, and
    // the quoted field name is used in that message; a layout lacking any of these ids fails here.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", RoundedImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.profileAgeLocation = Utils.findRequiredViewAsType(source, R.id.profile_age_location, "field 'profileAgeLocation'", TextView.class);
    target.freeChat = Utils.findRequiredViewAsType(source, R.id.free_chat, "field 'freeChat'", ImageView.class);
    target.freeChatText = Utils.findRequiredViewAsType(source, R.id.free_chat_text, "field 'freeChatText'", TextView.class);
    target.freeChatParent = Utils.findRequiredViewAsType(source, R.id.free_chat_parent, "field 'freeChatParent'", LinearLayout.class);
    target.featureProfileMomentGroupList = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_group_list, "field 'featureProfileMomentGroupList'", SwipeMenuListView.class);
    target.featureProfileMomentGroupChat = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_group_chat, "field 'featureProfileMomentGroupChat'", ImageView.class);
    target.featureProfileMomentGroupContainer = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_group_container, "field 'featureProfileMomentGroupContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MomentGroupBook target = this.target;
    // Unbind may run only once: the first call clears target and a second one throws. Listeners
    // set in initView stay on the views; only the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.frameLayout = null;
    target.profileName = null;
    target.profileAgeLocation = null;
    target.freeChat = null;
    target.freeChatText = null;
    target.freeChatParent = null;
    target.featureProfileMomentGroupList = null;
    target.featureProfileMomentGroupChat = null;
    target.featureProfileMomentGroupContainer = null;
  }
}
