/*
 * Binds the hashtag row's title TextView into a holder when the binding is built, and clears that
 * reference again on unbind.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HashTagAdapter$HashTagAdapterViewHolder_ViewBinding implements Unbinder {
  private HashTagAdapter.HashTagAdapterViewHolder target;

  public HashTagAdapter$HashTagAdapterViewHolder_ViewBinding(HashTagAdapter.HashTagAdapterViewHolder target,
      View source) {
    this.target = target;

    target.featureHashtagTitle = Utils.findRequiredViewAsType(source, R.id.feature_hashtag_title, "field 'featureHashtagTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HashTagAdapter.HashTagAdapterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureHashtagTitle = null;
  }
}
