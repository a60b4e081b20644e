/*
 * Shows the report dialog in moment mode and turns its hide, block and complain choices into
 * action events for the target user, passed to the three callbacks. Each choice closes the dialog
 * first. The end-conversation and archive choices do nothing here.
 */
package com.sellaza.sellaza.ui.helpers;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.events.Actions;
import com.sellaza.sellaza.views.dialogs.ReportDialog;

import rx.functions.Action1;

public class ReportMomentDialogHelper {
  private FragmentManager fragmentManager;
  private User targetUser;
  private Bundle bundle = new Bundle();

  public ReportMomentDialogHelper(FragmentManager fragmentManager, User targetUser) {
    this.fragmentManager = fragmentManager;
    this.targetUser = targetUser;
  }

  public void startReportMoment(Action1<Actions.Hide> hide, Action1<Actions.Block> block,
    Action1<Actions.Complain> complain) {

    final ReportDialog dialog = new ReportDialog();
    // The bundle is a field, so this flag persists across repeated calls on the same helper.
    this.bundle.putBoolean("is_moment", true);
    dialog.setArguments(this.bundle);
    dialog.setCallback(new ReportDialog.ReportDialogCallback() {
      @Override public void onHide() {
        dialog.dismiss();
        // All three events carry the target's id as an int and the PROFILE type. There is no null
        // check here, so targetUser must be set.
        hide.call(new Actions.Hide(targetUser.userId.intValue(), Actions.TYPE.PROFILE));
      }

      @Override public void onBlock() {
        dialog.dismiss();
        block.call(new Actions.Block(targetUser.userId.intValue(), Actions.TYPE.PROFILE));
      }

      @Override public void onComplain() {
        dialog.dismiss();
        complain.call(new Actions.Complain(targetUser.userId.intValue(), targetUser.nickname, "",
          Actions.TYPE.PROFILE));
      }

      @Override public void onCloseAndArchiveConversation() {

      }

      @Override public void onEndConversation() {

      }

    });
    dialog.show(this.fragmentManager, "showit!");
  }
}
