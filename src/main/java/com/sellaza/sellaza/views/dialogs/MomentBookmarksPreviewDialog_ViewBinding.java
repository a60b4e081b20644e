/*
 * Generated ButterKnife binding that finds the title TextView in the inflated view, assigns it to
 * the dialog and clears it on unbind.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentBookmarksPreviewDialog_ViewBinding implements Unbinder {
  private MomentBookmarksPreviewDialog target;

  @UiThread
  public MomentBookmarksPreviewDialog_ViewBinding(MomentBookmarksPreviewDialog target, View source) {
    this.target = target;

    // Throws if the layout has no title view or if that view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MomentBookmarksPreviewDialog target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
