/*
 * Loads the current user's profile each time getCouponInfo is called and keeps the coupon code and
 * promotional text for the view to read through the getters. Loading is shown and sharing is
 * disabled first, and both the success and failure callbacks enable sharing again and hide
 * loading.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards.presentshakn;

import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class RewardPresentCardPresenter extends MeigicPresenter<RewardPresentCardView> {

  /**
   * Stays empty until a load succeeds; the fragment treats empty as no code.
   */
  private String codeUser = "";
  private String promotionalText = "";

  public RewardPresentCardPresenter(RewardPresentCardView view) {
    super(view);
  }

  @Override public void setup() {

  }

  @Override public void destroy() {

  }

  public void getCouponInfo() {
    view.showLoading();
    view.disableButtonShare();

    ObtainMyProfileUseCase useCase = new ObtainMyProfileUseCase();
    useCase.execute(user -> {
      this.codeUser = user.coupon.code;
      // The friend's description comes first, then the user's, joined with no separator.
      this.promotionalText = "" +user.coupon.rewardDescriptionForYourFriend + user.coupon.rewardDescriptionForYou;
      view.setPromotionalText();
      view.enableButtonShare();
      view.hideLoading();
    }, e -> {
      view.showErrorGetCode();
      view.enableButtonShare();
      view.hideLoading();
    });
  }

  public String getCodeUser() {
    return codeUser;
  }

  public String getPromotionalText() {
    return promotionalText;
  }
}
