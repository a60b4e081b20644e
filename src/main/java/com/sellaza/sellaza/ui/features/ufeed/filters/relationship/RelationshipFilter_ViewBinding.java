/*
 * Binds RelationshipFilter's list, rwd and fwd fields to views found by id in a source view, which
 * defaults to the filter itself. unbind() nulls those fields and clears the target.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.relationship;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class RelationshipFilter_ViewBinding implements Unbinder {
  private RelationshipFilter target;

  public RelationshipFilter_ViewBinding(RelationshipFilter target) {
    this(target, target);
  }

  public RelationshipFilter_ViewBinding(RelationshipFilter target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.editor_relationship_list, "field 'list'", ListView.class);
    target.rwd = Utils.findRequiredView(source, R.id.rwd, "field 'rwd'");
    target.fwd = Utils.findRequiredView(source, R.id.fwd, "field 'fwd'");
  }

  @Override
  public void unbind() {
    RelationshipFilter target = this.target;
    // Calling unbind() twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.rwd = null;
    target.fwd = null;
  }
}
