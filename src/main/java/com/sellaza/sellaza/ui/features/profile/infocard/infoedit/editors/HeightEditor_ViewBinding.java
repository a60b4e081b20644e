/*
 * Binds HeightEditor's heightEditText to the view with id editor_height_edit. The lookup goes
 * through findRequiredViewAsType, which fails if the view is missing or of another type. unbind
 * clears the field.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HeightEditor_ViewBinding implements Unbinder {
  private HeightEditor target;

  public HeightEditor_ViewBinding(HeightEditor target, View source) {
    this.target = target;

    target.heightEditText = Utils.findRequiredViewAsType(source, R.id.editor_height_edit, "field 'heightEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    HeightEditor target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightEditText = null;
  }
}
