/*
 * Finds the four views by id and assigns them to the activity's fields, then sets those fields
 * back to null on unbind.
 */
package com.sellaza.sellaza.ui.features.citypicker;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class CityPickerActivity_ViewBinding implements Unbinder {
  private CityPickerActivity target;

  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type, naming the field in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
  }

  @Override
  public void unbind() {
    CityPickerActivity target = this.target;
    // A second unbind fails, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.parent = null;
    target.listView = null;
    target.input = null;
  }
}
