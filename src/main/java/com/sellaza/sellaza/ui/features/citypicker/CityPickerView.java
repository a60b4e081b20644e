/*
 * Callbacks the presenter uses to fill or empty the city list, report one of three error kinds and
 * toggle loading.
 */
package com.sellaza.sellaza.ui.features.citypicker;

import com.sellaza.sellaza.domain.models.CityModel;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface CityPickerView extends MeigicView {
  void showResults(ArrayList<CityModel> list);
  void clearResults();
  void showError(String message);
  void showGenericError();
  void showNetworkError();
  void showLoading();
  void hideLoading();
}
