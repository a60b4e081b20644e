/*
 * Looks up the dialog's tab strip, pager and save button in the given view, stores the first two
 * in the dialog's fields and routes save clicks to clickOnDone. unbind clears those fields and the
 * click listener so the dialog no longer holds its views.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sellaza.sellaza.R;

public class InfoEditDialog_ViewBinding implements Unbinder {
  private InfoEditDialog target;

  private View saveView;

  public InfoEditDialog_ViewBinding(InfoEditDialog target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.feature_profile_info_editor_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.feature_profile_info_editor_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.feature_profile_preferences_editor_save, "method 'clickOnDone'");
    saveView = view;
    // Drops clicks that arrive too soon after an accepted one, so a quick double tap does not
    // start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnDone();
      }
    });
  }

  @Override
  public void unbind() {
    InfoEditDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
