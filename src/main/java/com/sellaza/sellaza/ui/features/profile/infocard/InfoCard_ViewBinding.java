/*
 * Connects InfoCard's bound fields and click methods to the inflated layout, and undoes that on
 * unbind. The constructor looks up each required view by id, stores it into the card's fields, and
 * attaches debouncing listeners that call clickOnMore and clickOnEdit. The two clickable views are
 * also kept here so that unbind can detach their listeners. unbind nulls every field and may run
 * only once.
 */
package com.sellaza.sellaza.ui.features.profile.infocard;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class InfoCard_ViewBinding implements Unbinder {
  private InfoCard target;

  /**
   * These hold the show-more and edit views so unbind can remove their click listeners.
   */
  private View view7f090229;

  private View view7f090226;

  public InfoCard_ViewBinding(InfoCard target) {
    // Searches the card itself as the root; this is the path taken by ButterKnife.bind(v) in
    // initView.
    this(target, target);
  }

  public InfoCard_ViewBinding(final InfoCard target, View source) {
    this.target = target;

    View view;
    target.featureProfileInfocardHeader = Utils.findRequiredView(source, R.id.feature_profile_infocard_header, "field 'featureProfileInfocardHeader'");
    target.featureProfileInfocardCloud = Utils.findRequiredViewAsType(source, R.id.feature_profile_infocard_cloud, "field 'featureProfileInfocardCloud'", ListView.class);
    // Throws if the view is missing, naming both the field and the method; castView then checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.feature_profile_infocard_showmore, "field 'featureProfileInfocardShowmore' and method 'clickOnMore'");
    target.featureProfileInfocardShowmore = Utils.castView(view, R.id.feature_profile_infocard_showmore, "field 'featureProfileInfocardShowmore'", TextView.class);
    view7f090229 = view;
    // The debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnMore();
      }
    });
    target.featureProfileInfocardMenu = Utils.findRequiredView(source, R.id.feature_profile_infocard_menu, "field 'featureProfileInfocardMenu'");
    view = Utils.findRequiredView(source, R.id.feature_profile_infocard_edit, "field 'featureProfileInfocardEdit' and method 'clickOnEdit'");
    // The edit field is a plain View, so no cast is needed.
    target.featureProfileInfocardEdit = view;
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnEdit();
      }
    });
  }

  @Override
  public void unbind() {
    InfoCard target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureProfileInfocardHeader = null;
    target.featureProfileInfocardCloud = null;
    target.featureProfileInfocardShowmore = null;
    target.featureProfileInfocardMenu = null;
    target.featureProfileInfocardEdit = null;

    // Removing the listeners drops their references to the card along with the views.
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
  }
}
