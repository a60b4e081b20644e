/*
 * Opens the debug activity as a signed-in user and checks that each control starts the expected
 * screen, dialog or billing call. open runs before every test and stores the activity in debug.
 * tap clicks a control, idles the main looper and pops the next started intent. screen and dialog
 * read a started class name or a shown dialog's window. The billing test replaces the
 * application's static billing object with a subclass that records purchase and consume calls
 * before passing them on.
 */
package com.sellaza.sellaza.ui.features.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.fragments.onboarding.YourGender;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.debug.billing.BillingDebugActivity;
import com.sellaza.sellaza.ui.features.debug.billing.BillingRxDebugActivity;
import com.sellaza.sellaza.ui.features.debug.dynamicdash.DynamicDashDebug;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.ui.helpers.DeepLinkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The developer screens, started by their intents as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class DebugTest {

    /**
     * The debug activity that open starts anew before each test. All helpers act on it.
     */
    private FragmentActivity debug;

    @Before
    public void open() {
        AppDriver.server();
        Seed.signIn(Seed.user("Marta", 2, Seed.MADRID));
        debug = (FragmentActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class));
    }

    /**
     * Returns null when the click started no activity, as with the dialog shortcuts. Each call
     * consumes one recorded start.
     */
    private Intent tap(int id) {
        debug.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(debug).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Throws when no fragment has the tag, or when that fragment is not a DialogFragment currently
     * holding a dialog.
     */
    private View dialog(String tag) {
        return ((DialogFragment) debug.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void profileByIdAndTheShortcutsOpenTheirScreens() {
        int mario = Seed.user("Mario", 1, Seed.MADRID).get("user_id").getAsInt();
        // Typed as a keyboard would: the field takes digits only.
        ((EditText) debug.findViewById(R.id.open_profile_input)).onCreateInputConnection(new EditorInfo()).commitText(mario + "ab", 1);
        Intent profile = tap(R.id.open_profile_input_go);
        assertEquals(Profile.class.getName(), screen(profile));
        assertEquals(mario, profile.getIntExtra("profile_user_id", 0));
        // The new-profile shortcut opens a fixed user id, asserted as it stands.
        assertEquals(260423, tap(R.id.open_newprofile).getIntExtra("profile_user_id", 0));
        assertEquals(DynamicDashDebug.class.getName(), screen(tap(R.id.open_newdashboard)));
        assertEquals(BillingDebugActivity.class.getName(), screen(tap(R.id.open_billing)));

        // These two shortcuts open dialogs rather than activities, so the intent that tap returns
        // is ignored.
        tap(R.id.open_psnackbar);
        assertTrue(Seed.find(dialog("show!"), TextView.class).stream().anyMatch(t -> t.getText().toString()
                .equals(debug.getString(R.string.success_request_for_moment_permission))));
        tap(R.id.open_paumentpopup);
        // The payment dialog must be opened with chat as its temperature_from argument.
        assertEquals("chat", debug.getSupportFragmentManager().findFragmentByTag("TemperaturePaymentDialog")
                .getArguments().getString("temperature_from"));
    }

    @Test
    public void restartOnboardingOpensItsFirstStep() {
        debug.findViewById(R.id.open_onboarding).performClick();
        Activity front = AppDriver.follow(debug, 10000, a -> a instanceof OnboardingActivity
                && ((OnboardingActivity) a).getSupportFragmentManager().findFragmentByTag(OnboardingActivity.TAG) instanceof YourGender);
        assertTrue(front instanceof OnboardingActivity);
        // Restarting must reset the stored onboarding point to 1 and put YourGender in front under
        // OnboardingActivity's TAG.
        assertEquals(1, Preferences.loadInt(Preferences.ONBOARDING_POINT));
    }

    @Test
    public void samplePopupShowsItsButtonsAndOneOpensItsLink() {
        tap(R.id.open_popup2);
        // The button is found by its text, ignoring case. get() throws NoSuchElementException if
        // the popup lacks it. Its link must start the dashboard with the notifications destination
        // extra.
        TextView notifications = Seed.find(dialog("pop!"), TextView.class).stream()
                .filter(t -> t.getText().toString().equalsIgnoreCase("Notifications")).findFirst().get();
        notifications.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(debug).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), screen(link));
        assertEquals(DeepLinkHelper.NOTIFICATIONS, link.getStringExtra(DeepLinkHelper.DESTINATION));
    }

    @Test
    public void billingDebugScreensAnswerUnpaid() throws Exception {
        // The plain billing debug screen must report in its info view that billing setup failed.
        Activity iab = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BillingDebugActivity.class));
        AppDriver.follow(iab, 3000, a -> ((TextView) a.findViewById(R.id.debug_info)).getText().toString().contains("Problem setting up"));
        assertTrue(((TextView) iab.findViewById(R.id.debug_info)).getText().toString().contains("Problem setting up in-app billing"));

        List<String> asked = new CopyOnWriteArrayList<>();
        // The static billing field is replaced through reflection; a null target works because the
        // field is static. The anonymous subclass records each purchase and consume, then calls
        // the real implementation.
        Field billing = SellazaApplication.class.getDeclaredField("billing");
        billing.setAccessible(true);
        billing.set(null, new ReactiveBilling(debug) {
            @Override
            protected PurchaseResponse purchase(String productId, PurchaseType type, String developerPayload) {
                asked.add("buy " + productId);
                return super.purchase(productId, type, developerPayload);
            }

            @Override
            protected Response consume(String purchaseToken) {
                asked.add("consume");
                return super.consume(purchaseToken);
            }
        });
        // The intent started by the shortcut is launched so its purchase button can be clicked.
        Activity rx = AppDriver.start(tap(R.id.open_rxbilling));
        assertTrue(rx instanceof BillingRxDebugActivity);
        rx.findViewById(R.id.button2).performClick();
        // The condition never holds, so the app runs for the full limit and the purchase call has
        // time to reach the recorder.
        AppDriver.follow(rx, 2000, a -> false);
        // Exactly one purchase of that product and no consume must have been recorded.
        assertEquals("[buy com.sellaza.temperature.max.2h]", asked.toString());
    }
}
