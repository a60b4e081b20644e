/*
 * Binds a hashtag row holder's text label and delete view from an inflated row view, and clears
 * both references again when unbound.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HashtagEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HashtagEditAdapter.ViewHolder target;

  public HashtagEditAdapter$ViewHolder_ViewBinding(HashtagEditAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    HashtagEditAdapter.ViewHolder target = this.target;
    // Unbinding works only once: the first call nulls the stored target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.delete = null;
  }
}
