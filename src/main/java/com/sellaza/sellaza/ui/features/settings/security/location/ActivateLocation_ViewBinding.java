/*
 * Binds ActivateLocation's checkBox field to the view with id checkbox, failing if it is absent or
 * not a CheckBox. unbind nulls that field and rejects a second call, because target doubles as the
 * bound flag.
 */
package com.sellaza.sellaza.ui.features.settings.security.location;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ActivateLocation_ViewBinding implements Unbinder {
  private ActivateLocation target;

  @UiThread
  public ActivateLocation_ViewBinding(ActivateLocation target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
