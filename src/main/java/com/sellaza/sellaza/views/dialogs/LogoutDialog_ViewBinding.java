/*
 * Binds the title, cancel and logout fields of LogoutDialog. It attaches debouncing click
 * listeners that call cancel() and delete() on the dialog. Each button view fills its field and is
 * also kept in a field of the binding so unbind can detach its listener. unbind nulls everything
 * and throws if the bindings were already cleared.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View view2131296372;

  private View view2131296990;

  public LogoutDialog_ViewBinding(LogoutDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click method. castView then checks that the view is
    // a Button and throws with this description if it is not.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The logout button calls delete(), which runs the registered logout action.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'delete'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    LogoutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancel = null;
    target.logout = null;

    // Detaching both listeners keeps button clicks after unbind from reaching the dialog.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
