/*
 * Fills ChatAdapter.ViewHolder's view fields from one inflated message row, and unbind() sets them
 * back to null. Every lookup is optional, so a field stays null when the row's layout lacks that
 * id.
 */
package com.sellaza.sellaza.ui.features.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolder target;

  /**
   * Each message layout holds a different subset of these ids; a plain text row, for example, has
   * no Spotify views. A missing view therefore yields null instead of an exception, and
   * ChatAdapter checks each field before using it.
   */
  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findOptionalViewAsType(source, R.id.messenger_date, "field 'date'", TextView.class);
    target.textCheck = Utils.findOptionalViewAsType(source, R.id.messenger_text_check, "field 'textCheck'", TextView.class);
    target.featureMessageItemSpotifyParent = Utils.findOptionalViewAsType(source, R.id.feature_message_item_spotify_parent, "field 'featureMessageItemSpotifyParent'", FrameLayout.class);
    target.imageProgressBar = Utils.findOptionalViewAsType(source, R.id.image_progress_bar, "field 'imageProgressBar'", ImageView.class);
    target.coverSpotify = Utils.findOptionalViewAsType(source, R.id.messenger_spotify_image, "field 'coverSpotify'", ImageView.class);
    target.titleSpotify = Utils.findOptionalViewAsType(source, R.id.messenger_spotify_title, "field 'titleSpotify'", TextView.class);
    target.artistSpotify = Utils.findOptionalViewAsType(source, R.id.messenger_spotify_author, "field 'artistSpotify'", TextView.class);
    target.featureMessageSpotifyPlayerVoiceNote = Utils.findOptionalViewAsType(source, R.id.messenger_spotify_player_voice_note, "field 'featureMessageSpotifyPlayerVoiceNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after this.target is set to
    // null, which is what marks the binding as released.
    ChatAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.textCheck = null;
    target.featureMessageItemSpotifyParent = null;
    target.imageProgressBar = null;
    target.coverSpotify = null;
    target.titleSpotify = null;
    target.artistSpotify = null;
    target.featureMessageSpotifyPlayerVoiceNote = null;
  }
}
