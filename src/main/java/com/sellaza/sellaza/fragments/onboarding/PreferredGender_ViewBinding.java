/*
 * Connects PreferredGender's annotated fields to views in a given layout and routes Next clicks to
 * nextStep, while unbind undoes both. Each lookup is required, so a missing id or the wrong widget
 * type fails during binding rather than later in the fragment.
 */
package com.sellaza.sellaza.fragments.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PreferredGender_ViewBinding implements Unbinder {
  private PreferredGender target;

  /**
   * Holds the Next view after binding so unbind can remove its click listener once the target's
   * fields are cleared.
   */
  private View view2131297051;

  public PreferredGender_ViewBinding(final PreferredGender target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.preferred_gender_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.preferred_gender_desc, "field 'desc'", TextView.class);
    target.op1 = Utils.findRequiredViewAsType(source, R.id.preferred_gender_op1, "field 'op1'", RadioButton.class);
    target.op2 = Utils.findRequiredViewAsType(source, R.id.preferred_gender_op2, "field 'op2'", RadioButton.class);
    target.op3 = Utils.findRequiredViewAsType(source, R.id.preferred_gender_op3, "field 'op3'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.preferred_gender_group, "field 'group'", RadioGroup.class);
    // Found once as a plain View, then cast to Button for the field; that same view receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nextStep'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131297051 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, adding to the setEnabled(false) guard
    // at the start of nextStep.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    PreferredGender target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.op1 = null;
    target.op2 = null;
    target.op3 = null;
    target.group = null;
    target.next = null;

    view2131297051.setOnClickListener(null);
    view2131297051 = null;
  }
}
