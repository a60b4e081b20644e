/*
 * Fills the three view fields of Likes from the inflated layout and clears them again on unbind.
 * Each lookup is required, so a missing id or a view of another type fails at bind time instead of
 * leaving a null field. The binding keeps its target only until unbind, which nulls every field
 * and then refuses a second call.
 */
package com.sellaza.sellaza.ui.features.likes;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Likes_ViewBinding implements Unbinder {
  private Likes target;

  public Likes_ViewBinding(Likes target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.favourites_text, "field 'title'", TextView.class);
    target.selector = Utils.findRequiredViewAsType(source, R.id.fragment_likes_selector, "field 'selector'", RadioGroup.class);
    target.chem = Utils.findRequiredViewAsType(source, R.id.fragment_likes_chem, "field 'chem'", RadioButton.class);
  }

  @Override
  public void unbind() {
    Likes target = this.target;
    // Clearing target first makes unbind a one-time operation; calling it twice throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.selector = null;
    target.chem = null;
  }
}
