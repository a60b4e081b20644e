/*
 * Wires a CameraModeDialog's two buttons to openCamera and openVideoCamera when ButterKnife binds
 * the dialog; no fields of the dialog are filled. unbind detaches both listeners and may run only
 * once.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class CameraModeDialog_ViewBinding implements Unbinder {
  private CameraModeDialog target;

  private View view2131296519;

  private View view2131296520;

  @UiThread
  public CameraModeDialog_ViewBinding(final CameraModeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout; the quoted text names
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_open_camera, "method 'openCamera'");
    view2131296519 = view;
    // Debouncing ignores a second tap before the main thread's next pass, so one quick double tap
    // starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_open_videocamera, "method 'openVideoCamera'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVideoCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraModeDialog target = this.target;
    // A second call throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
