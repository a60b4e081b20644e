/*
 * Connects CreateWithEmailAccount's view fields and two click handlers to a given layout, and
 * undoes that in unbind. The constructor looks up each view by id, casts it to the field's type
 * and assigns it straight into the fragment. The date field and next button also get debouncing
 * click listeners that call openDatePicker and nextStep, and their views are kept so unbind can
 * detach them. unbind may run only once: it clears the target, nulls every field and removes both
 * listeners.
 */
package com.sellaza.sellaza.fragments.onboarding.email;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class CreateWithEmailAccount_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CreateWithEmailAccount target;

  private View editdateClickView;

  private View nextClickView;

  public CreateWithEmailAccount_ViewBinding(final CreateWithEmailAccount target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: the description string names the field, and the method where there
    // is one, for the error raised when the id is missing from the layout.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.title = Utils.findRequiredViewAsType(source, R.id.createemail_title, "field 'title'", TextView.class);
    target.textname = Utils.findRequiredViewAsType(source, R.id.createusername_textname, "field 'textname'", TextView.class);
    target.editname = Utils.findRequiredViewAsType(source, R.id.createusername_editname, "field 'editname'", EditText.class);
    target.textdate = Utils.findRequiredViewAsType(source, R.id.createemail_textdate, "field 'textdate'", TextView.class);
    // The date view is fetched once and used both for the editdate field and for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.createemail_editdate, "field 'editdate' and method 'openDatePicker'");
    target.editdate = Utils.castView(view, R.id.createemail_editdate, "field 'editdate'", EditText.class);
    editdateClickView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap does not
    // open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker();
      }
    });
    target.textcity = Utils.findRequiredViewAsType(source, R.id.createemail_textcity, "field 'textcity'", TextView.class);
    target.editcity = Utils.findRequiredViewAsType(source, R.id.createemail_editcity, "field 'editcity'", TextView.class);
    target.textemail = Utils.findRequiredViewAsType(source, R.id.createemail_textemail, "field 'textemail'", TextView.class);
    target.editemail = Utils.findRequiredViewAsType(source, R.id.createemail_editemail, "field 'editemail'", EditText.class);
    target.textpassword = Utils.findRequiredViewAsType(source, R.id.createemail_textpassword, "field 'textpassword'", TextView.class);
    target.editpassword = Utils.findRequiredViewAsType(source, R.id.createemail_editpassword, "field 'editpassword'", EditText.class);
    target.hidden = Utils.findRequiredViewAsType(source, R.id.hidden, "field 'hidden'", EditText.class);
    target.textpasswordDesc = Utils.findRequiredViewAsType(source, R.id.createemail_textpassword_desc, "field 'textpasswordDesc'", TextView.class);
    target.createMailImportant = Utils.findRequiredViewAsType(source, R.id.createemail_important, "field 'createMailImportant'", TextView.class);
    target.conditionsCheck = Utils.findRequiredViewAsType(source, R.id.createemail_conditions_check, "field 'conditionsCheck'", CheckBox.class);
    target.conditionsText = Utils.findRequiredViewAsType(source, R.id.createemail_conditions_text, "field 'conditionsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nextStep'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextClickView = view;
    // A debounced click on next runs nextStep, which validates the form and may start
    // registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    CreateWithEmailAccount target = this.target;
    // Throws on a second call; target is cleared first so any later call sees the binding as
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.title = null;
    target.textname = null;
    target.editname = null;
    target.textdate = null;
    target.editdate = null;
    target.textcity = null;
    target.editcity = null;
    target.textemail = null;
    target.editemail = null;
    target.textpassword = null;
    target.editpassword = null;
    target.hidden = null;
    target.textpasswordDesc = null;
    target.createMailImportant = null;
    target.conditionsCheck = null;
    target.conditionsText = null;
    target.next = null;

    // Listeners are removed from the kept views so those views no longer hold a reference to the
    // fragment.
    editdateClickView.setOnClickListener(null);
    editdateClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
