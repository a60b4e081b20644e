/*
 * Binds the seven views of the Recommendations screen onto its fields: the list, parent, empty
 * view, loader container, loader text, progress bar and error message. The constructor finds each
 * one by id in source and throws if a view is missing or has the wrong class. unbind nulls every
 * field, and a second call throws IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.recommendations;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class Recommendations_ViewBinding implements Unbinder {
  private Recommendations target;

  public Recommendations_ViewBinding(Recommendations target, View source) {
    this.target = target;

    target.recommendationsList = Utils.findRequiredViewAsType(source, R.id.recommendations, "field 'recommendationsList'", ListView.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    // The loader must be an FZProgressBar in the layout, or this lookup fails when the screen
    // binds.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
    target.messageErrorView = Utils.findRequiredViewAsType(source, R.id.message_error_view, "field 'messageErrorView'", TextView.class);
  }

  @Override
  public void unbind() {
    Recommendations target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so that a repeated unbind fails fast instead of nulling the
    // fields twice.
    this.target = null;

    target.recommendationsList = null;
    target.parent = null;
    target.emptyView = null;
    target.loaderView = null;
    target.loaderText = null;
    target.loader = null;
    target.messageErrorView = null;
  }
}
