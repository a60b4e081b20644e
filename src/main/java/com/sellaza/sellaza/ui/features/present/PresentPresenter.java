/*
 * Supplies the gift screen with the user's own coupon and submits codes the user types, reporting
 * results through PresentView. setup starts the coupon fetch; on success it stores the code and
 * reward text, which the fragment later reads through the getters. Every success and failure path
 * hides the loading indicator.
 */
package com.sellaza.sellaza.ui.features.present;

import com.parse.ParseInstallation;
import com.sellaza.sellaza.domain.models.PromotionalCodeModel;
import com.sellaza.sellaza.domain.models.ResponsePromotionalCodeModel;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.promotionalcode.SendPromotionalCodeUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class PresentPresenter extends MeigicPresenter<PresentView> {
    /**
     * Stays empty if the profile fetch fails, which the share action treats as having no code.
     */
    private String codeUser = "";
    private String promotionalText = "";

    public PresentPresenter(PresentView view) {
        super(view);
    }

    @Override
    public void setup() {
        getCouponInfo();
    }

    @Override
    public void destroy() {

    }

    public void getCouponInfo() {
        view.showLoading();
        // Clicks stay disabled until one of the callbacks below enables them again.
        view.disableClickInView();
        ObtainMyProfileUseCase obtainMyProfileUseCase = new ObtainMyProfileUseCase();
        obtainMyProfileUseCase.execute((response) -> {
            codeUser = response.coupon.code;
            // The two reward descriptions are joined with no separator between them.
            promotionalText = response.coupon.rewardDescriptionForYourFriend + response.coupon.rewardDescriptionForYou;
            view.setPromotionalCode(codeUser);
            view.enableClickInView();
            view.hideLoading();
        }, throwable -> {
            view.showErrorGetCode();
            view.enableClickInView();
            view.hideLoading();
        });
    }

    public String getCodeUser() {
        return codeUser;
    }

    public String getPromotionalText() {
        return promotionalText;
    }

    public void sendPromotionalCode(String code) {
        view.showLoading();
        new SendPromotionalCodeUseCase(new PromotionalCodeModel(
                code, ParseInstallation.getCurrentInstallation().getInstallationId()))
                .execute(responsePromotionalCodeModel -> {
                    view.hideLoading();
                    view.showPromotionalCodeSuccess(responsePromotionalCodeModel.description);
                }, throwable -> {
                    view.hideLoading();
                    // A ResponsePromotionalCodeModel failure carries a detail to show; any other
                    // failure passes an empty reason.
                    if (throwable instanceof ResponsePromotionalCodeModel) {
                        view.showError(((ResponsePromotionalCodeModel) throwable).detail);
                    } else {
                        view.showError("");
                    }
                });
    }
}
