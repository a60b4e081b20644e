/*
 * Binds the image field of ImageZoomDialog. It routes clicks on report_message to onReportClick
 * through a debouncing listener, which ignores clicks that come too close together. The clicked
 * view is kept in a field so unbind can detach its listener. unbind also nulls image and throws if
 * called a second time.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ImageZoomDialog_ViewBinding implements Unbinder {
  private ImageZoomDialog target;

  private View view2131297180;

  public ImageZoomDialog_ViewBinding(ImageZoomDialog target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Only presence is checked here; the description names the click method in the error thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.report_message, "method 'onReportClick'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageZoomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    // Detaching the listener stops clicks after unbinding from calling back into the dialog.
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
  }
}
