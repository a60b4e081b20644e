/*
 * Connects AudioRecordActivity's annotated fields and click methods to the views found in a source
 * view. Two click targets are wired through debouncing listeners. unbind reverses all of this and
 * may be called only once.
 */
package com.sellaza.sellaza.ui.features.audiorecord;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class AudioRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings have already been cleared.
   */
  private AudioRecordActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewToolbarBack;

  private View viewPlayer;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioRecordActivity_ViewBinding(final AudioRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup carries a description string that names the field or method when a view
    // is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.audiorecord_progresbar, "field 'progressBar'", ProgressBar.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", ProgressBar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.audiorecord_text, "field 'text'", TextView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.audiorecord_current_time, "field 'currentTime'", TextView.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.audiorecord_separator_time, "field 'separator'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.audiorecord_total_time, "field 'totalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClickBack'");
    viewToolbarBack = view;
    // The debouncing listener drops clicks that come in rapid succession before forwarding to
    // onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.audiorecord_player, "method 'onClickPlayer'");
    viewPlayer = view;
    // The player tap goes through the same debouncing, so a quick double tap does not start and
    // stop at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlayer();
      }
    });
  }

  @Override
  public void unbind() {
    AudioRecordActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.circleProgressBar = null;
    target.text = null;
    target.currentTime = null;
    target.separator = null;
    target.totalTime = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewPlayer.setOnClickListener(null);
    viewPlayer = null;
  }
}
