/*
 * Calls a presenter makes on the gift screen: toggling the share button, loading, showing the
 * user's code, and reporting errors or success.
 */
package com.sellaza.sellaza.ui.features.present;

import org.webpartners.meigic.views.MeigicView;

public interface PresentView extends MeigicView {
    void disableButtonShare();

    void enableButtonShare();

    void showErrorGetCode();

    void enableClickInView();

    void disableClickInView();

    void showLoading();

    void hideLoading();

    void setPromotionalCode(String promotionalCode);

    void showPromotionalCodeSuccess(String description);

    void showError(String reason);
}
