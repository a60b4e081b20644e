/*
 * Callbacks the delete-account presenter calls on its screen: loading toggles, goodbye navigation
 * and error reporting.
 */
package com.sellaza.sellaza.ui.features.settings.account.delete;

import org.webpartners.meigic.views.MeigicView;

import retrofit.RetrofitError;

public interface DeleteAccountView extends MeigicView {
    void showLoading();

    void hideLoading();

    void openByeBye();

    void showError(RetrofitError pError);
}
