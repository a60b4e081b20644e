/*
 * One clickable status card that shows a title and a content area styled from a StatusBoxModel,
 * and opens the screen matching the box type when tapped. build stores the model on the presenter,
 * and the presenter's setup calls configViewBox with it. The click handler asks the presenter for
 * the type, so the model must be set before either one runs. Colours come from ConfigModel strings
 * and the shown values from the User in the model.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status.box;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.dynamicdash.StatusBoxModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Box extends MeigicViewGroup<BoxPresenter, BoxView> implements BoxView {

  /**
   * These three views are set by ButterKnife when initView binds the inflated layout.
   */
  @BindView(R.id.feature_dynamic_dash_status_box_cardview) CardView boxCardView;
  @BindView(R.id.feature_dynamic_dash_status_box_title) TextView boxTitle;
  @BindView(R.id.feature_dynamic_dash_status_box_content) FrameLayout boxContent;

  public Box(Context context) {
    super(context);
  }

  public Box(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Box(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The presenter must already exist at this point, since setStatusBox forwards straight to it.
   */
  public static Box build(Context context, StatusBoxModel statusBox) {
    Box box = new Box(context);
    box.setStatusBox(statusBox);
    return box;
  }

  @Override protected BoxPresenter initPresenter() {
    return new BoxPresenter(this);
  }

  @Override protected void initView() {
    View rootView = inflate(getContext(), R.layout.feature_dynamicdash_status_box, this);
    ButterKnife.bind(rootView);

    // The refresh flag is saved before any route, so every tap marks the dynamic dashboard for
    // reload whichever screen opens. Each branch casts the context to DashboardActivity, which
    // throws if the box is hosted in any other context.
    boxCardView.setOnClickListener(v -> {
      Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
      switch (presenter.getStatusBoxType()) {
        case VISIBILITY:
          MarketingServices.get().sendDynamicDashEventVisibility(getContext());
          // Opens settings with the visibility section extra set to 0.
          Router.get()
              .from((DashboardActivity) getContext())
              .to()
              .settings()
              .with("settings_section_visibility", 0)
              .start();
          break;
        case NOTIFICATIONS:
          ((DashboardActivity) getContext()).startNotifications(false);
          break;
        case TEMPERATURE:
          Router.get().from((DashboardActivity) getContext()).to().temperature().start();
          break;
        // GPS and RADIUS open the same filters screen and differ only in the event they log.
        case GPS:
          MarketingServices.get().sendDynamicDashEventLocationFilter(getContext());
          ((DashboardActivity) getContext()).startFilters(false);
          break;
        case RADIUS:
          MarketingServices.get().sendDynamicDashEventRadiusFilter(getContext());
          ((DashboardActivity) getContext()).startFilters(false);
          break;
      }
    });
  }

  @Override public void configViewBox(StatusBoxModel statusBox) {
    // Clearing first stops a repeated call from stacking a second content layout next to the first
    // one.
    boxContent.removeAllViews();
    View boxContentView;
    switch (statusBox.type) {
      case VISIBILITY:
        boxTitle.setText(getContext().getResources()
            .getString(R.string.ui_features_dynamicdash_status_title_visibility));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // config colour used in this method must be a valid colour string.
        boxTitle.setTextColor(Color.parseColor(statusBox.config.sectionTextColor));
        // With boxContent as root, the layout is attached to it and boxContent itself is returned,
        // so the findViewById calls below search the newly added content.
        boxContentView = inflate(getContext(),
            R.layout.feature_dynamicdash_status_box_content_text_icon, boxContent);
        // Only 101, 102 and 103 are handled, and any other value leaves the content with no text,
        // icon or background set. 101 uses the visibility colours; 102 and 103 share the normal
        // visibility colours and differ only in their text and icon.
        switch (statusBox.infoBox.volume) {
          case 101:
            boxContent.setBackgroundColor(Color.parseColor(statusBox.config.visibilityBgColor));
            ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setText(
                getContext().getResources()
                    .getString(R.string.ui_features_dynamicdash_status_visibility_text_high));
            ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setTextColor(
                Color.parseColor(statusBox.config.visibilityTextColor));
            ((ImageView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_icon))
                .setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.appmenu_volume_max));
            break;
          case 102:
            boxContent.setBackgroundColor(
                Color.parseColor(statusBox.config.normalVisibilityBgColor));
            ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setText(
                getContext().getResources()
                    .getString(R.string.ui_features_dynamicdash_status_visibility_text_normal));
            ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setTextColor(
                Color.parseColor(statusBox.config.normalVisibilityTextColor));
            ((ImageView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_icon))
                .setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.appmenu_volume_low));
            break;
          case 103:
            boxContent.setBackgroundColor(
                Color.parseColor(statusBox.config.normalVisibilityBgColor));
            ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setText(
                getContext().getResources()
                    .getString(R.string.ui_features_dynamicdash_status_visibility_text_low));
            ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setTextColor(
                Color.parseColor(statusBox.config.normalVisibilityTextColor));
            ((ImageView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_icon))
                .setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.appmenu_volume_mute));
            break;
        }
        break;
      case NOTIFICATIONS:
        boxTitle.setText(getContext().getResources()
            .getString(R.string.ui_features_dynamicdash_status_title_recommendations));
        boxTitle.setTextColor(Color.parseColor(statusBox.config.sectionTextColor));
        boxContent.setBackgroundColor(Color.parseColor(statusBox.config.buttonBgColor));
        boxContentView = inflate(getContext(),
            R.layout.feature_dynamicdash_status_box_content_text, boxContent);
        ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setText(
            String.valueOf(statusBox.infoBox.countNotifications));
        ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setTextColor(
            Color.parseColor(statusBox.config.buttonTextColor));
        break;
      case TEMPERATURE:
        boxTitle.setText(getContext().getResources()
            .getString(R.string.ui_features_dynamicdash_status_title_temperature));
        boxTitle.setTextColor(Color.parseColor(statusBox.config.sectionTextColor));
        boxContent.setBackgroundColor(Color.parseColor(statusBox.config.buttonBgColor));
        boxContentView = inflate(getContext(),
            R.layout.feature_dynamicdash_status_box_content_text, boxContent);
        String temperature;
        // Balance falls into three bands: below 26 is low, 26 to 70 is middle, and 71 or more is
        // high. For example, 25 gives low, 26 gives middle and 71 gives high.
        if (statusBox.infoBox.balance < 26) {
          temperature = getContext().getString(R.string.fragment_temperature_up_tlow)
              .toLowerCase();
        } else if (statusBox.infoBox.balance > 25 && statusBox.infoBox.balance < 71) {
          temperature = getContext().getString(R.string.fragment_temperature_up_tmiddle)
              .toLowerCase();
        } else {
          temperature = getContext().getString(R.string.fragment_temperature_up_thigh)
              .toLowerCase();
        }
        // The chosen string was lowercased above, and here only its first character is uppercased,
        // so an all-caps resource ends up with just an initial capital.
        temperature = temperature.substring(0, 1).toUpperCase() + temperature.substring(1);
        ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setText(
            temperature);
        ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setTextColor(
            Color.parseColor(statusBox.config.buttonTextColor));
        break;
      case GPS:
        boxTitle.setText(
            getContext().getResources().getString(R.string.ui_features_dynamicdash_status_title_gps));
        boxTitle.setTextColor(Color.parseColor(statusBox.config.sectionTextColor));
        boxContent.setBackgroundColor(Color.parseColor(statusBox.config.buttonBgColor));
        boxContentView = inflate(getContext(),
            R.layout.feature_dynamicdash_status_box_content_text_check, boxContent);
        CheckBox checkBox = boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_check);
        // The checkbox only mirrors filterByGps, and nothing here writes a change back to the
        // model or preferences.
        checkBox.setChecked(statusBox.infoBox.filterByGps);
        break;
      case RADIUS:
        boxTitle.setText(getContext().getResources()
            .getString(R.string.ui_features_dynamicdash_status_title_radius));
        boxTitle.setTextColor(Color.parseColor(statusBox.config.sectionTextColor));
        boxContent.setBackgroundColor(Color.parseColor(statusBox.config.buttonBgColor));
        boxContentView = inflate(getContext(),
            R.layout.feature_dynamicdash_status_box_content_text, boxContent);
        ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setText(
            getContext().getString(R.string.ui_features_dynamicdash_status_data_radius,
                String.valueOf(statusBox.infoBox.filterRadius)));
        ((TextView) boxContentView.findViewById(R.id.feature_dynamic_dash_status_box_content_text)).setTextColor(
            Color.parseColor(statusBox.config.buttonTextColor));
        break;
    }
  }

  /**
   * Only stores the model on the presenter; nothing is redrawn until the presenter's setup calls
   * configViewBox.
   */
  public void setStatusBox(StatusBoxModel statusBox) {
    presenter.setStatusBox(statusBox);
  }
}
