/*
 * Binds a DeleteProfileDialog to its layout. The four reason boxes and the two buttons go into the
 * dialog's fields, and the buttons' clicks go to cancel and delete. unbind nulls all six fields
 * and detaches both click listeners, and it may run only once; the two stored views are kept for
 * that detaching.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class DeleteProfileDialog_ViewBinding implements Unbinder {
  private DeleteProfileDialog target;

  private View view2131296372;

  private View view2131296496;

  @UiThread
  public DeleteProfileDialog_ViewBinding(final DeleteProfileDialog target, View source) {
    this.target = target;

    View view;
    target.reason1 = Utils.findRequiredViewAsType(source, R.id.reason1, "field 'reason1'", CheckBox.class);
    target.reason2 = Utils.findRequiredViewAsType(source, R.id.reason2, "field 'reason2'", CheckBox.class);
    target.reason3 = Utils.findRequiredViewAsType(source, R.id.reason3, "field 'reason3'", CheckBox.class);
    target.reason4 = Utils.findRequiredViewAsType(source, R.id.reason4, "field 'reason4'", CheckBox.class);
    // The cancel button is found once and used twice: castView checks that it is a Button for the
    // field, and the same view gets the click listener. A missing id or a non-Button view throws,
    // naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view2131296496 = view;
    // Debouncing drops a second tap before the main thread's next pass, so a quick double tap on
    // delete runs the action once, even though delete leaves the dialog open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteProfileDialog target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reason1 = null;
    target.reason2 = null;
    target.reason3 = null;
    target.reason4 = null;
    target.cancel = null;
    target.delete = null;

    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
