/*
 * Connects a type row holder's radio button field to its view by id and nulls it on unbind. A
 * missing or wrongly typed view throws, naming the field.
 */
package com.sellaza.sellaza.views.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class TypeEditorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeEditorAdapter.ViewHolder target;

  public TypeEditorAdapter$ViewHolder_ViewBinding(TypeEditorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RadioButton.class);
  }

  @Override
  public void unbind() {
    TypeEditorAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
