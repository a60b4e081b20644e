/*
 * Links RewardBigCardView's image, title and description fields to the views with matching ids,
 * throwing if any of them is missing or has the wrong type. unbind sets the three fields to null
 * and can run only once.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class RewardBigCardView_ViewBinding implements Unbinder {
  private RewardBigCardView target;

  public RewardBigCardView_ViewBinding(RewardBigCardView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.card_desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardBigCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the null check.
    this.target = null;

    target.image = null;
    target.title = null;
    target.desc = null;
  }
}
