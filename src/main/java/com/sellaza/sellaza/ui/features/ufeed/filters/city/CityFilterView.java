/*
 * Callbacks CityFilterPresenter uses for the city name and loading state, plus both save methods.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.city;

import com.sellaza.sellaza.domain.models.CityModel;

import org.webpartners.meigic.views.MeigicView;

public interface CityFilterView extends MeigicView {

    void setCity(String city);

    CityFilterViewModel save();

    CityFilterViewModel save(CityModel cityModel);

    void showLoading();

    void hideLoading();
}
