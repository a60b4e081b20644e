/*
 * Shows the paid temperature offers and starts their purchase. The presenter passes product groups
 * to showResults, which sorts them by code into an express section and a total section with up to
 * two products, then fills their feature lists, titles and price buttons. A tap on a price button
 * disables all three buy buttons and hands the product to the presenter. Every error callback
 * re-enables the buttons, while a confirmed consume notifies the subscriber and closes the screen.
 * The NEED_REFRESH_UNIFIED_FEED preference is set by purchase and consume and cleared on close
 * once the feed has refreshed.
 */
package com.sellaza.sellaza.ui.features.temperature.needmore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Product;
import com.sellaza.sellaza.domain.models.ProductGroup;
import com.sellaza.sellaza.ui.features.chat.Chat;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.temperature.needmore.webview.PaypaWebViewActivity;
import com.sellaza.sellaza.ui.features.ufeed.UnifiedFeed;
import com.sellaza.sellaza.utils.TextUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.adapters.PaymentNeedMoreTemperatureAdapter;
import com.sellaza.sellaza.views.dialogs.TemperaturePaymentDialog;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicFragment;

import rx.functions.Action1;

/**
 * Acts as both the MeigicFragment and its own NeedMoreTemperatureView, so the presenter made in
 * initPresenter drives this fragment through the view callbacks below.
 */
public class NeedMoreTemperature extends MeigicFragment<NeedMoreTemperaturePresenter, NeedMoreTemperatureView> implements NeedMoreTemperatureView {

    /**
     * Root view that anchors every snackbar shown by the confirmation and error callbacks.
     */
    @BindView(R.id.parent)
    View parent;

    /**
     * Label that only showHasItemsWaitingForActivation and hideHasItemsWaitingForActivation
     * toggle.
     */
    @BindView(R.id.pay_need_more_temperature_pending_activations)
    TextView payNeedMoreTemperaturePendingActivations;

    /**
     * Whole express section, hidden by setTextProductsButtonsTextview when no express product was
     * found.
     */
    @BindView(R.id.pay_need_more_temperature_group_express)
    LinearLayout payNeedMoreTemperatureGroupExpress;

    @BindView(R.id.pay_need_more_temperature_content_express_title)
    TextView payNeedMoreTemperatureContentExpressTitle;

    @BindView(R.id.pay_need_more_temperature_content_express_subtitle)
    TextView payNeedMoreTemperatureContentExpressSubtitle;

    @BindView(R.id.pay_need_more_temperature_content_express_listview)
    ListView payNeedMoreTemperatureContentExpressListview;

    @BindView(R.id.pay_need_more_temperature_content_express_button)
    TextView payNeedMoreTemperatureContentExpressButton;

    /**
     * Whole total section, hidden only when neither total product was found.
     */
    @BindView(R.id.pay_need_more_temperature_group_total)
    LinearLayout payNeedMoreTemperatureGroupTotal;

    @BindView(R.id.pay_need_more_temperature_content_total_title)
    TextView payNeedMoreTemperatureContentTotalTitle;

    @BindView(R.id.pay_need_more_temperature_content_total_subtitle)
    TextView payNeedMoreTemperatureContentTotalSubtitle;

    @BindView(R.id.pay_need_more_temperature_content_total_listview)
    ListView payNeedMoreTemperatureContentTotalListview;

    @BindView(R.id.pay_need_more_temperature_content_total_button_one)
    TextView payNeedMoreTemperatureContentTotalButtonOne;

    @BindView(R.id.pay_need_more_temperature_content_total_button_two)
    TextView payNeedMoreTemperatureContentTotalButtonTwo;

    /**
     * Entry to the web checkout; its click listener is attached in initView.
     */
    @BindView(R.id.pay_need_more_temperature_pay_with_paypal)
    TextView payNeedMoreTemperaturePayWithPayPal;

    /**
     * Captured in initView and used for adapters, string lookups and snackbars, so it is null
     * until the view is created.
     */
    private Context context;
    /**
     * Built in initView; showLoading and hideLoading assume it exists.
     */
    private RainbowProgressBar progressBar;

