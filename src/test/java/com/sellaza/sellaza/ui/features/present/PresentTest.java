/*
 * Walks one signed-in user through the gift section of the dashboard: sharing their own coupon
 * code, entering codes, and opening the video. apply waits briefly, types a code and taps apply.
 * The test then looks for either the "showit!" failure dialog in the Present fragment's child
 * fragment manager or the success fragment.
 */
package com.sellaza.sellaza.ui.features.present;

import static com.sellaza.sellaza.Seed.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success.PromotionalCodeSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The gift section: share my coupon, redeem a friend's code, watch the video. */
@RunWith(RobolectricTestRunner.class)
public class PresentTest {

    private static void apply(DashboardActivity dashboard, String code) {
        // The 200 ms idle lets pending main-thread work settle before the field is written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) dashboard.findViewById(R.id.feature_present_sellaza_enter_promotional_code_editText)).setText(code);
        dashboard.findViewById(R.id.feature_present_sellaza_enter_promotional_code_apply_button).performClick();
    }

    @Test
    public void shareRedeemAndWatchTheVideo() {
        JsonObject me = Seed.user("Lucia", 2, Seed.MADRID);
        JsonObject friend = Seed.user("Ana", 2, Seed.MADRID);
        Seed.signIn(me);
        DashboardActivity dashboard = (DashboardActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        dashboard.startPresentSellaza(false);
        // Both conditions are awaited: the current fragment must be Present and its share button
        // must be enabled before it is clicked.
        until(() -> dashboard.getCurrentFragment() instanceof Present
                && dashboard.findViewById(R.id.feature_present_sellaza_button).isEnabled());
        Present present = (Present) dashboard.getCurrentFragment();

        dashboard.findViewById(R.id.feature_present_sellaza_button).performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose text must contain this user's coupon
        // code.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(me.getAsJsonObject("coupon").get("code").getAsString()));

        apply(dashboard, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // An empty code must raise no failure dialog within 500 ms.
        assertEquals(null, present.getChildFragmentManager().findFragmentByTag("showit!"));
        apply(dashboard, "NOEXISTE1");
        until(() -> present.getChildFragmentManager().findFragmentByTag("showit!") != null);
        // An unknown code opens the failure dialog, with its message passed in the reason_fail
        // argument.
        assertEquals("Este código no existe.", present.getChildFragmentManager().findFragmentByTag("showit!").getArguments().getString("reason_fail"));

        apply(dashboard, friend.getAsJsonObject("coupon").get("code").getAsString());
        until(() -> dashboard.getCurrentFragment() instanceof PromotionalCodeSuccess);
        // A friend's code leads to the success fragment and leaves a positive balance on this
        // user's object.
        assertTrue(me.get("balance").getAsFloat() > 0);

        // The gift section is opened again, since the success fragment is now the current one.
        dashboard.startPresentSellaza(false);
        until(() -> dashboard.getCurrentFragment() instanceof Present && dashboard.findViewById(R.id.feature_present_sellaza_video) != null);
        dashboard.findViewById(R.id.feature_present_sellaza_video).performClick();
        // The video control must start an activity whose data string is a fixed video address.
        assertEquals("https://gift.example/gift_video.mp4", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }
}
