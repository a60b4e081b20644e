/*
 * Fills Person's four bound fields, namely the image, the online dot, the name and the city line,
 * from a source view. It also makes the feature_dynamic_dash_person_open view call clickOnProfile
 * through a debouncing listener. unbind nulls those fields, detaches the listener, and may run
 * only once.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.R;

public class Person_ViewBinding implements Unbinder {
  private Person target;

  /**
   * Holds the open view, which is not kept in any Person field, so unbind can detach its listener.
   */
  private View view2131296626;

  @UiThread
  public Person_ViewBinding(Person target) {
    // The Person view itself is the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public Person_ViewBinding(final Person target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field name, if the id is missing or the view is not of the
    // expected class.
    target.personImage = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_person_image, "field 'personImage'", RoundedImageView.class);
    target.personOnline = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_person_online, "field 'personOnline'", ImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_person_name, "field 'personName'", TextView.class);
    target.personCity = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_person_city, "field 'personCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feature_dynamic_dash_person_open, "method 'clickOnProfile'");
    view2131296626 = view;
    // Rapid repeated taps reach clickOnProfile once, so two profile screens are not started from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Person target = this.target;
    // target is cleared first, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personImage = null;
    target.personOnline = null;
    target.personName = null;
    target.personCity = null;

    // Removing the listener drops its captured reference to the Person.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
