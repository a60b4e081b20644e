/*
 * Assigns Audio's visualizer and player fields from views found under a source view, and routes
 * clicks on the user area to clickOnShowUser through a debouncing listener. unbind clears the
 * fields and the listener, and it can succeed only once per binding.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.audio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.profile.moments.audio.AudioPlayer;
import com.sellaza.sellaza.ui.features.profile.moments.audio.AudioVisualizer;

public class Audio_ViewBinding implements Unbinder {
  private Audio target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296867;

  @UiThread
  public Audio_ViewBinding(Audio target) {
    // The card itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public Audio_ViewBinding(final Audio target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing under source or the view is not of
    // the expected class.
    target.dynamicDashMomentsSingleAudioVisualizer = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_audio_visualizer, "field 'dynamicDashMomentsSingleAudioVisualizer'", AudioVisualizer.class);
    target.dynamicDashMomentsSingleAudioPlayer = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_audio_player, "field 'dynamicDashMomentsSingleAudioPlayer'", AudioPlayer.class);
    view2131296867 = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_user_audio_show, "method 'clickOnShowUser'");
    view2131296867.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickOnShowUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Audio target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicDashMomentsSingleAudioVisualizer = null;
    target.dynamicDashMomentsSingleAudioPlayer = null;

    // Removing the listener stops the view from holding a reference back to the card.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
