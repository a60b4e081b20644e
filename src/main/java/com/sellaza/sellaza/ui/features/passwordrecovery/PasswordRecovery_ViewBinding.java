/*
 * Binds the PasswordRecovery layout views into the activity's fields and attaches a debounced
 * click listener that calls onClickButton; unbind reverses both steps.
 */
package com.sellaza.sellaza.ui.features.passwordrecovery;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PasswordRecovery_ViewBinding implements Unbinder {
  private PasswordRecovery target;

  /**
   * Keeps the button so unbind can detach its listener after the target fields are cleared.
   */
  private View view2131296367;

  @UiThread
  public PasswordRecovery_ViewBinding(PasswordRecovery target) {
    // With only the activity given, the window's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordRecovery_ViewBinding(final PasswordRecovery target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field or method
    // that needed it.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.p1, "field 'password'", EditText.class);
    target.confirmation = Utils.findRequiredViewAsType(source, R.id.p2, "field 'confirmation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onClickButton'");
    view2131296367 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the password
    // update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordRecovery target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.password = null;
    target.confirmation = null;

    // Removing the listener keeps the button from holding the activity after unbinding.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
