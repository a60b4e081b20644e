/*
 * Binds the Profile screen's fields to views in its layout by id. It wires the left and right
 * views to clickOnLeft and clickOnRight through debouncing listeners. unbind nulls the fields and
 * detaches both listeners, and it can run only once.
 */
package com.sellaza.sellaza.ui.features.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.CustomViewPagingEnabled;

public class Profile_ViewBinding implements Unbinder {
  private Profile target;

  /**
   * Holds the left view so unbind can remove its listener. The next field does the same for the
   * right view.
   */
  private View view7f09022c;

  private View view7f090247;

  /**
   * Binds against the window's decor view, so the content must be set first.
   */
  public Profile_ViewBinding(Profile target) {
    this(target, target.getWindow().getDecorView());
  }

  public Profile_ViewBinding(final Profile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The string names the field in that error.
    target.featureProfileParent = Utils.findRequiredView(source, R.id.feature_profile_parent, "field 'featureProfileParent'");
    target.featureProfileViewpager = Utils.findRequiredViewAsType(source, R.id.feature_profile_viewpager, "field 'featureProfileViewpager'", CustomViewPagingEnabled.class);
    target.featureProfileIndicator = Utils.findRequiredViewAsType(source, R.id.feature_profile_indicator, "field 'featureProfileIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feature_profile_left, "field 'featureProfileLeft' and method 'clickOnLeft'");
    target.featureProfileLeft = view;
    view7f09022c = view;
    // DebouncingOnClickListener ignores clicks that follow one another too fast, so a quick double
    // tap calls clickOnLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_profile_right, "field 'featureProfileRight' and method 'clickOnRight'");
    target.featureProfileRight = view;
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnRight();
      }
    });
    target.featureProfileHost = Utils.findRequiredView(source, R.id.feature_profile_host, "field 'featureProfileHost'");
  }

  @Override
  public void unbind() {
    Profile target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureProfileParent = null;
    target.featureProfileViewpager = null;
    target.featureProfileIndicator = null;
    target.featureProfileLeft = null;
    target.featureProfileRight = null;
    target.featureProfileHost = null;

    // The listeners are removed so the views no longer hold a reference to the target.
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
  }
}
