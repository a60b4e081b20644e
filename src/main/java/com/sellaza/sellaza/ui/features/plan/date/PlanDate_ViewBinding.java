/*
 * Connects a PlanDate to its inflated layout. The constructor looks up the title and four buttons
 * by id, stores them in the PlanDate's fields, and gives each button a debouncing click listener
 * that calls the PlanDate method of the same name. Each button is also kept in a field here so
 * unbind can detach its listener. unbind clears every field and listener and may run only once.
 */
package com.sellaza.sellaza.ui.features.plan.date;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PlanDate_ViewBinding implements Unbinder {
  private PlanDate target;

  private View view2131297323;

  private View view2131296311;

  private View view2131297431;

  private View view2131296887;

  public PlanDate_ViewBinding(PlanDate target) {
    // With one argument the PlanDate is both the target and the view searched, which fits a view
    // group whose children were inflated into itself.
    this(target, target);
  }

  public PlanDate_ViewBinding(final PlanDate target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw when the id is missing or the view has the wrong
    // type; the string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.today, "field 'today' and method 'today'");
    target.today = Utils.castView(view, R.id.today, "field 'today'", Button.class);
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.today();
      }
    });
    view = Utils.findRequiredView(source, R.id.any, "field 'any' and method 'any'");
    target.any = Utils.castView(view, R.id.any, "field 'any'", Button.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.any();
      }
    });
    view = Utils.findRequiredView(source, R.id.weekend, "field 'weekend' and method 'weekend'");
    target.weekend = Utils.castView(view, R.id.weekend, "field 'weekend'", Button.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weekend();
      }
    });
    view = Utils.findRequiredView(source, R.id.fixed, "field 'fixed' and method 'fixed'");
    target.fixed = Utils.castView(view, R.id.fixed, "field 'fixed'", Button.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fixed();
      }
    });
  }

  @Override
  public void unbind() {
    PlanDate target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.today = null;
    target.any = null;
    target.weekend = null;
    target.fixed = null;

    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
