/*
 * Binds the four row views of an adapter ViewHolder by id from a row view, and clears them again
 * on unbind.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentGroupBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MomentGroupBookAdapter.ViewHolder target;

  public MomentGroupBookAdapter$ViewHolder_ViewBinding(MomentGroupBookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message. The title and author fields come from
    // dynamic_dash ids rather than feature_momentgroup ids.
    target.featureMomentgroupItemBookCover = Utils.findRequiredViewAsType(source, R.id.feature_momentgroup_item_book_cover, "field 'featureMomentgroupItemBookCover'", ImageView.class);
    target.featureMomentgroupItemBookParent = Utils.findRequiredViewAsType(source, R.id.feature_momentgroup_item_book_parent, "field 'featureMomentgroupItemBookParent'", FrameLayout.class);
    target.featureMomentgroupItemBookTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_book_title, "field 'featureMomentgroupItemBookTitle'", TextView.class);
    target.featureMomentgroupItemBookAuthor = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_book_author, "field 'featureMomentgroupItemBookAuthor'", TextView.class);
  }

  @Override
  public void unbind() {
    MomentGroupBookAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is set to null on the first one; only the fields are
    // cleared, and the views themselves are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureMomentgroupItemBookCover = null;
    target.featureMomentgroupItemBookParent = null;
    target.featureMomentgroupItemBookTitle = null;
    target.featureMomentgroupItemBookAuthor = null;
  }
}
