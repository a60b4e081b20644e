/*
 * Holds the selected city for CityFilter and fills in its text on setup. If a city is already set
 * it is shown at once. Otherwise the presenter fetches the user's profile through
 * ObtainMyProfileUseCase and takes its location as the city.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.city;

import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class CityFilterPresenter extends MeigicPresenter<CityFilterView> {

    private CityModel cityModel;

    public CityFilterPresenter(CityFilterView view) {
        super(view);
    }

    @Override
    public void setup() {

        // Loading is shown in both branches and hidden on each outcome, including a failed fetch.
        view.showLoading();

        if (cityModel != null) {
            view.setCity(cityModel.name);
            view.hideLoading();
        } else {
            new ObtainMyProfileUseCase()
                    .noCache()
                    .execute(
                            user -> {
                                // Storing the location means a later save returns it.
                                cityModel = user.location;
                                view.setCity(cityModel.name);
                                view.hideLoading();
                            },
                            throwable -> {
                                // On failure cityModel stays null, so save yields a view model
                                // with no city.
                                throwable.printStackTrace();
                                view.hideLoading();
                            }
                    );
        }
    }

    @Override
    public void destroy() {

    }

    public void setCityModel(CityModel cityModel) {
        this.cityModel = cityModel;
    }

    public CityModel getCityModel() {
        return this.cityModel;
    }
}
