/*
 * Connects PreferencesCard's four annotated fields to views found in the source by id, and routes
 * clicks on the edit view to clickOnEdit. unbind clears those fields and the click listener. Each
 * binding instance can be cleared only once.
 */
package com.sellaza.sellaza.ui.features.profile.preferencescard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PreferencesCard_ViewBinding implements Unbinder {
  private PreferencesCard target;

  /**
   * view7f090243 keeps the edit view so that unbind can detach its listener after the target field
   * is cleared.
   */
  private View view7f090243;

  public PreferencesCard_ViewBinding(PreferencesCard target) {
    // With a single argument, the card itself is the root that the views are searched in.
    this(target, target);
  }

  public PreferencesCard_ViewBinding(final PreferencesCard target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing from the inflated layout. The field description
    // names the field in that error.
    target.featureProfilePreferencescardHeader = Utils.findRequiredView(source, R.id.feature_profile_preferencescard_header, "field 'featureProfilePreferencescardHeader'");
    target.featureProfilePreferencescardText = Utils.findRequiredViewAsType(source, R.id.feature_profile_preferencescard_text, "field 'featureProfilePreferencescardText'", TextView.class);
    target.featureProfilePreferencescardMenu = Utils.findRequiredView(source, R.id.feature_profile_preferencescard_menu, "field 'featureProfilePreferencescardMenu'");
    view = Utils.findRequiredView(source, R.id.feature_profile_preferencescard_edit, "field 'featureProfilePreferencescardEdit' and method 'clickOnEdit'");
    target.featureProfilePreferencescardEdit = view;
    view7f090243 = view;
    // DebouncingOnClickListener passes a click on to clickOnEdit only when it is not part of a
    // rapid series.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnEdit();
      }
    });
  }

  @Override
  public void unbind() {
    PreferencesCard target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureProfilePreferencescardHeader = null;
    target.featureProfilePreferencescardText = null;
    target.featureProfilePreferencescardMenu = null;
    target.featureProfilePreferencescardEdit = null;

    // Removing the listener lets the edit view stop holding a reference to the card through the
    // click handler.
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
  }
}
