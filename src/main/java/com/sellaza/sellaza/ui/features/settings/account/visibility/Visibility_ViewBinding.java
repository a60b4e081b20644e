/*
 * Connects Visibility to its layout. The constructor looks up nine views into the fragment's
 * fields and attaches debounced click listeners to three row views, which call clickOnMax,
 * clickOnNormal and clickOnLow. It keeps those three row views in its own fields so that unbind
 * can detach their listeners. unbind clears all nine fields and the three listeners, and it throws
 * if called a second time.
 */
package com.sellaza.sellaza.ui.features.settings.account.visibility;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Visibility_ViewBinding implements Unbinder {
  private Visibility target;

  private View view2131297413;

  private View view2131297419;

  private View view2131297407;

  public Visibility_ViewBinding(final Visibility target, View source) {
    this.target = target;

    View view;
    target.maxTextView = Utils.findRequiredViewAsType(source, R.id.visibility_max_text_more, "field 'maxTextView'", TextView.class);
    target.normalTextView = Utils.findRequiredViewAsType(source, R.id.visibility_normal_text_more, "field 'normalTextView'", TextView.class);
    target.lowTextView = Utils.findRequiredViewAsType(source, R.id.visibility_low_text_more, "field 'lowTextView'", TextView.class);
    target.maxIcon = Utils.findRequiredViewAsType(source, R.id.visibility_max_checkbox, "field 'maxIcon'", CheckBox.class);
    // The normal-checkbox id fills lowIcon and the low-checkbox id fills muteIcon, matching the
    // fragment's annotations.
    target.lowIcon = Utils.findRequiredViewAsType(source, R.id.visibility_normal_checkbox, "field 'lowIcon'", CheckBox.class);
    target.muteIcon = Utils.findRequiredViewAsType(source, R.id.visibility_low_checkbox, "field 'muteIcon'", CheckBox.class);
    target.maxInfo = Utils.findRequiredViewAsType(source, R.id.visibility_max_text_info, "field 'maxInfo'", TextView.class);
    target.normalInfo = Utils.findRequiredViewAsType(source, R.id.visibility_normal_text_info, "field 'normalInfo'", TextView.class);
    target.lowInfo = Utils.findRequiredViewAsType(source, R.id.visibility_low_text_info, "field 'lowInfo'", TextView.class);
    // The rows are bound only for clicks, and no fragment field holds them; findRequiredView
    // throws if an id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.visibility_max, "method 'clickOnMax'");
    view2131297413 = view;
    // The debounced listener ignores a click that follows another too closely, so one quick double
    // tap toggles the extra text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnMax();
      }
    });
    view = Utils.findRequiredView(source, R.id.visibility_normal, "method 'clickOnNormal'");
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.visibility_low, "method 'clickOnLow'");
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLow();
      }
    });
  }

  @Override
  public void unbind() {
    Visibility target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maxTextView = null;
    target.normalTextView = null;
    target.lowTextView = null;
    target.maxIcon = null;
    target.lowIcon = null;
    target.muteIcon = null;
    target.maxInfo = null;
    target.normalInfo = null;
    target.lowInfo = null;

    // Listeners are detached from the stored rows so that they no longer call into the fragment
    // once its views are destroyed.
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
  }
}
