/*
 * Connects PreferredRelationship's title, description, list and Next button fields to views from
 * the given layout and sends Next clicks to nextStep. unbind nulls those fields and detaches the
 * listener.
 */
package com.sellaza.sellaza.fragments.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PreferredRelationship_ViewBinding implements Unbinder {
  private PreferredRelationship target;

  /**
   * Kept so unbind can detach the click listener from the Next button.
   */
  private View view2131297051;

  public PreferredRelationship_ViewBinding(final PreferredRelationship target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.relationship_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.relationship_desc, "field 'desc'", TextView.class);
    // The adapter is installed on this list in onNetworkQueueFinish, so it must be bound before
    // loading ends.
    target.list = Utils.findRequiredViewAsType(source, R.id.relationship_list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nextStep'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131297051 = view;
    // Debounced so repeat clicks on Next are dropped before reaching nextStep.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    PreferredRelationship target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.list = null;
    target.next = null;

    view2131297051.setOnClickListener(null);
    view2131297051 = null;
  }
}
