/*
 * Binds HideProfile's checkBox field to the view with id checkbox, throwing if it is missing or
 * not a CheckBox. unbind clears that field once and throws on a second call, using target as the
 * bound flag.
 */
package com.sellaza.sellaza.ui.features.settings.security.hideprofile;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HideProfile_ViewBinding implements Unbinder {
  private HideProfile target;

  @UiThread
  public HideProfile_ViewBinding(HideProfile target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HideProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
