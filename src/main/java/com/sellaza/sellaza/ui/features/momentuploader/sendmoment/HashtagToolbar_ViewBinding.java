/*
 * Binds HashtagToolbar's bag field by looking up the view with id bag under the given source view,
 * which defaults to the toolbar itself, and clears it again on unbind.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HashtagToolbar_ViewBinding implements Unbinder {
  private HashtagToolbar target;

  public HashtagToolbar_ViewBinding(HashtagToolbar target) {
    this(target, target);
  }

  public HashtagToolbar_ViewBinding(HashtagToolbar target, View source) {
    this.target = target;

    target.bag = Utils.findRequiredViewAsType(source, R.id.bag, "field 'bag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HashtagToolbar target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bag = null;
  }
}
