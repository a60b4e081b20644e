/*
 * Turns search text into city lookups through ObtainCities and pushes the outcome to the view.
 * Each search first empties the list and shows loading. Its success or failure callback then hides
 * loading and either shows the cities or routes the error through NetErrorResolver with the
 * error-handler map. A generation counter drops the answers of superseded searches.
 */
package com.sellaza.sellaza.ui.features.citypicker;

import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.domain.usecases.city.ObtainCities;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

class CityPickerPresenter extends MeigicPresenter<CityPickerView> {
  /**
   * Maps error kinds to view reactions, filled in setup and emptied in destroy.
   */
  private HashMap<String, Action1<String>> errors = new HashMap<>();
  /** Incremented for each search; only callbacks of the latest search update the view. */
  private int searchGeneration;

  CityPickerPresenter(CityPickerView view) {
    super(view);
  }

  @Override public void setup() {
    errors.put("unknown", (Action1<String>) s -> {
      view.showError(s);
    });
    errors.put("generic", s -> {
      view.showGenericError();
    });
    errors.put("network", s -> {
      view.showNetworkError();
    });

    // Loads the full list as soon as the presenter is set up.
    searchCities(null);
  }

  @Override public void destroy() {
    errors.clear();
  }

  void searchCities(String query) {
    view.clearResults();
    // Queries shorter than two characters load the full list
    if (query != null && query.length() < 2) query = null;

    if (query == null || query.length() > 1) {
      view.showLoading();
      // If search 3 is still running when search 4 starts, 3's callbacks see generation 3 against
      // 4 and return early, so only the newest result reaches the view.
      final int generation = ++searchGeneration;
      new ObtainCities().search(query).execute(cities -> {
        if (generation != searchGeneration) return;
        view.hideLoading();
        view.showResults((ArrayList<CityModel>) cities);
      }, throwable -> {
        if (generation != searchGeneration) return;
        view.hideLoading();
        new NetErrorResolver(errors, throwable).execute();
      });
    }
  }
}
