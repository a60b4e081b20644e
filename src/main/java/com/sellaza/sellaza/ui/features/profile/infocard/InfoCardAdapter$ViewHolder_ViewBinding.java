/*
 * Binds a ViewHolder's title and desc text views from a row's root view, and clears them again on
 * unbind.
 */
package com.sellaza.sellaza.ui.features.profile.infocard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class InfoCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoCardAdapter.ViewHolder target;

  public InfoCardAdapter$ViewHolder_ViewBinding(InfoCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or is not a TextView; the quoted text names the field
    // in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.feature_profile_infoitem_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.feature_profile_infoitem_desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoCardAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
  }
}
