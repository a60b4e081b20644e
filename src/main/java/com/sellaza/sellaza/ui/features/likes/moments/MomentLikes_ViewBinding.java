/*
 * Binds the view fields of a MomentLikes to views looked up by id in a given root view, and clears
 * them again on unbind. The constructor resolves every field at once, so the root must already
 * hold the inflated layout. unbind nulls the same eight fields and can run only once per binding.
 */
package com.sellaza.sellaza.ui.features.likes.moments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class MomentLikes_ViewBinding implements Unbinder {
  private MomentLikes target;

  public MomentLikes_ViewBinding(MomentLikes target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is missing from the
    // source view, instead of leaving the field null.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.moments = Utils.findRequiredViewAsType(source, R.id.moments, "field 'moments'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'emptyTitle'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyText'", TextView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
  }

  @Override
  public void unbind() {
    MomentLikes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a second unbind fail at the check
    // above.
    this.target = null;

    target.parent = null;
    target.moments = null;
    target.emptyView = null;
    target.emptyTitle = null;
    target.emptyText = null;
    target.loaderView = null;
    target.loaderText = null;
    target.loader = null;
  }
}
