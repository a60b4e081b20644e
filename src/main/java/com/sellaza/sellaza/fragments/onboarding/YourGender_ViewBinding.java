/*
 * Binds YourGender's title, both gender radio buttons, their group and the Next button to views in
 * the given layout, and forwards Next clicks through a debounced listener to nextStep. unbind
 * reverses this and may be called only once.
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

public class YourGender_ViewBinding implements Unbinder {
  private YourGender target;

  /**
   * Keeps the Next view after binding so unbind can remove its listener even after target.next is
   * nulled.
   */
  private View view2131297051;

  public YourGender_ViewBinding(final YourGender target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.yourgender_title, "field 'title'", TextView.class);
    target.radioGenderFemale = Utils.findRequiredViewAsType(source, R.id.radio_gender_female, "field 'radioGenderFemale'", RadioButton.class);
    target.radioGenderMale = Utils.findRequiredViewAsType(source, R.id.radio_gender_male, "field 'radioGenderMale'", RadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'radioGroupGender'", RadioGroup.class);
    // One lookup serves both the next field and the click target, which is why its description
    // names both.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nextStep'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131297051 = view;
    // Repeat taps arriving too quickly are dropped before nextStep runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    YourGender target = this.target;
    // Nulling target first means a repeated unbind is caught here, before any fields are cleared
    // twice. The fields are then nulled so the fragment stops holding released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.radioGenderFemale = null;
    target.radioGenderMale = null;
    target.radioGroupGender = null;
    target.next = null;

    view2131297051.setOnClickListener(null);
    view2131297051 = null;
  }
}
