/*
 * Stores the hashtag row's text view in the holder's hashtag field when a row holder is built, and
 * clears that reference on unbind so the holder no longer points at the row view.
 */
package com.sellaza.sellaza.ui.features.conversations.newconversation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class NewConversationHashtagAdapter$HashtagAdapterViewHolder_ViewBinding implements Unbinder {
  private NewConversationHashtagAdapter.HashtagAdapterViewHolder target;

  public NewConversationHashtagAdapter$HashtagAdapterViewHolder_ViewBinding(
      NewConversationHashtagAdapter.HashtagAdapterViewHolder target, View source) {
    this.target = target;

    target.hashtag = Utils.findRequiredViewAsType(source, R.id.hashtags, "field 'hashtag'", TextView.class);
  }

  @Override
  public void unbind() {
    NewConversationHashtagAdapter.HashtagAdapterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hashtag = null;
  }
}
