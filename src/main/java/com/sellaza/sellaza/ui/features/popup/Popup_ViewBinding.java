/*
 * Connects the four view fields of Popup to views found by id in an inflated layout, and releases
 * them later. close is taken as a plain View with no type check; the others must match their
 * widget types, or construction throws. unbind nulls every field and may run only once.
 */
package com.sellaza.sellaza.ui.features.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Popup_ViewBinding implements Unbinder {
  private Popup target;

  public Popup_ViewBinding(Popup target, View source) {
    this.target = target;

    target.close = Utils.findRequiredView(source, R.id.popup_close, "field 'close'");
    target.text = Utils.findRequiredViewAsType(source, R.id.popup_text, "field 'text'", TextView.class);
    target.buttons = Utils.findRequiredViewAsType(source, R.id.popup_buttons, "field 'buttons'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.popup_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    Popup target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.text = null;
    target.buttons = null;
    target.icon = null;
  }
}
