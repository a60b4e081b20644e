/*
 * Binds the layout fields of BlockedProfiles to the views of the inflated screen, and clears them
 * again. The constructor looks up each view by id, casts it where a type is given, and throws if a
 * view is missing. unbind sets every field to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.settings.security.blocked;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class BlockedProfiles_ViewBinding implements Unbinder {
  private BlockedProfiles target;

  public BlockedProfiles_ViewBinding(BlockedProfiles target, View source) {
    this.target = target;

    target.profiles = Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profiles'", GridView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'emptyViewTitle'", TextView.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
  }

  @Override
  public void unbind() {
    BlockedProfiles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above reject a repeated unbind.
    this.target = null;

    // After this the fragment's view fields are null, which is why its loader methods check for
    // null.
    target.profiles = null;
    target.emptyView = null;
    target.emptyViewTitle = null;
    target.emptyViewText = null;
    target.loaderView = null;
    target.loaderText = null;
    target.loader = null;
  }
}
