/*
 * Looks up the avatar, name and age/location views once, then fills them from a User on each
 * execute call.
 */
package com.sellaza.sellaza.ui.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.ImageUtils;

public class ProfileHeaderHelper {
  private ImageView avatar;
  private TextView nickname;
  private TextView ageLocation;

  public ProfileHeaderHelper(View view) {
    this.avatar = (ImageView) view.findViewById(R.id.profile_image);
    this.nickname = (TextView) view.findViewById(R.id.profile_name);
    this.ageLocation = (TextView) view.findViewById(R.id.profile_age_location);
  }

  @SuppressWarnings("ConstantConditions")
  public void execute(User user) {
    // Nothing is drawn for a null user or when the layout lacks the avatar view, and the other two
    // views are then assumed present. For example, age 29 and city Lima render as "29, Lima".
    if (user != null && this.avatar != null) {
      if (user.getAvatar().isUrl) {
        ImageUtils.setImageUrl(avatar, user.getAvatar().getUrl30Safe());
      } else {
        ImageUtils.setImageDrawableNative(avatar, user.getAvatar().id);
      }
      this.nickname.setText(user.nickname);
      this.ageLocation.setText(user.age + ", " + user.cityModel.name);
    }
  }
}
