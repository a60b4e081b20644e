/*
 * Connects a BetterLuckDialog to its inflated layout. ButterKnife.bind finds this class for the
 * dialog and constructs it, which fills the three view fields and routes the send and cancel
 * buttons to the dialog's methods. unbind reverses that once, clearing the fields and detaching
 * both click listeners; the two stored views are kept so unbind can reach them.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class BetterLuckDialog_ViewBinding implements Unbinder {
  private BetterLuckDialog target;

  private View view2131296354;

  private View view2131296352;

  @UiThread
  public BetterLuckDialog_ViewBinding(final BetterLuckDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.betterluck_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.betterluck_text, "field 'text'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.betterluck_checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.betterluck_send, "method 'send'");
    view2131296354 = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread runs again,
    // so a quick double tap calls send only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.betterluck_cancel, "method 'cancel'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetterLuckDialog target = this.target;
    // Nulling target first makes a second unbind throw instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.checkBox = null;

    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
