/*
 * Binds the views of one conversation row to the matching fields of a
 * ConversationsAdapter.ViewHolder and later clears them. The constructor fills each field from the
 * row view by id, and unbind releases them, so it must follow construction and may run only once.
 */
package com.sellaza.sellaza.ui.features.conversations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ConversationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationsAdapter.ViewHolder target;

  /**
   * Each lookup goes through ButterKnife's required-view helper, which fails with the quoted field
   * name if the id is missing from the row layout or has the wrong view type.
   */
  public ConversationsAdapter$ViewHolder_ViewBinding(ConversationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.conversation_username, "field 'userName'", TextView.class);
    target.lastMessage = Utils.findRequiredViewAsType(source, R.id.conversation_last_message, "field 'lastMessage'", TextView.class);
    target.lastMessageTime = Utils.findRequiredViewAsType(source, R.id.conversation_last_message_time, "field 'lastMessageTime'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.conversation_image, "field 'image'", ImageView.class);
    target.isOnline = Utils.findRequiredViewAsType(source, R.id.conversation_is_online, "field 'isOnline'", ImageView.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.conversation_fav, "field 'fav'", ImageView.class);
    target.newMessage = Utils.findRequiredViewAsType(source, R.id.conversation_new_message, "field 'newMessage'", ImageView.class);
    target.info = Utils.findRequiredView(source, R.id.conversation_info, "field 'info'");
  }

  @Override
  public void unbind() {
    ConversationsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.lastMessage = null;
    target.lastMessageTime = null;
    target.image = null;
    target.isOnline = null;
    target.fav = null;
    target.newMessage = null;
    target.info = null;
  }
}
