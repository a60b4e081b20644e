/*
 * Connects the named view fields of a MomentGroupSpotify to the views with matching ids under a
 * source view, and clears them again through unbind. A binding object holds its target until
 * unbind, and a second unbind throws.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.spotify;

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

public class MomentGroupSpotify_ViewBinding implements Unbinder {
  private MomentGroupSpotify target;

  /**
   * With one argument the target is also the source, so the ids are looked up among the target's
   * own child views.
   */
  public MomentGroupSpotify_ViewBinding(MomentGroupSpotify target) {
    this(target, target);
  }

  /**
   * Each lookup is required: if an id is missing under source, or the view found is not of the
   * given class, the lookup throws and names the field. The layout must therefore hold all ten
   * views.
   */
  public MomentGroupSpotify_ViewBinding(MomentGroupSpotify target, View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", RoundedImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.profileAgeLocation = Utils.findRequiredViewAsType(source, R.id.profile_age_location, "field 'profileAgeLocation'", TextView.class);
    target.freeChat = Utils.findRequiredViewAsType(source, R.id.free_chat, "field 'freeChat'", ImageView.class);
    target.freeChatText = Utils.findRequiredViewAsType(source, R.id.free_chat_text, "field 'freeChatText'", TextView.class);
    target.freeChatParent = Utils.findRequiredViewAsType(source, R.id.free_chat_parent, "field 'freeChatParent'", LinearLayout.class);
    target.featureProfileMomentGroupChat = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_group_chat, "field 'featureProfileMomentGroupChat'", ImageView.class);
    target.featureProfileMomentGroupList = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_group_list, "field 'featureProfileMomentGroupList'", SwipeMenuListView.class);
    target.featureProfileMomentGroupContainer = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_group_container, "field 'featureProfileMomentGroupContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MomentGroupSpotify target = this.target;
    // The field is nulled on the next line, so a second call to unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released while the target object lives on;
    // using one of these fields afterwards meets a null.
    target.profileImage = null;
    target.frameLayout = null;
    target.profileName = null;
    target.profileAgeLocation = null;
    target.freeChat = null;
    target.freeChatText = null;
    target.freeChatParent = null;
    target.featureProfileMomentGroupChat = null;
    target.featureProfileMomentGroupList = null;
    target.featureProfileMomentGroupContainer = null;
  }
}
