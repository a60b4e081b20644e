/*
 * Fills the seven TextView fields of EmailVerificationDialog with views found by id under the
 * given root, and nulls them on unbind. Each lookup is required, so a layout without one of these
 * ids fails when binding. unbind can run once, and a second call throws IllegalStateException.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class EmailVerificationDialog_ViewBinding implements Unbinder {
  private EmailVerificationDialog target;

  public EmailVerificationDialog_ViewBinding(EmailVerificationDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the description string names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.email_verification_title, "field 'title'", TextView.class);
    target.f1 = Utils.findRequiredViewAsType(source, R.id.email_verification_f1, "field 'f1'", TextView.class);
    target.f2 = Utils.findRequiredViewAsType(source, R.id.email_verification_f2, "field 'f2'", TextView.class);
    target.f3 = Utils.findRequiredViewAsType(source, R.id.email_verification_f3, "field 'f3'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email_verification_email, "field 'email'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.email_verification_send, "field 'send'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help_verification, "field 'help'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailVerificationDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.f1 = null;
    target.f2 = null;
    target.f3 = null;
    target.email = null;
    target.send = null;
    target.help = null;
  }
}
