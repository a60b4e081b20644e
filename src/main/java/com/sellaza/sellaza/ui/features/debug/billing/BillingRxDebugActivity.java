/*
 * Debug screen with two buttons that ask the presenter to buy one of two products, then reports
 * each outcome as a snackbar anchored on the parent view. The presenter comes from initPresenter,
 * and initView sets the status bar tint and the layout, binds the views and builds the progress
 * bar. Every result reaches this screen through the BillingRxDebugView callbacks, while loading
 * state goes through the progress bar.
 */
package com.sellaza.sellaza.ui.features.debug.billing;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import org.webpartners.meigic.views.MeigicActivity;

public class BillingRxDebugActivity extends MeigicActivity<BillingRxDebugPresenter, BillingRxDebugView> implements BillingRxDebugView {

    /**
     * Anchor for every snackbar this screen shows.
     */
    @BindView(R.id.parent) View parent;

    /**
     * Shown and hidden only through showLoading and hideLoading.
     */
    private RainbowProgressBar progressBar;
    @Override protected BillingRxDebugPresenter initPresenter() {
        return new BillingRxDebugPresenter(this);
    }

    @Override protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.activity_debug_rxbilling);
        ButterKnife.bind(this);
        progressBar = RainbowProgressBar.build(this);
    }

    /**
     * Button two buys the temperature product and button three the visibility product.
     */
    @OnClick(R.id.button2) void clickOnTemperature() {
        presenter.buyTemperature();
    }

    @OnClick(R.id.button3) void clickOnVisibility() {
        presenter.buyVisibility();
    }

    /**
     * The raw numeric code is shown, so a code of 0 reads "0 purchased".
     */
    @Override public void onProductPurchased(int responseCode) {
        Snackbar.make(parent, responseCode + " purchased", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Only the signature of the consumed purchase is displayed.
     */
    @Override public void onProductConsumed(PurchaseResponse response) {
        Snackbar.make(parent, response.getSignature() + " consumed", Snackbar.LENGTH_LONG).show();
    }

    @Override public void onBillingError(int responseCode) {
        Snackbar.make(parent, responseCode + " error", Snackbar.LENGTH_LONG).show();
    }

    @Override public void onBillingError(Throwable e) {
        Snackbar.make(parent, e.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override public void showLoading() {
        progressBar.show();
    }

    @Override public void hideLoading() {
        progressBar.hide();
    }

    @Override public void showError(String message) {
        Snackbar.make(parent, message, Snackbar.LENGTH_LONG).show();
    }
}
