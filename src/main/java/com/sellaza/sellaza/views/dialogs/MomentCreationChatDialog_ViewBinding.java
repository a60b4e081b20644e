/*
 * Generated ButterKnife binding that stores the five item views on the dialog as plain fields and
 * wires the close view to close() through a debouncing listener. unbind clears the fields and the
 * close listener; listeners the dialog itself put on the item views are left in place.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentCreationChatDialog_ViewBinding implements Unbinder {
  private MomentCreationChatDialog target;

  /**
   * Kept so unbind can detach the close listener after target is cleared.
   */
  private View closeView;

  @UiThread
  public MomentCreationChatDialog_ViewBinding(MomentCreationChatDialog target, View source) {
    this.target = target;

    target.selfie = Utils.findRequiredView(source, R.id.dialog_moment_selfie, "field 'selfie'");
    target.music = Utils.findRequiredView(source, R.id.dialog_moment_music, "field 'music'");
    target.position = Utils.findRequiredView(source, R.id.dialog_moment_position, "field 'position'");
    target.media = Utils.findRequiredView(source, R.id.dialog_moment_media, "field 'media'");
    target.audio = Utils.findRequiredView(source, R.id.dialog_moment_audio, "field 'audio'");
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_moment_close, "method 'close'");
    closeView = view;
    // The debouncing listener ignores further clicks that land before its shared flag is
    // re-enabled on the main thread, so rapid repeat taps on close are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    MomentCreationChatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selfie = null;
    target.music = null;
    target.position = null;
    target.media = null;
    target.audio = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
