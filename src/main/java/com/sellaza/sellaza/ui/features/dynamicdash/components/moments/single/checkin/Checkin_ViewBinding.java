/*
 * Connects a Checkin to its inflated layout. It looks up four required child views by id into the
 * card's fields and attaches click listeners that call clickOnShowUser and clickOnShowPlan. unbind
 * undoes all of this and can run only once per binding.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Checkin_ViewBinding implements Unbinder {
  private Checkin target;

  private View view7f090265;

  private View view7f090260;

  public Checkin_ViewBinding(Checkin target) {
    // The one-argument form searches the card itself for the child views.
    this(target, target);
  }

  public Checkin_ViewBinding(final Checkin target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has the wrong type.
    target.featureMomentcheckinMap = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_map, "field 'featureMomentcheckinMap'", ImageView.class);
    target.featureMomentcheckinVenuename = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_venuename, "field 'featureMomentcheckinVenuename'", TextView.class);
    target.featureMomentcheckinVenueaddress = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_venueaddress, "field 'featureMomentcheckinVenueaddress'", TextView.class);
    target.featureMomentcheckinVenue = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_venue, "field 'featureMomentcheckinVenue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_user_checkin_show, "method 'clickOnShowUser'");
    // The clickable view is kept so unbind can detach its listener later.
    view7f090265 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does not open the
    // profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_checkin_show, "method 'clickOnShowPlan'");
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowPlan();
      }
    });
  }

  @Override
  public void unbind() {
    Checkin target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureMomentcheckinMap = null;
    target.featureMomentcheckinVenuename = null;
    target.featureMomentcheckinVenueaddress = null;
    target.featureMomentcheckinVenue = null;

    // The listeners are removed so the click views no longer call back into the card.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
  }
}
