/*
 * Fills Chemistry's bound view fields from an inflated layout and clears them again;
 * ButterKnife.bind on a Chemistry finds this class by its name. Each lookup throws an exception
 * naming the field when its id is absent from the layout or the view has the wrong type. unbind
 * nulls every field.
 */
package com.sellaza.sellaza.ui.features.likes.chemistry;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class Chemistry_ViewBinding implements Unbinder {
  private Chemistry target;

  public Chemistry_ViewBinding(Chemistry target, View source) {
    this.target = target;

    target.profiles = Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profiles'", GridView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'emptyTitle'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyText'", TextView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
  }

  @Override
  public void unbind() {
    Chemistry target = this.target;
    // A second unbind is an error rather than a no-op, because the first one already cleared
    // target.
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
