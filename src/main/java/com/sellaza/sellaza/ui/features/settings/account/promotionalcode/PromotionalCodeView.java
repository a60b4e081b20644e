/*
 * Callbacks PromotionalCodePresenter uses to drive its screen: toggle progress, then report the
 * success description or the error reason.
 */
package com.sellaza.sellaza.ui.features.settings.account.promotionalcode;

import org.webpartners.meigic.views.MeigicView;

public interface PromotionalCodeView extends MeigicView{
    void showLoading();
    void hideLoading();
    void showSuccess(String description);
    void showError(String reason);
}
