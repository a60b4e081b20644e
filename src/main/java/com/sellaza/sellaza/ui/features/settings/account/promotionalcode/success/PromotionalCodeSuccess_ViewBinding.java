/*
 * Connects PromotionalCodeSuccess to its inflated layout. The constructor finds the reason text
 * and the OK button, stores them in the fragment's fields, and makes a click on the button call
 * gotoDashboard. unbind clears those fields and the click listener; the fragment calls it from
 * onDestroyView through its stored Unbinder.
 */
package com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PromotionalCodeSuccess_ViewBinding implements Unbinder {
  private PromotionalCodeSuccess target;

  private View view2131296527;

  public PromotionalCodeSuccess_ViewBinding(final PromotionalCodeSuccess target, View source) {
    this.target = target;

    View view;
    target.dialogSuccessSendPromotionalCodeReason = Utils.findRequiredViewAsType(source, R.id.dialog_success_send_promotional_code_reason, "field 'dialogSuccessSendPromotionalCodeReason'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, naming both the field and the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.dialog_success_send_promotional_code_button_ok, "field 'dialogSuccessSendPromotionalCodeButtonOk' and method 'gotoDashboard'");
    target.dialogSuccessSendPromotionalCodeButtonOk = Utils.castView(view, R.id.dialog_success_send_promotional_code_button_ok, "field 'dialogSuccessSendPromotionalCodeButtonOk'", Button.class);
    view2131296527 = view;
    // The debounced listener ignores a click that follows another too closely, so a fast double
    // tap calls gotoDashboard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDashboard();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionalCodeSuccess target = this.target;
    // target is nulled just after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogSuccessSendPromotionalCodeReason = null;
    target.dialogSuccessSendPromotionalCodeButtonOk = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
