/*
 * Fills the four view fields of a BookmarkAdapter.ViewHolder from a row view, and clears them
 * again on unbind.
 */
package com.sellaza.sellaza.ui.features.likes.bookmarks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class BookmarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookmarkAdapter.ViewHolder target;

  public BookmarkAdapter$ViewHolder_ViewBinding(BookmarkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted text names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    BookmarkAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.name = null;
    target.desc = null;
  }
}
