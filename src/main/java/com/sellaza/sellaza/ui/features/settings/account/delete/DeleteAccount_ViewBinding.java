/*
 * Connects a DeleteAccount fragment to its layout. It finds the two required buttons by id and
 * installs debouncing click listeners that call the fragment's deleteProfile and muteProfile.
 * unbind reverses this wiring and may run only once per binding.
 */
package com.sellaza.sellaza.ui.features.settings.account.delete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class DeleteAccount_ViewBinding implements Unbinder {
  private DeleteAccount target;

  private View deleteProfileView;

  private View muteProfileView;

  public DeleteAccount_ViewBinding(final DeleteAccount target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // target method in that error.
    view = Utils.findRequiredView(source, R.id.deleteProfile, "method 'deleteProfile'");
    deleteProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.muteProfile, "method 'muteProfile'");
    muteProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.muteProfile();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding that is already cleared, so a repeated unbind fails at once
    // instead of dereferencing the nulled views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    deleteProfileView.setOnClickListener(null);
    deleteProfileView = null;
    muteProfileView.setOnClickListener(null);
    muteProfileView = null;
  }
}
