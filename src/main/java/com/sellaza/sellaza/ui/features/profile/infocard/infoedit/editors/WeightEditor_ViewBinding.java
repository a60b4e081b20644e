/*
 * Binds WeightEditor's weightEditText to the view with id editor_weight_edit through
 * findRequiredViewAsType, which fails if the view is missing or mistyped. unbind clears the field.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class WeightEditor_ViewBinding implements Unbinder {
  private WeightEditor target;

  public WeightEditor_ViewBinding(WeightEditor target, View source) {
    this.target = target;

    target.weightEditText = Utils.findRequiredViewAsType(source, R.id.editor_weight_edit, "field 'weightEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    WeightEditor target = this.target;
    // Guards against a second unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightEditText = null;
  }
}
