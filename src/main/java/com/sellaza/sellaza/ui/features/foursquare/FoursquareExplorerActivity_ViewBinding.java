/*
 * Connects FoursquareExplorerActivity's annotated fields and its back-button handler to views
 * found under a root view, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root, so the content view must already be set. initView sets it just
 * before calling ButterKnife.bind. Each lookup is required, so a missing id fails during binding
 * rather than later.
 */
package com.sellaza.sellaza.ui.features.foursquare;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class FoursquareExplorerActivity_ViewBinding implements Unbinder {
  private FoursquareExplorerActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View toolbarBackView;

  public FoursquareExplorerActivity_ViewBinding(FoursquareExplorerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoursquareExplorerActivity_ViewBinding(final FoursquareExplorerActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_text, "field 'searchEditText'", EditText.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.foursquare_search_text, "field 'searchText'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.foursquare_venuelist, "field 'list'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap does not run back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FoursquareExplorerActivity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.parent = null;
    target.searchEditText = null;
    target.searchText = null;
    target.list = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
