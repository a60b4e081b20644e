/*
 * Wires MediaToolbar's eleven view fields to their ids under a source view and clears them all
 * again on unbind. Every lookup is required, so a layout that lacks any of these ids fails as soon
 * as binding runs, not later when the toolbar first uses the field.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.R;

public class MediaToolbar_ViewBinding implements Unbinder {
  private MediaToolbar target;

  public MediaToolbar_ViewBinding(MediaToolbar target) {
    // The single-argument form searches the toolbar itself for the views.
    this(target, target);
  }

  public MediaToolbar_ViewBinding(MediaToolbar target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // multimedia, texts and playable are declared as plain View, so they are looked up without a
    // type check.
    target.multimedia = Utils.findRequiredView(source, R.id.multimedia, "field 'multimedia'");
    target.texts = Utils.findRequiredView(source, R.id.texts, "field 'texts'");
    target.preview = Utils.findRequiredViewAsType(source, R.id.uploads_preview, "field 'preview'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.uploads_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.uploads_desc, "field 'desc'", TextView.class);
    target.spotify = Utils.findRequiredViewAsType(source, R.id.uploads_spotify, "field 'spotify'", TextView.class);
    target.playable = Utils.findRequiredView(source, R.id.uploads_playable, "field 'playable'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_progress_bar, "field 'imagePlay'", ImageView.class);
    target.spotifyIcon = Utils.findRequiredViewAsType(source, R.id.uploads_spotify_icon, "field 'spotifyIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaToolbar target = this.target;
    // Unbinding twice throws. The first call nulls target and then every field, so the toolbar
    // holds no view references afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.multimedia = null;
    target.texts = null;
    target.preview = null;
    target.title = null;
    target.desc = null;
    target.spotify = null;
    target.playable = null;
    target.progressBar = null;
    target.imagePlay = null;
    target.spotifyIcon = null;
  }
}
