/*
 * Connects a DescriptionCard to its inflated layout. The constructor looks up each required child
 * view by id, stores it in the card's fields, and wires the edit and create buttons to the card's
 * click methods through debouncing listeners. unbind reverses all of this by clearing the fields
 * and listeners, and it may be called only once.
 */
package com.sellaza.sellaza.ui.features.profile.descriptioncard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class DescriptionCard_ViewBinding implements Unbinder {
  private DescriptionCard target;

  /**
   * Kept so unbind can detach the click listeners after the card's fields have been set to null.
   */
  private View editView;

  private View createView;

  public DescriptionCard_ViewBinding(DescriptionCard target) {
    // Uses the card itself as the view to search, so the layout must already be inflated into it.
    this(target, target);
  }

  public DescriptionCard_ViewBinding(final DescriptionCard target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and the description string names the
    // field, and the method where there is one, for that error.
    target.featureProfileDescriptioncardHeader = Utils.findRequiredView(source, R.id.feature_profile_descriptioncard_header, "field 'featureProfileDescriptioncardHeader'");
    target.featureProfileDescriptioncardText = Utils.findRequiredViewAsType(source, R.id.feature_profile_descriptioncard_text, "field 'featureProfileDescriptioncardText'", TextView.class);
    target.featureProfileDescriptioncardTextEmpty = Utils.findRequiredViewAsType(source, R.id.feature_profile_descriptioncard_text_empty, "field 'featureProfileDescriptioncardTextEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feature_profile_descriptioncard_edit, "field 'featureProfileDescriptioncardEdit' and method 'clickOnEditDescription'");
    target.featureProfileDescriptioncardEdit = view;
    editView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap opens the edit dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnEditDescription();
      }
    });
    target.featureProfileDescriptioncardMenu = Utils.findRequiredView(source, R.id.feature_descriptioncard_menu, "field 'featureProfileDescriptioncardMenu'");
    view = Utils.findRequiredView(source, R.id.feature_profile_descriptioncard_create, "field 'featureProfileDescriptioncardCreate' and method 'onClick'");
    // The create view is cast to Button, so a different widget type under this id makes binding
    // throw.
    target.featureProfileDescriptioncardCreate = Utils.castView(view, R.id.feature_profile_descriptioncard_create, "field 'featureProfileDescriptioncardCreate'", Button.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DescriptionCard target = this.target;
    // A second unbind fails at once instead of running again on a card that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureProfileDescriptioncardHeader = null;
    target.featureProfileDescriptioncardText = null;
    target.featureProfileDescriptioncardTextEmpty = null;
    target.featureProfileDescriptioncardEdit = null;
    target.featureProfileDescriptioncardMenu = null;
    target.featureProfileDescriptioncardCreate = null;

    // Removing the listeners stops the buttons from keeping the card alive through the anonymous
    // listener classes that capture it.
    editView.setOnClickListener(null);
    editView = null;
    createView.setOnClickListener(null);
    createView = null;
  }

}
