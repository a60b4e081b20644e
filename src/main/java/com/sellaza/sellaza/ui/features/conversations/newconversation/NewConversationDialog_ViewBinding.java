/*
 * Binds the dialog's main_view FrameLayout to its mainView field, failing if that view is missing
 * or of another type, and clears the field again on unbind.
 */
package com.sellaza.sellaza.ui.features.conversations.newconversation;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class NewConversationDialog_ViewBinding implements Unbinder {
  private NewConversationDialog target;

  public NewConversationDialog_ViewBinding(NewConversationDialog target, View source) {
    this.target = target;

    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewConversationDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
  }
}
