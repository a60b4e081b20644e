/*
 * Connects Uploader's views to its fields and clicks. The constructor looks up the toolbar, parent
 * and send button in the source view and fails if any is missing, then sets debounced click
 * listeners that call the activity's send and back. unbind undoes this once by nulling the fields
 * and listeners, and throws if called again.
 */
package com.sellaza.sellaza.ui.features.momentuploader;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Uploader_ViewBinding implements Unbinder {
  private Uploader target;

  private View toolbarSendView;

  private View toolbarBackView;

  /**
   * Without an explicit source, the activity's decor view is searched, so the layout must already
   * be set.
   */
  public Uploader_ViewBinding(Uploader target) {
    this(target, target.getWindow().getDecorView());
  }

  public Uploader_ViewBinding(final Uploader target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    view = Utils.findRequiredView(source, R.id.toolbar_send, "field 'toolbarSend' and method 'send'");
    target.toolbarSend = Utils.castView(view, R.id.toolbar_send, "field 'toolbarSend'", Button.class);
    toolbarSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    Uploader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.parent = null;
    target.toolbarSend = null;

    // Removing the listeners drops the references they hold back to the activity.
    toolbarSendView.setOnClickListener(null);
    toolbarSendView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
