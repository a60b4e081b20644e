/*
 * Connects a Locked view to its layout. The constructor assigns the four fields from required
 * views in source and sets a debouncing click listener on the unlock button that calls
 * clickOnUnlock. unbind reverses this: it clears the fields, removes the listener and can run only
 * once.
 */
package com.sellaza.sellaza.ui.features.profile.moments.locked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Locked_ViewBinding implements Unbinder {
  private Locked target;

  /**
   * The button is kept so that unbind can remove its listener.
   */
  private android.view.View view2131296716;

  public Locked_ViewBinding(Locked target) {
    // With one argument, the target itself is the view hierarchy that is searched.
    this(target, target);
  }

  public Locked_ViewBinding(final Locked target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when a view is missing or has the wrong type. The description
    // string names the field or method in that error.
    target.featureMomentlockedIcon = Utils.findRequiredViewAsType(source, R.id.feature_momentlocked_icon, "field 'featureMomentlockedIcon'", ImageView.class);
    target.featureMomentlockedText = Utils.findRequiredViewAsType(source, R.id.feature_momentlocked_text, "field 'featureMomentlockedText'", TextView.class);
    target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
    target.featureMomentsContent = Utils.findRequiredView(source, R.id.feature_moments_content, "field 'featureMomentsContent'");
    view = Utils.findRequiredView(source, R.id.feature_momentlocked_button, "method 'clickOnUnlock'");
    view2131296716 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap sends one
    // unlock request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnUnlock();
      }
    });
  }

  @Override
  public void unbind() {
    Locked target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureMomentlockedIcon = null;
    target.featureMomentlockedText = null;
    target.featureMomentsDivider = null;
    target.featureMomentsContent = null;

    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
