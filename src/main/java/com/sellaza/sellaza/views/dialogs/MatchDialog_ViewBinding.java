/*
 * Binds six view fields of MatchDialog. Clicks on close, to_profile and to_chat go to close(),
 * toProfile() and toChat() through debouncing listeners, which ignore clicks that come too close
 * together. The three clickable views have no field in the dialog, so the binding keeps them in
 * its own fields to detach their listeners in unbind. unbind nulls every field and throws if
 * called a second time.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MatchDialog_ViewBinding implements Unbinder {
  private MatchDialog target;

  private View view2131296430;

  private View view2131297322;

  private View view2131297321;

  public MatchDialog_ViewBinding(MatchDialog target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.h3 = Utils.findRequiredViewAsType(source, R.id.h3, "field 'h3'", ImageView.class);
    target.h4 = Utils.findRequiredViewAsType(source, R.id.h4, "field 'h4'", ImageView.class);
    // main is a plain View, so only its presence is checked, not its type.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // The description names only the method, because this view has no matching field in the
    // dialog.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_profile, "method 'toProfile'");
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_chat, "method 'toChat'");
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChat();
      }
    });
  }

  @Override
  public void unbind() {
    MatchDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.h3 = null;
    target.h4 = null;
    target.main = null;
    target.text1 = null;
    target.text2 = null;

    // Each listener is detached before its view reference is dropped; after that the field is the
    // only thing that would have let unbind reach it.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
  }
}
