/*
 * Finds the tab's text view by id and stores it in the tab's textView field; unbind clears that
 * field.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class InfoEditTab_ViewBinding implements Unbinder {
  private InfoEditTab target;

  public InfoEditTab_ViewBinding(InfoEditTab target) {
    // Uses the tab itself as the view to search.
    this(target, target);
  }

  public InfoEditTab_ViewBinding(InfoEditTab target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.infoedit_tab_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoEditTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
