/*
 * Connects SelfieCard's annotated fields and click methods to views found by id in the given
 * source view. Each required lookup fails with the quoted field or method description when the id
 * is missing or has the wrong type. The two clickable views are kept in fields so unbind can
 * remove their listeners after nulling every view reference. unbind may run once per binding.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class SelfieCard_ViewBinding implements Unbinder {
  private SelfieCard target;

  /**
   * Holds the photo edit button so unbind can detach its click listener.
   */
  private View view2131296854;

  /**
   * Holds the info view so unbind can detach its click listener.
   */
  private View view2131296848;

  public SelfieCard_ViewBinding(SelfieCard target) {
    // Uses the card itself as the view tree to search.
    this(target, target);
  }

  public SelfieCard_ViewBinding(final SelfieCard target, View source) {
    this.target = target;

    View view;
    target.featureProfileSelfiecardSelfie = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_selfie, "field 'featureProfileSelfiecardSelfie'", ImageView.class);
    target.featureProfileSelfiecardFrame = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_frame, "field 'featureProfileSelfiecardFrame'", FrameLayout.class);
    target.featureProfileSelfiecardNickname = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_nickname, "field 'featureProfileSelfiecardNickname'", TextView.class);
    target.featureProfileSelfiecardCity = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_city, "field 'featureProfileSelfiecardCity'", TextView.class);
    target.featureProfileSelfiecardStatus = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_status, "field 'featureProfileSelfiecardStatus'", ImageView.class);
    target.featureProfileSelfiecardLastseen = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_lastseen, "field 'featureProfileSelfiecardLastseen'", TextView.class);
    target.featureProfileSelfiecardDistance = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_distance, "field 'featureProfileSelfiecardDistance'", TextView.class);
    target.featureProfileSelfiecardProfessionOccupation = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_profession_occupation, "field 'featureProfileSelfiecardProfessionOccupation'", TextView.class);
    target.locationBlock = Utils.findRequiredView(source, R.id.location_block, "field 'locationBlock'");
    // The edit button is both a field and a click target, so it is found once as a plain View and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.feature_profile_selfiecard_selfie_edit, "field 'featureProfileSelfiecardSelfieEdit' and method 'clickOnEditPhoto'");
    target.featureProfileSelfiecardSelfieEdit = Utils.castView(view, R.id.feature_profile_selfiecard_selfie_edit, "field 'featureProfileSelfiecardSelfieEdit'", Button.class);
    view2131296854 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to the card's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnEditPhoto();
      }
    });
    target.featureProfileSelfiecardSelfieShowMessageSwype = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_selfie_show_message_swype, "field 'featureProfileSelfiecardSelfieShowMessageSwype'", TextView.class);
    target.featureProfileSelfiecardMenu = Utils.findRequiredView(source, R.id.feature_profile_selfiecard_menu, "field 'featureProfileSelfiecardMenu'");
    target.featureProfileSelfiecardCloudContent = Utils.findRequiredViewAsType(source, R.id.feature_profile_selfiecard_cloud_content, "field 'featureProfileSelfiecardCloudContent'", RecyclerView.class);
    // The info view has no field on the card; it is only found to attach the clickOnInfo handler.
    view = Utils.findRequiredView(source, R.id.feature_profile_selfiecard_info, "method 'clickOnInfo'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnInfo();
      }
    });
  }

  @Override
  public void unbind() {
    SelfieCard target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureProfileSelfiecardSelfie = null;
    target.featureProfileSelfiecardFrame = null;
    target.featureProfileSelfiecardNickname = null;
    target.featureProfileSelfiecardCity = null;
    target.featureProfileSelfiecardStatus = null;
    target.featureProfileSelfiecardLastseen = null;
    target.featureProfileSelfiecardDistance = null;
    target.featureProfileSelfiecardProfessionOccupation = null;
    target.locationBlock = null;
    target.featureProfileSelfiecardSelfieEdit = null;
    target.featureProfileSelfiecardSelfieShowMessageSwype = null;
    target.featureProfileSelfiecardMenu = null;
    target.featureProfileSelfiecardCloudContent = null;

    // Listeners are removed so the views stop calling into the card once it is unbound.
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
