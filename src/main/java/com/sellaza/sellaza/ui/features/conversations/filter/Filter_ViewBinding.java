/*
 * Connects Filter's toolbar, back, done and list fields to views found under a source view, by
 * default the window's decor view, and routes clicks on the back view to Filter.back(). Each
 * lookup throws if the id is missing or the view has the wrong type. unbind clears every field and
 * the click listener, and throws on a second call.
 */
package com.sellaza.sellaza.ui.features.conversations.filter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Filter_ViewBinding implements Unbinder {
  private Filter target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131297325;

  @UiThread
  public Filter_ViewBinding(Filter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Filter_ViewBinding(final Filter target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.toolbar_back, "field 'back'", TextView.class);
    view2131297325 = view;
    // The debouncing listener drops a repeated tap that arrives before it re-enables itself on the
    // main thread, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.done = Utils.findRequiredViewAsType(source, R.id.toolbar_done, "field 'done'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.filters_preferences, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Filter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.done = null;
    target.list = null;

    view2131297325.setOnClickListener(null);
    view2131297325 = null;
  }
}
