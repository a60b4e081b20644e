/*
 * Binds a ComplainDialog to its layout. It fills the container and input fields that
 * onCreateDialog and confirm read, and routes the cancel and confirm buttons to the matching
 * methods. unbind clears both fields and detaches both listeners, and a second unbind throws.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ComplainDialog_ViewBinding implements Unbinder {
  private ComplainDialog target;

  private View view2131296372;

  private View view2131296432;

  @UiThread
  public ComplainDialog_ViewBinding(final ComplainDialog target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or has another view type; the quoted text names the field in
    // that error. Binding runs inside onCreateDialog, before info.setHint reads this field.
    target.containerDialogComplain = Utils.findRequiredViewAsType(source, R.id.container_dialog_complain, "field 'containerDialogComplain'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view2131296432 = view;
    // The debounce keeps a quick double tap on confirm from calling the callback twice before the
    // dismissal takes effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerDialogComplain = null;
    target.info = null;

    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
