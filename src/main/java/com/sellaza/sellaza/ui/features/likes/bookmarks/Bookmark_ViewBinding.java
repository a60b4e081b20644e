/*
 * Binds the seven view fields of the Bookmark fragment from its inflated layout and clears them on
 * unbind, after which the fragment's null checks make its view callbacks do nothing.
 */
package com.sellaza.sellaza.ui.features.likes.bookmarks;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class Bookmark_ViewBinding implements Unbinder {
  private Bookmark target;

  public Bookmark_ViewBinding(Bookmark target, View source) {
    this.target = target;

    target.profiles = Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profiles'", ListView.class);
    // The empty and loader views are looked up as plain View, so any view type works for them; the
    // others must match their declared class or the lookup throws.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'emptyTitle'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyText'", TextView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
  }

  @Override
  public void unbind() {
    Bookmark target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profiles = null;
    target.emptyView = null;
    target.emptyTitle = null;
    target.emptyText = null;
    target.loaderView = null;
    target.loaderText = null;
    target.loader = null;
  }
}
