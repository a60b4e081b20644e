/*
 * Binds the seven view fields of a ProfileLikes to views found by id in the given root view, and
 * nulls them again on unbind. Lookups run in the constructor, so the layout must already be
 * inflated into the source.
 */
package com.sellaza.sellaza.ui.features.likes.profiles;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class ProfileLikes_ViewBinding implements Unbinder {
  private ProfileLikes target;

  public ProfileLikes_ViewBinding(ProfileLikes target, View source) {
    this.target = target;

    // Each typed lookup checks the found view against the given class, so changing the layout to
    // another widget type fails here with the field name.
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
    ProfileLikes target = this.target;
    // A second unbind fails, since the first one clears the target reference.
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
