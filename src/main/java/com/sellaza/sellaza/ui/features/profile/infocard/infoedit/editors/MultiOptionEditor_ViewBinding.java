/*
 * Binds MultiOptionEditor's list to the view with id editor_list. findRequiredViewAsType fails if
 * that view is absent or is not a ListView. unbind clears the list.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MultiOptionEditor_ViewBinding implements Unbinder {
  private MultiOptionEditor target;

  public MultiOptionEditor_ViewBinding(MultiOptionEditor target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.editor_list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    MultiOptionEditor target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
