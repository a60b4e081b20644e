/*
 * Runs the screen where the user edits feed filters: gender, age range, relationship types, city
 * or GPS location, and search radius. Tapping a summary row puts one editor (AgeFilter,
 * RelationshipFilter or CityFilter) into the placeholder and turns the toolbar button into "done",
 * which saves that editor's view model into a field before going back. Those fields survive the
 * presenter rebuild in onBackPressed because initPresenter hands them to each new presenter. The
 * done button writes the radius to Preferences, has the presenter update user preferences, and
 * then returns the chosen values to the caller in a result bundle.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilter;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.city.CityFilter;
import com.sellaza.sellaza.ui.features.ufeed.filters.city.CityFilterView;
import com.sellaza.sellaza.ui.features.ufeed.filters.city.CityFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.gendergpsradius.PreferenceGenderGpsRadiusFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.relationship.RelationshipFilter;
import com.sellaza.sellaza.ui.features.ufeed.filters.relationship.RelationshipFilterViewModel;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.ArrayList;
import java.util.List;

import org.webpartners.meigic.views.MeigicActivity;

public class Filter extends MeigicActivity<FilterPresenter, FilterView> implements FilterView {

    @BindView(R.id.feature_feeds_filters_toolbar) Toolbar toolbar;
    @BindView(R.id.feature_feeds_filters_cancel) TextView toolbarButton;

    //GENDER
    @BindView(R.id.feature_feeds_filters_gender) TextView gender;

    //AGE
    @BindView(R.id.feature_feeds_filters_age) TextView age;

    //RELATIONS
    @BindView(R.id.feature_feeds_filters_relations) TextView relations;

    //LOCATION
    @BindView(R.id.feature_feeds_filters_location) TextView location;
    @BindView(R.id.feature_feeds_filters_location_text) TextView locationHeader;
    @BindView(R.id.feature_feeds_filters_location_gps) TextView locationGpsHeader;
    @BindView(R.id.feature_feeds_filters_location_gps_text) TextView locationGps;
    @BindView(R.id.feature_feeds_filters_location_gps_check) CheckBox gpsCheck;

    //DISTANCE
    @BindView(R.id.feature_feeds_filters_search_distance_text) TextView distanceText;
    @BindView(R.id.feature_feeds_filters_search_distance) SeekBar distanceSeekbar;

    //PLACEHOLDER
    @BindView(R.id.feature_feeds_filters_placeholder) FrameLayout placeholder;

    /**
     * True only while an editor sits in the placeholder. It switches both the toolbar button and
     * the back key from leaving the screen to saving the editor and returning to the summary.
     */
    private boolean intoDetailView = false;
    /**
     * Search radius in km, with a default of 50. The seek bar listener never stores less than 50,
     * but setDistancePreference assigns its value unclamped.
     */
    private int distanceFilter = 50;
    /**
     * These view models are kept on the activity so that edits made in a detail editor outlive the
     * presenter, which is discarded and recreated on each return to the summary.
     */
    private PreferenceGenderGpsRadiusFilterViewModel preferenceGenderGpsRadiusFilterViewModel;
    private AgeFilterViewModel ageFilterViewModel;
    private CityFilterViewModel cityFilterViewModel;
    private RelationshipFilterViewModel relationshipFilterViewModel;

    @Override
    protected FilterPresenter initPresenter() {
        FilterPresenter presenter =  new FilterPresenter(this);
        // Only non-null models are passed, so a first presenter keeps its own defaults, while a
        // rebuilt one receives whatever the editors saved.
        if(preferenceGenderGpsRadiusFilterViewModel != null) presenter.setPreferenceGenderGpsRadiusFilterViewModel(preferenceGenderGpsRadiusFilterViewModel);
        if(ageFilterViewModel != null) presenter.setAgeFilterViewModel(ageFilterViewModel);
        if(cityFilterViewModel != null) presenter.setCityFilterViewModel(cityFilterViewModel);
        if(relationshipFilterViewModel != null) presenter.setRelationshipFilterViewModel(relationshipFilterViewModel);

        return presenter;
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);

        setContentView(R.layout.feature_feeds_filters);

        ButterKnife.bind(this);

        toolbar.setContentInsetsAbsolute(0,0);
        setSupportActionBar(toolbar);

        // Range is 0 to 800. Any progress up to 50 is treated as 50: progress 20 shows "50 Km",
        // while progress 300 shows "300 Km". The thumb itself can still sit below 50.
        distanceSeekbar.setMax(800);
        distanceSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                distanceFilter = progress > 50 ? progress : 50;
                distanceText.setText(String.format("%s Km", distanceFilter));
                // presenter can be null here, since onBackPressed clears it before the rebuild and
                // setProgress calls this listener synchronously.
                if (presenter != null) presenter.radiusProgressChanged(distanceFilter);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //UI

    @OnClick(R.id.feature_feeds_filters_cancel)
    void clickOnCancel(){
        // In a detail view this button means "done". An early return below leaves the user in the
        // editor so they can correct the input.
        if (intoDetailView) {
            // The placeholder holds at most one editor, because every row click removes all views
            // before adding the new one.
            View view = placeholder.getChildAt(0);

            if (view instanceof AgeFilter) {
                KeyboardUtils.hideKeyboard(getBaseContext(), view);
                AgeFilterViewModel savedAge = ((AgeFilter) view).save();
                // A null from save means the age input was not accepted, so nothing is stored and
                // the editor stays open.
                if (savedAge == null) return;
                ageFilterViewModel = savedAge;
            } else if (view instanceof RelationshipFilter) {
                // The selection is checked before saving. If the presenter rejects it, a snackbar
                // explains why and the editor stays open.
                if (!presenter.isRelationshipFilterValid(((RelationshipFilter) view).getSelectionTypesFromAdapter())) {
                    WPSnackbar wpSnackbar = new WPSnackbar(view.getContext());
                    wpSnackbar.overlaysStatusbar()
                            .make(view, R.string.fragment_menu_filters_check_is_valid, -1).show();
                    return;
                }
                relationshipFilterViewModel = ((RelationshipFilter) view).save();
                if (relationshipFilterViewModel == null) return;
            } else if (view instanceof CityFilter) {
                cityFilterViewModel = ((CityFilter) view).save();
                // Picking a city turns the GPS preference off, but only once the gender/GPS/radius
                // model is known. This happens even if save then returns null.
                if (preferenceGenderGpsRadiusFilterViewModel!=null){
                    presenter.setLocationGpsPreference(false);
                    presenter.checkGpsChanged(false);
                }
                if (cityFilterViewModel == null) return;
            }
        }
        // Outside a detail view this leaves the screen. Inside one, the overridden onBackPressed
        // rebuilds the summary instead.
        onBackPressed();
    }

    @OnClick(R.id.feature_feeds_filters_age)
    void clickOnAge(){
        placeholder.removeAllViews();
        placeholder.addView(AgeFilter.build(this, presenter.getMinAge(), presenter.getMaxAge()));
        intoDetailView = true;
        toolbarButton.setText(R.string.fragment_toolbar_filters_done);
    }

    @OnClick(R.id.feature_feeds_filters_relations)
    void clickOnRelations(){
        placeholder.removeAllViews();
        // Preselects the previously saved relationship types, or passes null when none are saved
        // yet.
        placeholder.addView(RelationshipFilter.build(this, (presenter.getRelationshipFilterViewModel() != null) ? presenter.getRelationshipFilterViewModel().types : null));
        intoDetailView = true;
        toolbarButton.setText(R.string.fragment_toolbar_filters_done);
    }

    @OnClick(R.id.feature_feeds_filters_location)
    void clickOnLocation(){
        placeholder.removeAllViews();
        // Reopens the editor with the saved city when there is one. Otherwise it shows an empty
        // editor.
        if(cityFilterViewModel != null && cityFilterViewModel.cityModel != null)
            placeholder.addView(CityFilter.build(this, cityFilterViewModel.cityModel));
        else
            placeholder.addView(new CityFilter(this));
        intoDetailView = true;
        toolbarButton.setText(R.string.fragment_toolbar_filters_done);
    }

    @OnClick(R.id.feature_feeds_filters_done)
    void clickOnDone(){
        // The radius and refresh flag are written before the presenter update, so they persist
        // even if the presenter is null or its update never calls back.
        Preferences.saveInt(Preferences.SEARCH_RADIUS_KM, distanceFilter);
        Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);

        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();

        // The result is set only inside the callback, so the caller gets the bundle after the
        // preferences update completes. Without a presenter the activity finishes with no result
        // set, which defaults to RESULT_CANCELED.
        if(presenter != null) presenter.updateUserPreferences(() -> {
            bundle.putInt("feed_filter_int", presenter.getFeedFilterPreference());
            bundle.putInt("feed_filter_minage", presenter.getMinAgePreference());
            bundle.putInt("feed_filter_maxage", presenter.getMaxAgePreference());
            bundle.putParcelableArrayList("feed_filter_relations", (ArrayList<? extends Parcelable>) presenter.getRelationsPreference());
            bundle.putParcelable("feed_filter_location", presenter.getLocationPreference());
            bundle.putInt("feed_filter_distance_int", presenter.getDistanceFilter());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        else finish();
    }

    @OnClick(R.id.feature_feeds_filters_location_gps)
    void clickOnGps(){
        // Tapping the row toggles the checkbox. setChecked fires onCheckGps, which stores the
        // preference and restyles the rows; then the presenter is told about the new state.
        gpsCheck.setChecked(!gpsCheck.isChecked());
        presenter.checkGpsChanged(gpsCheck.isChecked());
    }

    @OnCheckedChanged(R.id.feature_feeds_filters_location_gps_check)
    void onCheckGps(){
        presenter.setLocationGpsPreference(gpsCheck.isChecked());
        configureStyleCityGps();
    }

    @Override
    public void setGpsPreference(boolean autoDetect) {
        // If the state changes, this also fires onCheckGps, which writes the value back to the
        // presenter. The direct restyle covers the case where the state is unchanged.
        gpsCheck.setChecked(autoDetect);
        configureStyleCityGps();
    }

    private void configureStyleCityGps(){
        // When checked, the GPS rows are highlighted and the city rows dimmed; when unchecked, the
        // colours are reversed.
        if(gpsCheck.isChecked()){
            locationGpsHeader.setTextColor(ContextCompat.getColor(this, R.color.popup_background));
            locationGps.setTextColor(ContextCompat.getColor(this, R.color.app_title));

            locationHeader.setTextColor(ContextCompat.getColor(this, R.color.app_field_description));
            location.setTextColor(ContextCompat.getColor(this, R.color.app_field_description));
        }else {
            locationGpsHeader.setTextColor(ContextCompat.getColor(this, R.color.app_field_description));
            locationGps.setTextColor(ContextCompat.getColor(this, R.color.app_field_description));

            locationHeader.setTextColor(ContextCompat.getColor(this, R.color.app_title));
            location.setTextColor(ContextCompat.getColor(this, R.color.popup_background));
        }
    }

    @Override
    public void setGender(int filter) {
        // 1 selects men, 2 selects women, and any other value shows people.
        if(filter == 1) gender.setText(R.string.sellaza_gender_plurals_man);
        else if(filter == 2) gender.setText(R.string.sellaza_gender_plurals_woman);
        else gender.setText(R.string.sellaza_gender_plurals_people);
    }

    @Override
    public void setAgeRange(int minAge, int maxAge) {
        // For example, 18 and 30 produce "18 y 30 años".
        age.setText(minAge + " y " + maxAge + " años");
    }

    @Override
    public void setRelations(List<String> filter) {
        if (filter!= null ) {
            StringBuilder builder = new StringBuilder();
            for (String string : filter) {
                // Each entry is lowercased and followed by ", ", and the final ", " is cut off, so
                // ["A","B"] becomes "a, b". A null or empty list leaves the text unchanged.
                builder.append(string.toLowerCase()).append(", ");
            }
            if(builder.toString().length() > 2) relations.setText(builder.toString().substring(0, builder.toString().length()-2));
        }
    }

    @Override
    public void setLocation(String city) {
        location.setText(city);
    }

    @Override
    public void setDistancePreference(int distance) {
        // No clamp is applied here. setProgress triggers onProgressChanged, which raises values
        // below 50 to 50 and notifies the presenter.
        this.distanceFilter = distance;
        distanceText.setText(distanceFilter + " Km");
        distanceSeekbar.setProgress(distanceFilter);
    }

    @Override
    public void setAgeFilterViewModel(AgeFilterViewModel ageFilterViewModel) {
        this.ageFilterViewModel = ageFilterViewModel;
    }

    @Override
    public void setCityFilterViewModel(CityFilterViewModel cityFilterViewModel) {
        this.cityFilterViewModel = cityFilterViewModel;
    }

    @Override
    public void setRelationshipFilterViewModel(RelationshipFilterViewModel relationshipFilterViewModel) {
        this.relationshipFilterViewModel = relationshipFilterViewModel;
    }

    @Override
    public void setPreferenceGenderGpsRadiusFilterViewModel(PreferenceGenderGpsRadiusFilterViewModel preferenceGenderGpsRadiusFilterViewModel) {
        this.preferenceGenderGpsRadiusFilterViewModel = preferenceGenderGpsRadiusFilterViewModel;
    }

    @Override
    public void onBackPressed() {
        // Leaving a detail view re-runs onStart with a new presenter, which gets the view models
        // kept here, rebuilds the layout through initView and refreshes the summary rows.
        // toolbarButton is updated after the rebind, so it points at the new view.
        if(intoDetailView) {
            presenter = null;
            onStart();
            intoDetailView = false;
            toolbarButton.setText(R.string.fragment_toolbar_filters_cancel);
        } else super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Handles a returned city only when a CityFilterView is currently in the placeholder.
            // The picked CityModel arrives under the "city" extra.
            if (requestCode == 0x22b) {
                View view = placeholder.getChildAt(0);
                if (view instanceof CityFilterView) {
                    final CityModel cityModel = data.getParcelableExtra("city");
                    CityFilterView cityFilterView = ((CityFilterView) view);
                    // The saved model is kept in the field so that done and back use the new city,
                    // and its name is shown in the editor immediately.
                    cityFilterViewModel = cityFilterView.save(cityModel);
                    cityFilterView.setCity(cityFilterViewModel.cityModel.name);
                }
            }
        }
    }
}
