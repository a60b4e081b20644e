/*
 * Binds a PlanSelectorAdapter.ViewHolder's elm field to the hashtag view in one grid cell; the
 * lookup throws if the cell lacks that id, and unbind clears the field and throws if called a
 * second time.
 */
package com.sellaza.sellaza.ui.features.plan.selector;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.SellazaHashtag;

public class PlanSelectorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlanSelectorAdapter.ViewHolder target;

  public PlanSelectorAdapter$ViewHolder_ViewBinding(PlanSelectorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.elm = Utils.findRequiredViewAsType(source, R.id.sellaza_hashtag_impl, "field 'elm'", SellazaHashtag.class);
  }

  @Override
  public void unbind() {
    PlanSelectorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elm = null;
  }
}
