/*
 * Tests the temperature shop dialog opened from SettingsHost under Robolectric: its prices, unpaid
 * and paid purchases, the web payment, the history page, and closing the shop from a chat and from
 * the feed. The @Before step signs a user in, stores an email and starts the host. shop opens the
 * dialog through Router and waits until NeedMoreTemperature shows priced buttons; inDialog reads
 * the fragment inside the dialog's container. Purchases end as canceled unless PaidBilling is put
 * into SellazaApplication's static billing field.
 */
package com.sellaza.sellaza.ui.features.temperature.needmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.github.lukaspili.reactivebilling.model.Purchase;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.chat.ChatTest;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.ufeed.UnifiedFeed;
import com.sellaza.sellaza.ui.features.settings.SettingsHost;
import com.sellaza.sellaza.ui.features.temperature.history.HistoryTemperature;
import com.sellaza.sellaza.ui.features.temperature.needmore.webview.PaypaWebViewActivity;
import com.sellaza.sellaza.views.dialogs.TemperaturePaymentDialog;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import standin.StandIn;

/** The temperature shop (TemperaturePaymentDialog) against the stand-in, with the billing stand-in unpaid or, here only, paid. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Play billing as if the user paid: the purchase flow answers purchased, and consuming works. */
    static class PaidBilling extends ReactiveBilling {
        /**
         * purchase returns response code 0 with a PURCHASED purchase whose token is built from the
         * developer payload, and consume returns 0, so the app's whole purchase path completes
         * without a billing service.
         */
        PaidBilling(Context context) {
            super(context);
        }

        @Override
        protected PurchaseResponse purchase(String productId, PurchaseType type, String developerPayload) {
            return new PurchaseResponse(0, new Purchase("GPA.1234-5678", productId, Purchase.PurchaseState.PURCHASED,
                    developerPayload, "token-" + developerPayload), "firma");
        }

        @Override
        protected Response consume(String purchaseToken) {
            return new Response(0);
        }
    }

    private StandIn server;
    private JsonObject me;
    private SettingsHost host;

    @Before
    public void signIn() {
        server = AppDriver.server();
        me = Seed.user("Marta", 2, Seed.MADRID);
        Seed.signIn(me);
        // The stored email ends up URL-encoded in the web payment link checked below.
        Preferences.saveString(Preferences.USER_EMAIL, "marta@correo.es");
        host = (SettingsHost) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingsHost.class));
    }

    private void until(BooleanSupplier done) {
        AppDriver.follow(host, 10000, a -> done.getAsBoolean());
        assertTrue(done.getAsBoolean());
    }

    private TemperaturePaymentDialog dialog() {
        // Found by its tag, so this is null while the shop is closed.
        return (TemperaturePaymentDialog) host.getSupportFragmentManager().findFragmentByTag("TemperaturePaymentDialog");
    }

    private Fragment inDialog() {
        // The fragment inside the dialog's container, or null when no dialog is shown.
        return dialog() == null ? null : dialog().getChildFragmentManager().findFragmentById(R.id.temperature_payment_container);
    }

    /** Opens the shop as the settings row does and waits for the products' buttons. */
    private View shop() {
        // Waits for the € sign on the express button, meaning the product prices have arrived and
        // not just the layout.
        Router.get().from(host).to().temperature().start();
        until(() -> inDialog() instanceof NeedMoreTemperature && inDialog().getView() != null
                && text(R.id.pay_need_more_temperature_content_express_button).contains("€"));
        return inDialog().getView();
    }

    private String text(int id) {
        return ((TextView) inDialog().getView().findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private float balance() {
        return me.get("balance").getAsFloat();
    }

    @Test
    public void shopShowsTheTotalAndExpressGroupsWithTheirPrices() {
        shop();
        // The two groups have fixed titles; the total group's first button shows a duration and
        // its second a price.
        assertEquals("Temperatura exprés", text(R.id.pay_need_more_temperature_content_express_title));
        assertEquals("Temperatura total", text(R.id.pay_need_more_temperature_content_total_title));
        assertTrue(text(R.id.pay_need_more_temperature_content_express_button).contains("0,99"));
        assertTrue(text(R.id.pay_need_more_temperature_content_total_button_one).contains("2 HORAS"));
        assertTrue(text(R.id.pay_need_more_temperature_content_total_button_two).contains("4,99"));
    }

    @Test
    public void unpaidPurchaseIsToldAndCreditsNothing() {
        View shop = shop();
        // Without PaidBilling the purchase ends as canceled: the message shows, the button becomes
        // enabled again, the balance stays 0 and no product is active.
        shop.findViewById(R.id.pay_need_more_temperature_content_express_button).performClick();
        until(() -> shows(shop.getRootView(), host.getString(R.string.payment_error_user_canceled)));
        until(() -> shop.findViewById(R.id.pay_need_more_temperature_content_express_button).isEnabled());
        assertEquals(0f, balance(), 0);
        assertFalse(me.get("has_active_products") != null && me.get("has_active_products").getAsBoolean());
    }

    @Test
    public void paidPurchaseActivatesConsumesAndClosesThenTheProductIsAlreadyActive() throws Exception {
        // Sets SellazaApplication's static billing field by reflection to PaidBilling, so the
        // app's next purchase is answered as paid.
        Field billing = SellazaApplication.class.getDeclaredField("billing");
        billing.setAccessible(true);
        billing.set(null, new PaidBilling(RuntimeEnvironment.getApplication()));

        View shop = shop();
        shop.findViewById(R.id.pay_need_more_temperature_content_express_button).performClick();
        // A paid express purchase closes the dialog, credits 25, marks a product active and
        // records a movement whose comment contains Exprés.
        until(() -> dialog() == null);
        assertEquals(25f, balance(), 0);
        assertTrue(me.get("has_active_products").getAsBoolean());
        assertTrue(me.getAsJsonArray("_movements").get(0).getAsJsonObject().get("comment").getAsString().contains("Exprés"));

        // Buying again while the product is active shows the 412 payment error, and the balance
        // stays at 25.
        View again = shop();
        again.findViewById(R.id.pay_need_more_temperature_content_express_button).performClick();
        until(() -> shows(again.getRootView(), host.getString(R.string.payment_error_412)));
        assertEquals(25f, balance(), 0);
    }

    @Test
    public void payPalOpensTheWebPaymentWithTheUser() {
        // The web payment starts PaypaWebViewActivity with a url_webview extra that ends with the
        // URL-encoded email and the user's id.
        shop().findViewById(R.id.pay_need_more_temperature_pay_with_paypal).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(PaypaWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url_webview");
        assertTrue(url, url.startsWith("https://web.app.example/#/router/payment?name="));
        assertTrue(url, url.endsWith("&email=marta%40correo.es&user_id=" + me.get("user_id").getAsInt()));
    }

    @Test
    public void historyListsTheLedgerAndBackReturnsToTheOffers() {
        // Two ledger rows, one credit and one debit, are written straight onto the server's user
        // object, so the history must list exactly two items.
        JsonArray movements = new JsonArray();
        for (String[] m : new String[][]{{"Código promocional de Pablo", "10"}, {"Mensaje a Sergio", "-5"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("comment", m[0]);
            row.addProperty("date", StandIn.now());
            row.addProperty("value", Float.parseFloat(m[1]));
            row.addProperty("_reward", "test");
            movements.add(row);
        }
        me.add("_movements", movements);

        shop().findViewById(R.id.pay_need_more_temperature_bar_history).performClick();
        until(() -> inDialog() instanceof HistoryTemperature && inDialog().getView() != null
                && ((RecyclerView) inDialog().getView().findViewById(R.id.history_list)).getAdapter().getItemCount() == 2);
        until(() -> shows(inDialog().getView(), "Mensaje a Sergio"));
        // Back on the dialog returns to the offers page instead of closing the shop.
        dialog().getDialog().onBackPressed();
        until(() -> inDialog() instanceof NeedMoreTemperature);
    }

    @Test
    public void historyThatFailsToLoadClosesItsLoadingBar() {
        View offers = shop();
        // Removing the access token on the server makes the history request fail; the
        // RainbowProgressBar must still end up hidden.
        AppDriver.server().accessTokens.remove(Preferences.loadString(Preferences.USER_TOKEN));
        offers.findViewById(R.id.pay_need_more_temperature_bar_history).performClick();
        until(() -> inDialog() instanceof HistoryTemperature && ShadowDialog.getLatestDialog() instanceof RainbowProgressBar);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the shop on another screen and closes it with its back button once it shows its offers. */
    private void closeShopOn(androidx.appcompat.app.AppCompatActivity front) {
        Router.get().from(front).to().temperature().start();
        // The wait stores the dialog it finds in a one-element array, because a lambda cannot
        // assign a local; it waits until the dialog's back button exists.
        TemperaturePaymentDialog[] dialog = new TemperaturePaymentDialog[1];
        AppDriver.follow(front, 10000, a -> (dialog[0] = (TemperaturePaymentDialog) front.getSupportFragmentManager()
                .findFragmentByTag("TemperaturePaymentDialog")) != null && dialog[0].getView() != null
                && dialog[0].getView().findViewById(R.id.pay_need_more_temperature_bar_back) != null);
        dialog[0].getView().findViewById(R.id.pay_need_more_temperature_bar_back).performClick();
        // Gives the removal only 1000 and then asserts, so a shop that stays open fails here.
        AppDriver.follow(front, 1000, a -> !dialog[0].isAdded());
        assertFalse(dialog[0].isAdded());
    }

    /**
     * Counts only items of the given type, so rows of other kinds are left out; a null adapter
     * counts as 0.
     */
    private static int count(android.widget.ListAdapter rows, Class<?> type) {
        int n = 0;
        for (int i = 0; rows != null && i < rows.getCount(); i++) if (type.isInstance(rows.getItem(i))) n++;
        return n;
    }

    @Test
    public void closingTheShopReloadsTheChatItWasOpenedFromOrRefreshesTheFeed() throws Exception {
        JsonObject mario = Seed.user("Mario", 1, Seed.MADRID);
        // The ChatTest helpers use this test's server, so another user's message and selfie check
        // go to the same StandIn.
        ChatTest.server = server;
        ChatTest.verifySelfie(mario);
        ChatTest.say(mario, me, "Hola Marta");
        ChatHost chat = (ChatHost) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ChatHost.class)
                .putExtra("profile_user_id", mario.get("user_id").getAsInt()).putExtra("profile_user_nickname", "Mario"));
        java.util.function.IntSupplier messages = () -> chat.getCurrentFragment().getView() == null ? 0
                : count(((ListView) chat.getCurrentFragment().getView().findViewById(R.id.messenger_conversation)).getAdapter(), Message.class);
        AppDriver.follow(chat, 10000, a -> messages.getAsInt() == 1);
        // A second message arrives while the chat is in front; the count reaching 2 after
        // closeShopOn shows that closing the shop reloaded the conversation.
        ChatTest.say(mario, me, "¿Sigues ahí?");
        closeShopOn(chat);
        AppDriver.follow(chat, 10000, a -> messages.getAsInt() == 2);
        assertEquals(2, messages.getAsInt());

        JsonObject pablo = Seed.user("Pablo", 1, Seed.MADRID);
        // The feed is opened filtered to the hashtag and shows one moment at first.
        Seed.moment(pablo, 40, "En la sierra", "cierretienda");
        DashboardActivity home = (DashboardActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        home.startFeeds(false, "hashtags=cierretienda", null, "section=hashtags");
        java.util.function.IntSupplier moments = () -> !(home.getCurrentFragment() instanceof UnifiedFeed) || home.getCurrentFragment().getView() == null ? 0
                : count(((StickyListHeadersListView) home.getCurrentFragment().getView().findViewById(R.id.moments)).getAdapter(), Moment.class);
        AppDriver.follow(home, 10000, a -> moments.getAsInt() == 1);
        Seed.moment(pablo, 40, "En el río", "cierretienda");
        // A second moment plus the NEED_REFRESH_UNIFIED_FEED flag: closing the shop must refresh
        // the feed to two moments and clear the flag, which is read with a default of true, so a
        // missing flag would fail as well.
        Preferences.saveBoolean(Preferences.NEED_REFRESH_UNIFIED_FEED, true);
        closeShopOn(home);
        AppDriver.follow(home, 10000, a -> moments.getAsInt() == 2);
        assertEquals(2, moments.getAsInt());
        assertFalse(Preferences.loadBoolean(Preferences.NEED_REFRESH_UNIFIED_FEED, true));
    }
}
