/*
 * Connects a Contact fragment to its inflated view and later disconnects it. The constructor looks
 * up each required view by id, stores it in the fragment's fields and attaches debounced click
 * listeners that call cancel and send. unbind reverses this once, clearing the fields and removing
 * both listeners; a second call throws. ButterKnife.bind(this, view) in Contact resolves to this
 * class by its name.
 */
package com.sellaza.sellaza.ui.features.settings.security.contact;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Contact_ViewBinding implements Unbinder {
  private Contact target;

  /**
   * Keeps the cancel button so unbind can detach its listener; the field below does the same for
   * the send button.
   */
  private View view7f090074;

  private View view7f0903db;

  @UiThread
  public Contact_ViewBinding(final Contact target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the member in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'text'", EditText.class);
    target.emailCheck = Utils.findRequiredViewAsType(source, R.id.email_check, "field 'emailCheck'", CheckBox.class);
    target.mobileCheck = Utils.findRequiredViewAsType(source, R.id.mobile_check, "field 'mobileCheck'", CheckBox.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view7f090074 = view;
    // The debouncing listener ignores a click that follows too quickly after one it handled, so a
    // double tap does not call cancel or send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Contact target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call fails here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.mobile = null;
    target.text = null;
    target.emailCheck = null;
    target.mobileCheck = null;
    target.header = null;

    // Removing the listeners drops the anonymous classes' references to target, so the buttons no
    // longer call into the fragment.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
  }
}
