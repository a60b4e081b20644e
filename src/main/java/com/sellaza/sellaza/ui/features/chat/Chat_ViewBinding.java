/*
 * Binds the Chat screen's views by id: it assigns the add button, send button, text field and
 * conversation list, and wires the add and send clicks to toggleExtras and sendMessage. unbind
 * reverses this and may run only once.
 */
package com.sellaza.sellaza.ui.features.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Chat_ViewBinding implements Unbinder {
  private Chat target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view7f0902e9;

  private View view7f0902f3;

  public Chat_ViewBinding(Chat target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, so every bound view must
    // exist in Chat's layout.
    view = Utils.findRequiredView(source, R.id.messenger_add, "field 'add' and method 'toggleExtras'");
    target.add = Utils.castView(view, R.id.messenger_add, "field 'add'", ImageButton.class);
    view7f0902e9 = view;
    // DebouncingOnClickListener ignores extra clicks arriving before the previous click is
    // handled, so a double tap sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleExtras();
      }
    });
    view = Utils.findRequiredView(source, R.id.messenger_send, "field 'send' and method 'sendMessage'");
    target.send = Utils.castView(view, R.id.messenger_send, "field 'send'", TextView.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.messenger_text, "field 'text'", EditText.class);
    target.conversation = Utils.findRequiredViewAsType(source, R.id.messenger_conversation, "field 'conversation'", ListView.class);
  }

  @Override
  public void unbind() {
    Chat target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.send = null;
    target.text = null;
    target.conversation = null;

    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
  }
}
