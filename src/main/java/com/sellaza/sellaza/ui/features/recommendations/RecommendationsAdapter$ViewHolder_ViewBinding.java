/*
 * Binds the five views of one recommendation row onto a RecommendationsAdapter.ViewHolder, then
 * releases them. The constructor looks up each view by id inside the inflated row. unbind nulls
 * the same fields and may run only once per binding.
 */
package com.sellaza.sellaza.ui.features.recommendations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class RecommendationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendationsAdapter.ViewHolder target;

  public RecommendationsAdapter$ViewHolder_ViewBinding(RecommendationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails at once if the id is missing from the row layout, and the AsType
    // variants also fail if the view has another class, so a layout change breaks here rather than
    // later.
    target.parent = Utils.findRequiredView(source, R.id.recommendation_parent, "field 'parent'");
    target.image = Utils.findRequiredViewAsType(source, R.id.recommendation_image, "field 'image'", ImageView.class);
    target.hearts = Utils.findRequiredViewAsType(source, R.id.recommendation_hearts, "field 'hearts'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.recommendation_time, "field 'time'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.recommendation_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any second unbind call hits
    // the check above and throws.
    this.target = null;

    target.parent = null;
    target.image = null;
    target.hearts = null;
    target.time = null;
    target.text = null;
  }
}