    /**
     * Both adapters start with empty lists in initView and receive the feature lists of the
     * matching group in showResults.
     */
    private PaymentNeedMoreTemperatureAdapter paymentNeedMoreTemperatureAdapterTotal;
    private PaymentNeedMoreTemperatureAdapter paymentNeedMoreTemperatureAdapterExpress;
    /**
     * Products behind the three buy buttons, taken from the groups in showResults. A field is
     * assigned only when its product exists, so null means that button has no product and its
     * click does nothing.
     */
    private Product productExpress;
    private Product productOneTotal;
    private Product productTwoTotal;

    /**
     * Run once, 500 ms after showResults has filled the screen.
     */
    private Action1<Void> onLoadAction;
    /**
     * Set through subscribe and called after a consume is confirmed, before the screen closes.
     */
    private Action1<Void> onUpdateTemperature;

    @Override
    protected NeedMoreTemperaturePresenter initPresenter() {
        return new NeedMoreTemperaturePresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before the adapters are attached, because the bound fields
        // stay null until then.
        View view = inflater.inflate(R.layout.fragment_temperature_need_more, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        paymentNeedMoreTemperatureAdapterExpress = new PaymentNeedMoreTemperatureAdapter(context, new ArrayList<>());
        paymentNeedMoreTemperatureAdapterTotal = new PaymentNeedMoreTemperatureAdapter(context, new ArrayList<>());
        payNeedMoreTemperatureContentExpressListview.setAdapter(paymentNeedMoreTemperatureAdapterExpress);
        payNeedMoreTemperatureContentTotalListview.setAdapter(paymentNeedMoreTemperatureAdapterTotal);
        // Only build here; showing and dismissing happen in showLoading and hideLoading.
        progressBar = RainbowProgressBar.build(context);

        // Name and email go through Uri.encode so spaces or ampersands in them cannot split the
        // query string; the user id is appended as it is. The values are read from the presenter
        // at click time, not when the view is made.
        payNeedMoreTemperaturePayWithPayPal.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PaypaWebViewActivity.class);
            intent.putExtra("url_webview", "https://web.app.example/#/router/payment?" +
                    "name=" + Uri.encode(presenter.getUserName()) +
                    "&email=" + Uri.encode(presenter.getUserEmail()) +
                    "&user_id=" + presenter.getUserId()
            );
            startActivity(intent);
        });

        return view;
    }

    @Override
    public void showResults(ArrayList<ProductGroup> data) {
        // Codes are compared in lower case. A code containing combo_temperature_profile_max fills
        // the total section and one containing 24h fills the express section. The max check runs
        // first, so a code with both parts goes to total. Null entries, null codes and other codes
        // are skipped.
        for (ProductGroup productGroup : data) {
            if (productGroup != null && productGroup.code != null) {
                if (productGroup.code.toLowerCase().contains("combo_temperature_profile_max")) {
                    paymentNeedMoreTemperatureAdapterTotal.addAll(productGroup.getListFeatures());
                    paymentNeedMoreTemperatureAdapterTotal.notifyDataSetChanged();

                    // An empty or null title hides the view. Nothing here makes it visible again,
                    // so it stays hidden if a later call brings a title.
                    if (productGroup.title != null && !productGroup.title.isEmpty()) {
                        payNeedMoreTemperatureContentTotalTitle.setText(productGroup.title);
                    } else {
                        payNeedMoreTemperatureContentTotalTitle.setVisibility(View.GONE);
                    }

                    if (productGroup.subtitle != null && !productGroup.subtitle.isEmpty()) {
                        payNeedMoreTemperatureContentTotalSubtitle.setText(productGroup.subtitle);
                    } else {
                        payNeedMoreTemperatureContentTotalSubtitle.setVisibility(View.GONE);
                    }

                    // Only the first two products are used. With a one-product list,
                    // productOneTotal is set, productTwoTotal keeps its earlier value (null on
                    // first load), and button two is later made invisible.
                    if (productGroup.products != null && productGroup.products.size() > 0) {
                        productOneTotal = productGroup.products.get(0);
                    }
                    if (productGroup.products != null && productGroup.products.size() > 1) {
                        productTwoTotal = productGroup.products.get(1);
                    }
                } else if (productGroup.code.toLowerCase().contains("24h")) {
                    paymentNeedMoreTemperatureAdapterExpress.addAll(productGroup.getListFeatures());
                    paymentNeedMoreTemperatureAdapterExpress.notifyDataSetChanged();

                    if (productGroup.title != null && !productGroup.title.isEmpty()) {
                        payNeedMoreTemperatureContentExpressTitle.setText(productGroup.title);
                    } else {
                        payNeedMoreTemperatureContentExpressTitle.setVisibility(View.GONE);
                    }

                    if (productGroup.subtitle != null && !productGroup.subtitle.isEmpty()) {
                        payNeedMoreTemperatureContentExpressSubtitle.setText(productGroup.subtitle);
                    } else {
                        payNeedMoreTemperatureContentExpressSubtitle.setVisibility(View.GONE);
                    }

                    // Only the first product of the express group is used.
                    if (productGroup.products != null && productGroup.products.size() > 0) {
                        productExpress = productGroup.products.get(0);
                    }
                }
            }
        }

        // Must run after the loop, because the button texts and visibility are built from the
        // product fields the loop has just set.
        setTextProductsButtonsTextview();

        // Each listener checks its product at click time. It disables all three buttons before
        // calling the presenter, so no second purchase can start until a result callback calls
        // enableButtonsBuy.
        payNeedMoreTemperatureContentExpressButton.setOnClickListener(v -> {
            if (productExpress != null) {
                disableButtonsBuy();
                actionClickProduct.call(productExpress);
            }
        });

        payNeedMoreTemperatureContentTotalButtonOne.setOnClickListener(v -> {
            if (productOneTotal != null) {
                disableButtonsBuy();
                actionClickProduct.call(productOneTotal);
            }
        });

        payNeedMoreTemperatureContentTotalButtonTwo.setOnClickListener(v -> {
            if (productTwoTotal != null) {
                disableButtonsBuy();
                actionClickProduct.call(productTwoTotal);
            }
        });

        // Reports one shop visit per group, using the group title, to the marketing service.
        if (data != null && !data.isEmpty()) {
            for (ProductGroup productGroup : data) {
                MarketingServices.get().sendShopVisit(productGroup.title);
            }
        }

        // The Handler is bound to the looper of the calling thread. The onLoad callback and the
        // hiding of the progress bar wait 500 ms after the lists and buttons are filled.
        new Handler().postDelayed(() -> {
            if (onLoadAction != null) {
                onLoadAction.call(null);
            }
            hideLoading();
        }, 500);
    }

    /**
     * Builds the price text of each button, fits its size to the button width, and shrinks the
     * euro sign. The size is worked out from the button's current width and text size through
     * TextUtils.calculateTextsizeAdjustWidthTextView.
     */
    private void setTextProductsButtonsTextview() {
        if (productExpress != null) {
            // The price comes from String.valueOf, and every dot in the finished text becomes a
            // comma. For example, a price of 4.99 yields "4.99", which the text shows as "4,99"; a
            // dot anywhere in the string resource is replaced too.
            final String text = context.getString(R.string.pay_need_more_text_button_only_price, String.valueOf(productExpress.price)).replace(".", ",");
            payNeedMoreTemperatureContentExpressButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtils.calculateTextsizeAdjustWidthTextView(getContext(), payNeedMoreTemperatureContentExpressButton.getWidth(), payNeedMoreTemperatureContentExpressButton.getTextSize(), text));
            SpannableString s = new SpannableString(text);
            // Scales just the first euro sign to 70% of the text size.
            s.setSpan(new RelativeSizeSpan(0.7f), text.indexOf("€"), text.indexOf("€") + 1, 18);
            payNeedMoreTemperatureContentExpressButton.setText(s);
        } else {
            // With no express product, the button and its whole section are hidden.
            payNeedMoreTemperatureContentExpressButton.setVisibility(View.INVISIBLE);
            payNeedMoreTemperatureGroupExpress.setVisibility(View.GONE);
        }

        if (productOneTotal != null) {
            // Title and price are upper-cased before the dot-to-comma swap. For example, title
            // "Pack" with price 9.5 gives "PACK" and "9,5".
            final String text = context.getString(R.string.pay_need_more_text_button_title_and_price, productOneTotal.title, String.valueOf(productOneTotal.price)).toUpperCase().replace(".", ",");
            payNeedMoreTemperatureContentTotalButtonOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtils.calculateTextsizeAdjustWidthTextView(getContext(), payNeedMoreTemperatureContentTotalButtonOne.getWidth(), payNeedMoreTemperatureContentTotalButtonOne.getTextSize(), text));
            SpannableString s = new SpannableString(text);
            // Everything before the last space gets normal weight and 70% size, leaving the last
            // word at full size. The euro sign gets its own 70% span.
            s.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(0.7f), 0, text.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(0.7f), text.indexOf("€"), text.indexOf("€") + 1, 18);
            payNeedMoreTemperatureContentTotalButtonOne.setText(s);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the other total button does not
            // move.
            payNeedMoreTemperatureContentTotalButtonOne.setVisibility(View.INVISIBLE);
        }

        if (productTwoTotal != null) {
            final String text = context.getString(R.string.pay_need_more_text_button_title_and_price, productTwoTotal.title, String.valueOf(productTwoTotal.price)).toUpperCase().replace(".", ",");
            payNeedMoreTemperatureContentTotalButtonTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtils.calculateTextsizeAdjustWidthTextView(getContext(), payNeedMoreTemperatureContentTotalButtonTwo.getWidth(), payNeedMoreTemperatureContentTotalButtonTwo.getTextSize(), text));
            SpannableString s = new SpannableString(text);
            s.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(0.7f), 0, text.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(0.7f), text.indexOf("€"), text.indexOf("€") + 1, 18);
            payNeedMoreTemperatureContentTotalButtonTwo.setText(s);
        } else {
            payNeedMoreTemperatureContentTotalButtonTwo.setVisibility(View.INVISIBLE);
        }

        // The total section is removed only when both products are missing; one missing product
        // only blanks its own button.
        if (productOneTotal == null && productTwoTotal == null) {
            payNeedMoreTemperatureGroupTotal.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHasItemsWaitingForActivation() {
        // The field is null until initView binds it, so this check lets the presenter call the
        // method before the view exists.
        if (payNeedMoreTemperaturePendingActivations != null) {
            payNeedMoreTemperaturePendingActivations.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHasItemsWaitingForActivation() {
        if (payNeedMoreTemperaturePendingActivations != null) {
            payNeedMoreTemperaturePendingActivations.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Relies on initView having built progressBar.
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.dismiss();
    }

    @Override
    public void showPaymentConfirmed(String orderId, float totalPrice, String currencyCode) {
        // The snackbar needs a selected product for its price. The purchase event and the refresh
        // flag are sent either way.
        if (presenter != null && presenter.getSelectedProduct() != null) {
            new WPSnackbar(context)
                    .overlaysStatusbar()
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(parent, getString(R.string.payment_googleplay_api_confirmed, String.valueOf(presenter.getSelectedProduct().price)), Snackbar.LENGTH_SHORT)
                    .show();
        }
        MarketingServices.get().sendPurchaseEvent(getContext(), orderId, totalPrice, currencyCode);
        // Read later by closeFragmentNeedMoreTemperature to decide whether the unified feed must
        // refresh.
        Preferences.saveBoolean(Preferences.NEED_REFRESH_UNIFIED_FEED, true);
    }

    @Override
    public void showConsumeConfirmed() {
        // Names the selected product when there is one. Otherwise it shows a generic message, but
        // only while the fragment is attached, since getString needs an attached fragment.
        if (presenter != null && presenter.getSelectedProduct() != null) {
            new WPSnackbar(context)
                    .overlaysStatusbar()
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(parent, getString(R.string.payment_consume_api_confirmed, presenter.getSelectedProduct().title), Snackbar.LENGTH_LONG)
                    .show();
        } else if (isAdded()) {
            new WPSnackbar(context)
                    .overlaysStatusbar()
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(parent, getString(R.string.payment_consume_api_activation_confirmed_), Snackbar.LENGTH_LONG)
                    .show();
        }
        Preferences.saveBoolean(Preferences.NEED_REFRESH_UNIFIED_FEED, true);
        // The subscriber runs before the fragment closes, so it can act while the host is still
        // showing.
        if (onUpdateTemperature != null) {
            onUpdateTemperature.call(null);
        }
        hideHasItemsWaitingForActivation();
        // Closing comes last, after the flag, the subscriber and the pending label have been
        // handled.
        closeFragmentNeedMoreTemperature();
    }

    @Override
    public void showPaymentError(String errorMessage) {
        // A null message falls back to the generic Google Play payment error text.
        if (errorMessage == null) {
            errorMessage = getString(R.string.error_payment_googleplay_error);
        }

        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, errorMessage, Snackbar.LENGTH_LONG)
                .show();
        // Each error callback re-enables the three buttons that a click disabled, so the user can
        // try again.
        enableButtonsBuy();
    }

    @Override
    public void showPaymentAlreadyActive() {
        // Uses the string for the 412 payment error when the product is already active.
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_412, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showSignatureError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.error_payment_signature_error, Snackbar.LENGTH_SHORT)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void onLoad(Action1<Void> onLoadAction) {
        this.onLoadAction = onLoadAction;
    }

    @Override
    public void showError(String errorMessage) {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, errorMessage, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showError(Throwable errorMessage) {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, errorMessage.getMessage(), Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showUserCanceledError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_user_canceled, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showConnectionError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_network_down, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showNoSupportedError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_purchase_unsuported, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showNotAvailableError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_not_available, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showInvalidPermissionsError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_invalid_arguments, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showFatalError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_internal_error, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showAlreadyOwnedError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_already_owned, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void showNotAllowedError() {
        new WPSnackbar(context)
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(parent, R.string.payment_error_cannot_consume, Snackbar.LENGTH_LONG)
                .show();
        enableButtonsBuy();
    }

    @Override
    public void enableButtonsBuy() {
        payNeedMoreTemperatureContentExpressButton.setEnabled(true);
        payNeedMoreTemperatureContentTotalButtonOne.setEnabled(true);
        payNeedMoreTemperatureContentTotalButtonTwo.setEnabled(true);
    }

    @Override
    public void disableButtonsBuy() {
        payNeedMoreTemperatureContentExpressButton.setEnabled(false);
        payNeedMoreTemperatureContentTotalButtonOne.setEnabled(false);
        payNeedMoreTemperatureContentTotalButtonTwo.setEnabled(false);
    }

    /**
     * Only one subscriber is kept; a later call replaces the earlier one.
     */
    public void subscribe(Action1<Void> onUpdateTemperature) {
        this.onUpdateTemperature = onUpdateTemperature;
    }

    @OnClick(R.id.pay_need_more_temperature_close)
    public void close() {
        closeFragmentNeedMoreTemperature();
    }

    @OnClick(R.id.pay_need_more_temperature_history)
    public void showHistory() {
        // History is only reachable inside TemperaturePaymentDialog; in any other host the tap
        // does nothing.
        if (getParentFragment() instanceof TemperaturePaymentDialog) {
            ((TemperaturePaymentDialog) getParentFragment()).showHistory();
        }
    }

    /**
     * Closes the screen according to its host. Inside TemperaturePaymentDialog, it refreshes what
     * the host activity shows and then dismisses the dialog. Anywhere else, it asks the activity
     * to go back.
     */
    private void closeFragmentNeedMoreTemperature() {
        if (getParentFragment() instanceof TemperaturePaymentDialog) {
            // In a ChatHost, the current Chat reloads its messages and the refresh flag is left as
            // it is.
            if (getParentFragment().getActivity() instanceof ChatHost) {
                if (((ChatHost) getParentFragment().getActivity()).getCurrentFragment() instanceof Chat) {
                    ((Chat) ((ChatHost) getParentFragment().getActivity()).getCurrentFragment()).reloadMessages();
                }
            } else {
                // loadBoolean defaults to true, so a flag that was never saved counts as a needed
                // refresh.
                if (Preferences.loadBoolean(Preferences.NEED_REFRESH_UNIFIED_FEED, true) && getParentFragment().getActivity() instanceof DashboardActivity){
                    if (((DashboardActivity) getParentFragment().getActivity()).getCurrentFragment() instanceof UnifiedFeed) {
                        // The flag is cleared only when a UnifiedFeed is showing and refreshes. If
                        // another fragment is current, the flag stays set for a later close.
                        Preferences.saveBoolean(Preferences.NEED_REFRESH_UNIFIED_FEED, false);
                        ((UnifiedFeed) ((DashboardActivity) getParentFragment().getActivity()).getCurrentFragment()).onRefresh();
                    }
                }
            }
            ((TemperaturePaymentDialog) getParentFragment()).dismiss();
        } else {
            // Outside the dialog, the activity's back handling closes this screen.
            getActivity().onBackPressed();
        }
    }

    /**
     * Built with the fragment, but reads presenter only when a product is clicked, so presenter
     * must exist by the first click.
     */
    private Action1<Product> actionClickProduct = product -> presenter.startCreatingProduct(product);

}
