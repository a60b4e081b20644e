/*
 * Binds the text field of a MomentPrivacyAdapter row holder, looking it up by id text1 in the row
 * view passed as source, and clears it again on unbind.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentPrivacyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MomentPrivacyAdapter.ViewHolder target;

  public MomentPrivacyAdapter$ViewHolder_ViewBinding(MomentPrivacyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MomentPrivacyAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
