/*
 * Shows the report dialog for a user profile, with optional end-conversation and close-and-archive
 * entries switched on by chained with-calls. Hide, block and complain choices close the dialog and
 * emit an action event for the target user. Ending a conversation may first fetch the current
 * user's profile and show a BetterLuckDialog whose no-luck action is the end-conversation
 * callback. Option flags and actions live in fields, so they must be set before startReportUser
 * and stay set for later calls.
 */
package com.sellaza.sellaza.ui.helpers;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.events.Actions;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.views.dialogs.BetterLuckDialog;
import com.sellaza.sellaza.views.dialogs.ReportDialog;

import rx.functions.Action0;
import rx.functions.Action1;

public class ReportProfileDialogHelper {
  private FragmentManager fragmentManager;
  private User targetUser;
  private Bundle bundle = new Bundle();
  private Action0 endConversationAction;
  private Action0 closeAndArchiveConversationAction;

  public ReportProfileDialogHelper(FragmentManager fragmentManager, User targetUser) {
    this.fragmentManager = fragmentManager;
    this.targetUser = targetUser;
  }

  /**
   * Enables the end-conversation entry by flagging it in the dialog arguments, and returns this
   * for chaining.
   */
  public ReportProfileDialogHelper withEndConversationOption(Action0 endConversationAction) {
    this.endConversationAction = endConversationAction;
    this.bundle.putBoolean("has_endconv", true);
    return this;
  }

  public ReportProfileDialogHelper withCloseAndArchiveConversationOption(
    Action0 closeAndArchiveConversationAction) {
    this.closeAndArchiveConversationAction = closeAndArchiveConversationAction;
    this.bundle.putBoolean("has_close_archive_conv", true);
    return this;
  }

  public void startReportUser(Action1<Actions.Hide> hide, Action1<Actions.Block> block,
    Action1<Actions.Complain> complain) {

    final ReportDialog dialog = new ReportDialog();
    this.bundle.putBoolean("is_moment", false);
    dialog.setArguments(this.bundle);
    dialog.setCallback(new ReportDialog.ReportDialogCallback() {
      @Override public void onHide() {
        dialog.dismiss();
        // A null target user still closes the dialog but emits no event.
        if (targetUser != null) {
          hide.call(new Actions.Hide(targetUser.userId.intValue(), Actions.TYPE.PROFILE));
        }
      }

      @Override public void onBlock() {
        dialog.dismiss();
        if (targetUser != null) {
          block.call(new Actions.Block(targetUser.userId.intValue(), Actions.TYPE.PROFILE));
        }
      }

      @Override public void onComplain() {
        dialog.dismiss();
        if (targetUser != null) {
          complain.call(new Actions.Complain(targetUser.userId.intValue(), targetUser.nickname, "",
            Actions.TYPE.PROFILE));
        }
      }

      // Inside a ChatHost, a stored preference to hide the BetterLuckDialog ends the conversation
      // directly through the host's onNoLuck. Otherwise, and in any other activity, the
      // BetterLuckDialog is shown.
      @Override public void onEndConversation() {
        if (dialog.getActivity() instanceof ChatHost) {
          if (!Preferences.loadBoolean(Preferences.HIDE_BETTERLUCK_DIALOG)) {
            dialog.dismiss();
            showDialogBetterLuckDialog();
          } else {
            dialog.dismiss();
            ((ChatHost) dialog.getActivity()).onNoLuck();
          }
        } else {
          dialog.dismiss();
          showDialogBetterLuckDialog();
        }
      }

      @Override public void onCloseAndArchiveConversation() {
        // Requires withCloseAndArchiveConversationOption to have supplied the action, which runs
        // before the dialog is dismissed.
        closeAndArchiveConversationAction.call();
        dialog.dismiss();
      }
    });
    dialog.show(this.fragmentManager, "showit!");
  }

  /**
   * Loads the current user's profile, then shows the dialog with both nicknames upper-cased and
   * the end-conversation action as its no-luck action. A load failure only prints the stack trace.
   */
  private void showDialogBetterLuckDialog() {
    ObtainMyProfileUseCase obtainMyProfileUseCase = new ObtainMyProfileUseCase();
    obtainMyProfileUseCase.execute(myProfile -> {
      final BetterLuckDialog dialog = new BetterLuckDialog();
      dialog.addNoLuckAction(endConversationAction);
      dialog.setGender(myProfile.gender.id);
      dialog.setSender(myProfile.nickname.toUpperCase());
      dialog.setReceiver(targetUser.nickname.toUpperCase());
      dialog.show(this.fragmentManager, "openit!");
    }, Throwable::printStackTrace);
  }
}
