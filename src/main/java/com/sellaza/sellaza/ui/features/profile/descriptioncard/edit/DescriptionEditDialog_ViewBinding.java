/*
 * Wires DescriptionEditDialog's edit text and save button from an inflated view, and undoes this
 * in unbind.
 */
package com.sellaza.sellaza.ui.features.profile.descriptioncard.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class DescriptionEditDialog_ViewBinding implements Unbinder {
  private DescriptionEditDialog target;

  private View saveView;

  public DescriptionEditDialog_ViewBinding(final DescriptionEditDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the layout, naming the field or method
    // it was meant for.
    target.featureProfilDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.feature_profile_description_edit_text, "field 'featureProfilDescriptionEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feature_profile_description_edit_save, "method 'clickOnSave'");
    saveView = view;
    // The debouncing listener drops further clicks until the main thread has reset it, so a quick
    // double tap calls clickOnSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSave();
      }
    });
  }

  @Override
  public void unbind() {
    DescriptionEditDialog target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureProfilDescriptionEditText = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
