/*
 * Starts the moment uploader for a user and, when the uploader returns successfully, shows a
 * snackbar that links to that user's profile. The host activity must pass its onActivityResult
 * calls to this helper. The helper reacts only to its own request code 1010 with RESULT_OK and
 * ignores any other request or result.
 */
package com.sellaza.sellaza.ui.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

public class PlanCreationHelper {
  public final int CREATING_MOMENT_RESULT = 1010;
  private Activity activity;
  private User user;
  private View parentView;

  public PlanCreationHelper(Activity activity, User user,
    View parentView) {
    this.activity = activity;
    this.user = user;
    this.parentView = parentView;

  }

  public void startPlanCreation() {
    Intent editProfileIntent = new Intent(activity, Uploader.class);
    Bundle bundle = new Bundle();
    bundle.putInt("moment_selection_extra", 8);
    bundle.putParcelable("profile_user_parcelable", user);
    editProfileIntent.putExtras(bundle);
    // The result is delivered to the activity, tagged with CREATING_MOMENT_RESULT, and not to this
    // helper directly.
    activity.startActivityForResult(editProfileIntent, CREATING_MOMENT_RESULT);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case CREATING_MOMENT_RESULT:
        switch (resultCode) {
          case Activity.RESULT_OK:
            WPSnackbar wpSnackbar =
              new WPSnackbar(activity).overlaysStatusbar().setType(WPSnackbar.TYPE.INFO);
            wpSnackbar.make(parentView, R.string.activity_profile_success_creating_new_moment,
              0).addOnClickListener(
              view -> Router.get().from((AppCompatActivity) activity).to().profileByUser(
                2, user).start()).show();

        }
        break;
    }
  }
}
