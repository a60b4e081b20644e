/*
 * Contract the presenter uses to draw the filter screen: the first group of setters shows single
 * values such as an age range, a city name or relation labels, and the second group hands the view
 * the presenter's own filter model objects, which the presenter may later change in place.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters;

import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.city.CityFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.gendergpsradius.PreferenceGenderGpsRadiusFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.relationship.RelationshipFilterViewModel;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface FilterView extends MeigicView {

  void setAgeRange(int min, int max);
  void setLocation(String city);
  void setGpsPreference(boolean value);
  void setGender(int genderWant);
  void setRelations(List<String> relations);
  void setDistancePreference(int meters);

  /**
   * The model setters give the view the exact instances the presenter keeps, not copies.
   */
  void setAgeFilterViewModel(AgeFilterViewModel ageFilterViewModel);

  void setCityFilterViewModel(CityFilterViewModel cityFilterViewModel);

  void setRelationshipFilterViewModel(RelationshipFilterViewModel relationshipFilterViewModel);

  void setPreferenceGenderGpsRadiusFilterViewModel(PreferenceGenderGpsRadiusFilterViewModel preferenceGenderGpsRadiusFilterViewModel);
}
