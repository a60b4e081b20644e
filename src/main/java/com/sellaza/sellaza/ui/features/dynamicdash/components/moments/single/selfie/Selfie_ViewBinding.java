/*
 * Connects a Selfie to its inflated layout. The constructor looks up each required view by id,
 * stores it in the Selfie's fields and hooks the card container so taps call clickOnProfile.
 * unbind undoes this and may run only once.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.selfie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Selfie_ViewBinding implements Unbinder {
  private Selfie target;

  private View linearLayoutSelfieView;

  public Selfie_ViewBinding(Selfie target) {
    this(target, target);
  }

  public Selfie_ViewBinding(final Selfie target, View source) {
    this.target = target;

    // Each lookup throws with the field named in the message if the id is missing from source or
    // has another view type, so the layout and the fields must stay in step.
    target.singleSelfie = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_moments_single_selfie, "field 'singleSelfie'", ImageView.class);
    target.singleName = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_moments_single_name, "field 'singleName'", TextView.class);
    target.singleOnline = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_moments_single_online, "field 'singleOnline'", ImageView.class);
    target.singleDistanceAge = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_moments_single_distance_age, "field 'singleDistanceAge'", TextView.class);
    target.singleMoments = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_moments_single_moments, "field 'singleMoments'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.feature_dynamic_dash_moments_single_linearlayout_selfie, "method 'clickOnProfile'");
    linearLayoutSelfieView = view;
    // The debouncing listener drops clicks that arrive in the same frame as the one just handled,
    // so a double tap does not open two profile screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnProfile();
      }
    });
  }

  @Override
  public void unbind() {
    Selfie target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleSelfie = null;
    target.singleName = null;
    target.singleOnline = null;
    target.singleDistanceAge = null;
    target.singleMoments = null;

    linearLayoutSelfieView.setOnClickListener(null);
    linearLayoutSelfieView = null;
  }
}
