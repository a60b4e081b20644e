/*
 * Sends an entered promotional code, paired with this device's Parse installation id, through
 * SendPromotionalCodeUseCase and routes the outcome back to the view.
 */
package com.sellaza.sellaza.ui.features.settings.account.promotionalcode;

import com.parse.ParseInstallation;
import com.sellaza.sellaza.domain.models.PromotionalCodeModel;
import com.sellaza.sellaza.domain.models.ResponsePromotionalCodeModel;
import com.sellaza.sellaza.domain.usecases.promotionalcode.SendPromotionalCodeUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class PromotionalCodePresenter extends MeigicPresenter<PromotionalCodeView> {

    public PromotionalCodePresenter(PromotionalCodeView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    @Override
    public void destroy() {

    }

    public void sendPromotionalCode(String code) {
        view.showLoading();
        // Both outcome branches hide the progress bar before showing the result. A success carries
        // the model's description. A failure yields the detail of a ResponsePromotionalCodeModel,
        // or an empty string for any other error type.
        new SendPromotionalCodeUseCase(new PromotionalCodeModel(code, ParseInstallation.getCurrentInstallation().getInstallationId())).execute(responsePromotionalCodeModel -> {
                    view.hideLoading();
                    view.showSuccess(responsePromotionalCodeModel.description);
                }
                , error -> {
                    view.hideLoading();
                    if (error instanceof ResponsePromotionalCodeModel) {
                        view.showError(((ResponsePromotionalCodeModel) error).detail);
                    } else {
                        view.showError("");
                    }
                }
        );
    }
}
