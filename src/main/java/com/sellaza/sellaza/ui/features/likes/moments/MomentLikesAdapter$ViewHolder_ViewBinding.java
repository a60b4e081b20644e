/*
 * Fills a MomentLikesAdapter row holder's image, title and desc fields from the row view, and
 * clears them on unbind. ButterKnife.bind in the ViewHolder constructor finds this class by name.
 * A missing or mistyped view id throws an exception naming the field, and unbinding twice throws.
 */
package com.sellaza.sellaza.ui.features.likes.moments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentLikesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MomentLikesAdapter.ViewHolder target;

  public MomentLikesAdapter$ViewHolder_ViewBinding(MomentLikesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    MomentLikesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.desc = null;
  }
}
