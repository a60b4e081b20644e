/*
 * Callbacks the presenter uses to drive the reward card; setPromotionalText makes the view read
 * the text from the presenter.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards.presentshakn;

import org.webpartners.meigic.views.MeigicView;

public interface RewardPresentCardView extends MeigicView {

  void disableButtonShare();

  void enableButtonShare();

  void showLoading();

  void hideLoading();

  void setPromotionalText();

  void showErrorGetCode();

}
