/*
 * Binds the debug activity's views and click handlers. Six fields are assigned, and eleven views
 * get click listeners that each call the matching activity method. Each clickable view is kept in
 * its own field so unbind can detach its listener after nulling the activity's fields. A second
 * unbind throws.
 */
package com.sellaza.sellaza.ui.features.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  /**
   * Held only so that unbind can remove the listener set on each view.
   */
  private View billingView;
  private View onboardingView;
  private View goProfileView;
  private View popup1View;
  private View popup2View;
  private View popup3View;
  private View newProfileView;
  private View prioritySnackbarView;
  private View paymentPopupView;
  private View rxBillingView;
  private View newDashboardView;

  /**
   * Lookups start at the decor view, so the activity's layout must already be set.
   */
  public DebugActivity_ViewBinding(DebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredView(source, R.id.icon, "field 'icon'");
    // One view serves both as the openBilling field and as the billing click target; castView checks its
    // type.
    view = Utils.findRequiredView(source, R.id.open_billing, "field 'openBilling' and method 'clickOnBillingTest'");
    target.openBilling = Utils.castView(view, R.id.open_billing, "field 'openBilling'", TextView.class);
    billingView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so one tap runs the handler once.
    // The anonymous listener captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBillingTest();
      }
    });
    // openProfile is bound as a field only; no click method is attached to it.
    target.openProfile = Utils.findRequiredViewAsType(source, R.id.open_profile, "field 'openProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_onboarding, "field 'openOnboarding' and method 'clickOnNewOnboarding'");
    target.openOnboarding = Utils.castView(view, R.id.open_onboarding, "field 'openOnboarding'", TextView.class);
    onboardingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnNewOnboarding();
      }
    });
    target.profileIdInput = Utils.findRequiredViewAsType(source, R.id.open_profile_input, "field 'profileIdInput'", EditText.class);
    // This button has no field, so only its click handler is bound, and the description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.open_profile_input_go, "method 'clickOnGoProfile'");
    goProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnGoProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_popup1, "method 'clickOnPopup1'");
    popup1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPopup1();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_popup2, "method 'clickOnPopup2'");
    popup2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPopup2();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_popup3, "method 'clickOnPopup3'");
    popup3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPopup3();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_newprofile, "method 'clickOnNewProfile'");
    newProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnNewProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_psnackbar, "method 'clickOnPrioritySnackbar'");
    prioritySnackbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPrioritySnackbar();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_paumentpopup, "method 'clickOnPaymentPopup'");
    paymentPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPaymentPopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_rxbilling, "method 'clickOnRxBillingTest'");
    rxBillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnRxBillingTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_newdashboard, "method 'clickOnNewDashboard'");
    newDashboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnNewDashboard();
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // Clearing target right after the check makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.openBilling = null;
    target.openProfile = null;
    target.openOnboarding = null;
    target.profileIdInput = null;

    // Each listener holds a reference to the activity, so removing it before dropping the view
    // reference stops the view from pointing back at the activity.
    billingView.setOnClickListener(null);
    billingView = null;
    onboardingView.setOnClickListener(null);
    onboardingView = null;
    goProfileView.setOnClickListener(null);
    goProfileView = null;
    popup1View.setOnClickListener(null);
    popup1View = null;
    popup2View.setOnClickListener(null);
    popup2View = null;
    popup3View.setOnClickListener(null);
    popup3View = null;
    newProfileView.setOnClickListener(null);
    newProfileView = null;
    prioritySnackbarView.setOnClickListener(null);
    prioritySnackbarView = null;
    paymentPopupView.setOnClickListener(null);
    paymentPopupView = null;
    rxBillingView.setOnClickListener(null);
    rxBillingView = null;
    newDashboardView.setOnClickListener(null);
    newDashboardView = null;
  }
}
