/*
 * Binds a People section's title, horizontal recycler and show-more label from a source view, and
 * makes taps on the show-more label call People.goToShowMore. The constructor fills People's three
 * fields and attaches a debouncing click listener to the show-more label. unbind reverses this
 * exactly once: it nulls those fields and detaches the listener.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class People_ViewBinding implements Unbinder {
  private People target;

  /**
   * Holds the show-more view so unbind can detach the click listener that the constructor set on
   * it.
   */
  private View view2131296619;

  @UiThread
  public People_ViewBinding(People target) {
    // With one argument, the People view itself is the root that is searched for the child views.
    this(target, target);
  }

  @UiThread
  public People_ViewBinding(final People target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the given description, when the id is missing from the
    // source view or the view has a different type.
    target.peopleTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_people_title, "field 'peopleTitle'", TextView.class);
    target.peopleRecyclerPager = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_people_recycler_pager, "field 'peopleRecyclerPager'", RecyclerView.class);
    // The show-more view is looked up once as a plain View. The same instance is then cast for the
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.feature_dynamic_dash_people_show_more, "field 'featureDynamicDashPeopleShowMore' and method 'goToShowMore'");
    target.featureDynamicDashPeopleShowMore = Utils.castView(view, R.id.feature_dynamic_dash_people_show_more, "field 'featureDynamicDashPeopleShowMore'", TextView.class);
    view2131296619 = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been handled,
    // so a rapid double tap calls goToShowMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToShowMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    People target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.peopleTitle = null;
    target.peopleRecyclerPager = null;
    target.featureDynamicDashPeopleShowMore = null;

    // Detaching the listener drops the anonymous listener's reference to target, which was
    // captured in the constructor.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
