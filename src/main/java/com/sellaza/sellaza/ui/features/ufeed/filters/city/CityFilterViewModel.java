/*
 * Carries the city out of CityFilter's save methods; cityModel is null when none was set or
 * loaded.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.city;

import com.sellaza.sellaza.domain.models.CityModel;

public class CityFilterViewModel {
    public CityModel cityModel;

    public CityFilterViewModel(CityModel cityModel) {
        this.cityModel = cityModel;
    }
}
