/*
 * Binds five SendMoment fields to views looked up by id in the given source view, and sets them
 * back to null in unbind.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class SendMoment_ViewBinding implements Unbinder {
  private SendMoment target;

  public SendMoment_ViewBinding(SendMoment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes the constructor
    // throw, naming the field in the message.
    target.toolbarMedia = Utils.findRequiredViewAsType(source, R.id.toolbar_media, "field 'toolbarMedia'", FrameLayout.class);
    target.toolbarOptions = Utils.findRequiredViewAsType(source, R.id.toolbar_options, "field 'toolbarOptions'", FrameLayout.class);
    target.toolbarHashtags = Utils.findRequiredViewAsType(source, R.id.toolbar_hashtags, "field 'toolbarHashtags'", FrameLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.uploads_send_text, "field 'text'", EditText.class);
    target.plan = Utils.findRequiredViewAsType(source, R.id.plan, "field 'plan'", TextView.class);
  }

  @Override
  public void unbind() {
    SendMoment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above rather
    // than touching the target again.
    this.target = null;

    target.toolbarMedia = null;
    target.toolbarOptions = null;
    target.toolbarHashtags = null;
    target.text = null;
    target.plan = null;
  }
}
