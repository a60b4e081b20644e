/*
 * Sets RewardPresentCard's view fields to views found in the inflated layout, and routes clicks on
 * the share button to featurePresentSellazaClicked. Every lookup is required, so a layout missing
 * any of these ids fails at bind time with the quoted field name in the message. unbind sets the
 * fields to null and removes the listener. It may run only once: a second call throws
 * IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards.presentshakn;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class RewardPresentCard_ViewBinding implements Unbinder {

  private RewardPresentCard target;

  /**
   * Keeps the share button so unbind can remove its click listener.
   */
  private View view2131296770;

  @UiThread
  public RewardPresentCard_ViewBinding(final RewardPresentCard target, View source) {
    this.target = target;

    View view;
    // The view found is also kept in the local variable, so it can be stored and given the
    // listener after the cast.
    target.featurePresentSellazaButton =
        Utils.castView(view =
            Utils.findRequiredView(source, R.id.feature_present_sellaza_button,
                "field 'featurePresentSellazaButton' and method 'featurePresentSellazaClicked'"),
            R.id.feature_present_sellaza_button, "field 'featurePresentSellazaButton'",
            Button.class);
    view2131296770 = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap does not open several
    // share choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.featurePresentSellazaClicked();
      }
    });
    target.featurePresentSellazaTitle = Utils.findRequiredViewAsType(source,
        R.id.feature_present_sellaza_bullet_for_you, "field 'featurePresentSellazaTitle'", TextView.class);
    target.featurePresentSellazaContentDialog = Utils.findRequiredViewAsType(source,
        R.id.feature_present_sellaza_content_dialog, "field 'featurePresentSellazaContentDialog'",
        LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
        "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardPresentCard target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a repeated unbind reaches the check above.
    this.target = null;

    target.featurePresentSellazaButton = null;
    target.featurePresentSellazaTitle = null;
    target.featurePresentSellazaContentDialog = null;
    target.progressBar = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // anonymous class.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
