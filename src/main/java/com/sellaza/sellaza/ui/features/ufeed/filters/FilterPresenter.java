/*
 * Keeps the feed filter screen's four filter models in step with the signed-in user's profile and
 * pushes their values to the view. setup fetches the profile without cache and builds only the
 * models that are still missing, so edits made in sub-screens survive a rerun. Sub-screen setters
 * replace a whole model and redraw its part, while checkGpsChanged and radiusProgressChanged
 * change the gender/GPS/radius model in place. updateUserPreferences copies the models back into
 * the loaded user and saves preferences, then the profile, calling its callback only after both
 * succeed. The getters fall back to fixed defaults (18, 99, 50) while no user is loaded.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.mappers.MapperUtils;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.domain.models.ProfilePreferences;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfilePreferencesUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.city.CityFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.gendergpsradius.PreferenceGenderGpsRadiusFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.relationship.RelationshipFilterViewModel;

import java.util.ArrayList;
import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action0;

public class FilterPresenter extends MeigicPresenter<FilterView> {

  /**
   * Profile from the latest ObtainMyProfileUseCase result; null until that asynchronous call
   * returns and after destroy, and while null updateUserPreferences does nothing and the getters
   * return defaults.
   */
  private User user;

  /**
   * The four models hold what the user has picked on screen, and updateUserPreferences reads them
   * as the values to save.
   */
  private AgeFilterViewModel ageFilterViewModel;
  private CityFilterViewModel cityFilterViewModel;
  private RelationshipFilterViewModel relationshipFilterViewModel;
  private PreferenceGenderGpsRadiusFilterViewModel preferenceGenderGpsRadiusFilterViewModel;


  public FilterPresenter(FilterView view) {
    super(view);
  }

  @Override
  public void setup() {
    // If even one model is missing the profile must be fetched first, but the per-model null
    // checks below rebuild only the missing ones.
    if (preferenceGenderGpsRadiusFilterViewModel == null ||
            ageFilterViewModel == null ||
            relationshipFilterViewModel == null ||
            cityFilterViewModel == null) {
      new ObtainMyProfileUseCase().noCache().execute(user -> {
        this.user = user;

        if (preferenceGenderGpsRadiusFilterViewModel == null) {
          // When the user has no genderWant, the gender id falls back to 3.
          preferenceGenderGpsRadiusFilterViewModel = new PreferenceGenderGpsRadiusFilterViewModel(this.user.genderWant != null ? this.user.genderWant.id : 3, this.user.filterByGps, this.user.filterRadius);
        }

        if (ageFilterViewModel == null) {
          ageFilterViewModel = new AgeFilterViewModel(this.user.minAge, this.user.maxAge);
        }

        if (relationshipFilterViewModel == null) {
          relationshipFilterViewModel = new RelationshipFilterViewModel(this.user.relationsWanted);
        }

        if (cityFilterViewModel == null) {
          cityFilterViewModel = new CityFilterViewModel(this.user.location);
        }

        // The view receives the model objects before the single values, so its own model
        // references match the presenter's.
        updateFilterViewModelsInView();

        view.setGender(preferenceGenderGpsRadiusFilterViewModel.genderWant);
        view.setGpsPreference(preferenceGenderGpsRadiusFilterViewModel.filterByGps);
        view.setDistancePreference(preferenceGenderGpsRadiusFilterViewModel.distanceRadius);

        view.setAgeRange(ageFilterViewModel.minAge, ageFilterViewModel.maxAge);

        view.setRelations(MapperUtils.map(relationshipFilterViewModel.types, relationModel -> relationModel.value));

        view.setLocation(cityFilterViewModel.cityModel.name);

      }, Throwable::printStackTrace);

    } else {
      // Every model already exists, so the screen is redrawn from them at once; the refetch below
      // only refreshes user for saving and does not touch the models or the view.
      view.setGender(preferenceGenderGpsRadiusFilterViewModel.genderWant);
      view.setGpsPreference(preferenceGenderGpsRadiusFilterViewModel.filterByGps);
      view.setDistancePreference(preferenceGenderGpsRadiusFilterViewModel.distanceRadius);
      view.setAgeRange(ageFilterViewModel.minAge, ageFilterViewModel.maxAge);
      view.setRelations(MapperUtils.map(relationshipFilterViewModel.types, relationModel -> relationModel.value));
      view.setLocation(cityFilterViewModel.cityModel.name);
      new ObtainMyProfileUseCase().noCache().execute(user -> this.user = user, Throwable::printStackTrace);
    }
  }

  /**
   * Hands the view the same model instances the presenter holds, so in-place changes made here are
   * visible to the view too.
   */
  private void updateFilterViewModelsInView() {
    view.setAgeFilterViewModel(ageFilterViewModel);
    view.setCityFilterViewModel(cityFilterViewModel);
    view.setRelationshipFilterViewModel(relationshipFilterViewModel);
    view.setPreferenceGenderGpsRadiusFilterViewModel(preferenceGenderGpsRadiusFilterViewModel);
  }

  /**
   * Clears user and the age, city and relationship models, so the next setup takes the fetch path
   * and rebuilds those three from a fresh profile.
   */
  @Override
  public void destroy() {
    user = null;
    ageFilterViewModel = null;
    cityFilterViewModel = null;
    relationshipFilterViewModel = null;
  }

  /**
   * A null model is ignored and the view keeps showing its current values.
   */
  public void setPreferenceGenderGpsRadiusFilterViewModel(PreferenceGenderGpsRadiusFilterViewModel model) {
    if (model != null) {
      this.preferenceGenderGpsRadiusFilterViewModel = model;
      view.setGender(preferenceGenderGpsRadiusFilterViewModel.genderWant);
      view.setGpsPreference(preferenceGenderGpsRadiusFilterViewModel.filterByGps);
      view.setDistancePreference(preferenceGenderGpsRadiusFilterViewModel.distanceRadius);
    }
  }

  public void setAgeFilterViewModel(AgeFilterViewModel model) {
    if (model != null) {
      this.ageFilterViewModel = model;
      view.setAgeRange(ageFilterViewModel.minAge, ageFilterViewModel.maxAge);
    }
  }

  /**
   * A model with no city selected leaves the current city model and the shown location unchanged.
   */
  public void setCityFilterViewModel(CityFilterViewModel model) {
    if (model.cityModel != null) {
      this.cityFilterViewModel = model;
      view.setLocation(cityFilterViewModel.cityModel.name);
    }
  }

  /**
   * Accepted only when types is non-null; the view shows each type's value string.
   */
  public void setRelationshipFilterViewModel(RelationshipFilterViewModel model) {
    if (model.types != null) {
      this.relationshipFilterViewModel = model;
      view.setRelations(MapperUtils.map(relationshipFilterViewModel.types, relationModel -> relationModel.value));
    }
  }

  public RelationshipFilterViewModel getRelationshipFilterViewModel() {
    return relationshipFilterViewModel;
  }

  /**
   * Sends 0 to the data store mediator and returns that same 0.
   */
  public int getFeedFilterPreference() {
    int feedFilterPreference = 0;
    SellazaApplication.getDataStoreMediator().updateFeedFilterPreference(feedFilterPreference);
    return feedFilterPreference;
  }

  public void updateUserPreferences(Action0 onChangesSaved) {
    if (user != null) {
      if (cityFilterViewModel != null) {
        user.location = cityFilterViewModel.cityModel;
      }

      ProfilePreferences profilePreferences = new ProfilePreferences();

      // Each chained assignment writes the same value into both the user and the request; when a
      // model is missing, the user's current value is sent back unchanged.
      profilePreferences.min_age = user.minAge = ageFilterViewModel != null ? ageFilterViewModel.minAge : user.minAge;
      profilePreferences.max_age = user.maxAge = ageFilterViewModel != null ? ageFilterViewModel.maxAge : user.maxAge;

      // An empty relationship selection keeps the user's previous relations, so a save never sends
      // an empty list.
      profilePreferences.relations_wanted = user.relationsWanted = relationshipFilterViewModel != null && !relationshipFilterViewModel.types.isEmpty() ? relationshipFilterViewModel.types : user.relationsWanted;

      profilePreferences.filter_radius = user.filterRadius = preferenceGenderGpsRadiusFilterViewModel != null ? preferenceGenderGpsRadiusFilterViewModel.distanceRadius : user.filterRadius;
      profilePreferences.filter_by_gps = user.filterByGps = preferenceGenderGpsRadiusFilterViewModel != null ? preferenceGenderGpsRadiusFilterViewModel.filterByGps : user.filterByGps;

      // Preferences are saved first and the full profile second, using the already updated user; a
      // failure in either is only printed, and onChangesSaved then never runs.
      new UpdateProfilePreferencesUseCase(profilePreferences).execute(user_ -> new UpdateProfileUseCase(user).execute(user1 -> onChangesSaved.call(), Throwable::printStackTrace), Throwable::printStackTrace);
    }
  }

  /**
   * Updates the loaded user and the local preference at once, without going through the models or
   * a server call.
   */
  public void setLocationGpsPreference(boolean gps) {
    if (user != null) {
      user.filterByGps = gps;
    }
    Preferences.saveBoolean(Preferences.FEED_LOCATION_PREF, gps);
  }

  public void setDistancePreference(int meters) {
    if (user != null) {
      user.filterRadius = meters;
    }
    Preferences.saveInt(Preferences.FEED_DISTANCE_PREF, meters);
  }

  /**
   * Reads only the loaded user, unlike getMinAge, which prefers the age model's value.
   */
  int getMinAgePreference() {
    return user != null && user.minAge != null ? user.minAge : 18;
  }

  public int getMaxAgePreference() {
    return user != null && user.maxAge != null ? user.maxAge : 99;
  }

  public List<Type> getRelationsPreference() {
    return user != null && user.relationsWanted != null ? user.relationsWanted : new ArrayList<>();
  }

  /**
   * A location on the loaded user takes priority over the city model's city; null when neither has
   * one.
   */
  public CityModel getLocationPreference() {
    if (user != null && user.location != null) {
      return user.location;
    } else if (cityFilterViewModel != null && cityFilterViewModel.cityModel != null) {
      return cityFilterViewModel.cityModel;
    } else {
      return null;
    }
  }

  public int getDistanceFilter() {
    return user != null && user.filterRadius != null ? user.filterRadius : 50;
  }

  /**
   * True only for a non-null list holding at least one type.
   */
  public boolean isRelationshipFilterValid(List<Type> types) {
    return (types != null && types.size() > 0);
  }

  /**
   * Prefers the age model, then the user's value, then 18.
   */
  public int getMinAge() {
    return ageFilterViewModel != null ? ageFilterViewModel.minAge : (user != null && user.minAge != null ? user.minAge : 18);
  }

  public int getMaxAge() {
    return ageFilterViewModel != null ? ageFilterViewModel.maxAge : (user != null && user.maxAge != null ? user.maxAge : 99);
  }

  /**
   * Changes the shared model in place and re-sends it, so the view redraws from the updated
   * instance.
   */
  public void checkGpsChanged(boolean checked) {
    if (preferenceGenderGpsRadiusFilterViewModel != null) {
      preferenceGenderGpsRadiusFilterViewModel.filterByGps = checked;
      view.setPreferenceGenderGpsRadiusFilterViewModel(preferenceGenderGpsRadiusFilterViewModel);
    }
  }

  public void radiusProgressChanged(int progress) {
    if (preferenceGenderGpsRadiusFilterViewModel != null) {
      preferenceGenderGpsRadiusFilterViewModel.distanceRadius = progress;
      view.setPreferenceGenderGpsRadiusFilterViewModel(preferenceGenderGpsRadiusFilterViewModel);
    }
  }
}
