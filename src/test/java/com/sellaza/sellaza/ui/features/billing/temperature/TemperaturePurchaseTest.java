package com.sellaza.sellaza.ui.features.billing.temperature;

import static com.sellaza.sellaza.Seed.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.splash.SplashActivity;
import com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.FreeInfoDialog;
import com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards.presentshakn.RewardPresentCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** sellaza://temperature: the level screen in the dashboard, and its other options with the reward cards. */
@RunWith(RobolectricTestRunner.class)
public class TemperaturePurchaseTest {

    @Test
    public void theLinkShowsTheLevelAndOtherOptionsShowTheRewardCardsAndShareTheCoupon() {
        JsonObject me = Seed.user("Lucia", 2, Seed.MADRID);
        me.addProperty("balance", 42f);
        Seed.signIn(me);
        DashboardActivity dashboard = (DashboardActivity) AppDriver.followTo(AppDriver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sellaza://temperature")).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)), DashboardActivity.class);
        // The title is filled in once the level data arrives, so an empty title means the screen
        // has not loaded yet.
        until(() -> dashboard.getCurrentFragment() instanceof TemperaturePurchase
                && ((TextView) dashboard.findViewById(R.id.temperature_purchase_title)).getText().length() > 0);
        TemperaturePurchase screen = (TemperaturePurchase) dashboard.getCurrentFragment();
        CharSequence title = ((TextView) dashboard.findViewById(R.id.temperature_purchase_title)).getText();
        assertEquals("Temperatura media", title.toString());
        ForegroundColorSpan[] spans = ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class);
        // The first ForegroundColorSpan on the title must carry the medium_temp colour.
        assertEquals(dashboard.getColor(R.color.medium_temp), spans[0].getForegroundColor());

        dashboard.findViewById(R.id.temperature_purchase_other_options).performClick();
        // The dialog is added to the screen's child fragment manager under the tag "showit!", and
        // the test also waits for its view because the dialog may be attached before its view
        // exists.
        until(() -> screen.getChildFragmentManager().findFragmentByTag("showit!") != null
                && ((FreeInfoDialog) screen.getChildFragmentManager().findFragmentByTag("showit!")).getView() != null);
        FreeInfoDialog dialog = (FreeInfoDialog) screen.getChildFragmentManager().findFragmentByTag("showit!");
        ViewPager cards = dialog.getView().findViewById(R.id.temperature_pager);
        until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 4);
        // The present card's button is enabled only after the card has loaded, so the test waits
        // for that before reading its text.
        until(() -> dialog.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RewardPresentCard
                && f.getView().findViewById(R.id.feature_present_sellaza_button).isEnabled()));
        RewardPresentCard present = (RewardPresentCard) dialog.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RewardPresentCard).findFirst().get();
        JsonObject coupon = me.getAsJsonObject("coupon");
        // The bullet shows the friend's reward description and then the user's own, joined with
        // nothing between them.
        assertEquals(coupon.get("reward_description_for_your_friend").getAsString() + coupon.get("reward_description_for_you").getAsString(),
                ((TextView) present.getView().findViewById(R.id.feature_present_sellaza_bullet_for_you)).getText().toString());
        present.getView().findViewById(R.id.feature_present_sellaza_button).performClick();
        // Polls for up to 2 seconds until a chooser appears among the intents recorded in
        // AppDriver.outside.
        AppDriver.follow(dashboard, 2000, a -> AppDriver.outside.stream().anyMatch(i -> Intent.ACTION_CHOOSER.equals(i.getAction())));
        Intent share = AppDriver.outside.stream().filter(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).findFirst().get()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent sits inside the chooser as EXTRA_INTENT, and its text must end with
        // "?token=" followed by the coupon code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?token=" + coupon.get("code").getAsString()));
    }
}
