/*
 * Connects the Filter activity's layout to its fields and click handlers, and later undoes that
 * connection. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it, and keeps the views that get listeners so unbind can detach them. Clicks are
 * delivered through DebouncingOnClickListener, which drops a click that arrives right after
 * another. unbind clears every field and listener, and a second call throws.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Filter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Filter target;

  /**
   * These view references exist only so unbind can remove the listeners set on them.
   */
  private View view7f09018b;

  private View view7f090193;

  private View view7f090188;

  private View view7f090198;

  private View view7f09018f;

  private View view7f09018c;

  private View view7f090192;

  public Filter_ViewBinding(Filter target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public Filter_ViewBinding(final Filter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up once and cast separately because the same view fills a field and also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.feature_feeds_filters_cancel, "field 'toolbarButton' and method 'clickOnCancel'");
    target.toolbarButton = Utils.castView(view, R.id.feature_feeds_filters_cancel, "field 'toolbarButton'", TextView.class);
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnCancel();
      }
    });
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_placeholder, "field 'placeholder'", FrameLayout.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_gender, "field 'gender'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_age, "field 'age'", TextView.class);
    target.relations = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_relations, "field 'relations'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_location, "field 'location'", TextView.class);
    target.locationHeader = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_location_text, "field 'locationHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feature_feeds_filters_location_gps_check, "field 'gpsCheck' and method 'onCheckGps'");
    target.gpsCheck = Utils.castView(view, R.id.feature_feeds_filters_location_gps_check, "field 'gpsCheck'", CheckBox.class);
    view7f090193 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires on every checked change, including ones set from code, and passes neither the
        // button nor the new state to onCheckGps.
        target.onCheckGps();
      }
    });
    target.locationGpsHeader = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_location_gps, "field 'locationGpsHeader'", TextView.class);
    target.locationGps = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_location_gps_text, "field 'locationGps'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_search_distance_text, "field 'distanceText'", TextView.class);
    target.distanceSeekbar = Utils.findRequiredViewAsType(source, R.id.feature_feeds_filters_search_distance, "field 'distanceSeekbar'", SeekBar.class);
    // The area views get only a listener and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.feature_feeds_filters_age_area, "method 'clickOnAge'");
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_feeds_filters_relations_area, "method 'clickOnRelations'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnRelations();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_feeds_filters_location_area, "method 'clickOnLocation'");
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_feeds_filters_done, "method 'clickOnDone'");
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnDone();
      }
    });
    // This is a separate view from the GPS checkbox and goes to clickOnGps rather than onCheckGps.
    view = Utils.findRequiredView(source, R.id.feature_feeds_filters_location_gps_area, "method 'clickOnGps'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnGps();
      }
    });
  }

  @Override
  public void unbind() {
    Filter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an exception below still leaves the binding marked as unbound.
    this.target = null;

    target.toolbar = null;
    target.toolbarButton = null;
    target.placeholder = null;
    target.gender = null;
    target.age = null;
    target.relations = null;
    target.location = null;
    target.locationHeader = null;
    target.gpsCheck = null;
    target.locationGpsHeader = null;
    target.locationGps = null;
    target.distanceText = null;
    target.distanceSeekbar = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop referencing it.
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    ((CompoundButton) view7f090193).setOnCheckedChangeListener(null);
    view7f090193 = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
