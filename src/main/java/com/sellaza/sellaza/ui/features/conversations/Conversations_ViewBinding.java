/*
 * Binds the conversations screen's swipe-menu list, empty view, loader parts and error text to the
 * matching fields of Conversations. The constructor fills every field from the source view by id
 * and fails if a required view is missing or of the wrong type; unbind nulls those fields and may
 * run only once.
 */
package com.sellaza.sellaza.ui.features.conversations;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class Conversations_ViewBinding implements Unbinder {
  private Conversations target;

  public Conversations_ViewBinding(Conversations target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.conversations_list, "field 'list'", SwipeMenuListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.conversations_empty, "field 'emptyView'");
    target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
    target.messageErrorView = Utils.findRequiredViewAsType(source, R.id.message_error_view, "field 'messageErrorView'", TextView.class);
  }

  @Override
  public void unbind() {
    Conversations target = this.target;
    // Repeated unbinding finds no target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.emptyView = null;
    target.loaderView = null;
    target.loaderText = null;
    target.loader = null;
    target.messageErrorView = null;
  }
}
