/*
 * Drives the Profile activity under Robolectric against a StandIn server while signed in as one
 * seeded user who views another user's profile. Each test seeds users and moments through Seed,
 * starts Profile through AppDriver, acts on views found by walking the window's view tree, and
 * then polls with Seed.until until both the server's recorded relations and the UI reflect the
 * action. The helper find locates cards inside the ViewPager, dialog locates DialogFragments whose
 * dialog exists, and tap pairs a click with a wait. Later steps in a test rely on the state that
 * earlier waits have confirmed.
 */
package com.sellaza.sellaza.ui.features.profile;

import static com.sellaza.sellaza.Seed.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.ui.features.profile.summarycard.SummaryCard;
import com.sellaza.sellaza.views.dialogs.ComplainDialog;
import com.sellaza.sellaza.views.dialogs.ReportDialog;
import com.sellaza.sellaza.views.dialogs.TemperaturePaymentDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Someone else's profile: its summary card actions and the private moments on it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Rebuilt by signIn before every test, so each test starts from freshly seeded users and
     * server state.
     */
    private StandIn server;
    private JsonObject me;
    private JsonObject mario;

    /**
     * Seeds two users in the same city, then signs in as the one stored in me; the other is the
     * profile the tests open.
     */
    @Before
    public void signIn() {
        server = AppDriver.server();
        me = Seed.user("Lucia", 2, Seed.MADRID);
        mario = Seed.user("Mario", 1, Seed.MADRID);
        Seed.signIn(me);
    }

    /**
     * Seeded objects carry either user_id or id, so one helper serves both users and moments; for
     * example, the moment secret is passed here later.
     */
    private static int id(JsonObject o) {
        return o.has("user_id") ? o.get("user_id").getAsInt() : o.get("id").getAsInt();
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first match in
     * child order, or null when nothing in the tree matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Taps a summary card icon, then waits until the server holds the new state and the card shows it: the
     * app decides like/unlike from the state its last answer left, so the next tap must come after that answer.
     */
    private void tap(View root, int id, BooleanSupplier server, int icon) {
        find(root, SummaryCard.class).findViewById(id).performClick();
        // The card is looked up again on every poll, and the wait needs both the server relation
        // and the icon resource the ImageView's drawable was created from.
        until(() -> server.getAsBoolean() && shadowOf(((ImageView) find(root, SummaryCard.class).findViewById(id))
                .getDrawable()).getCreatedFromResId() == icon);
    }

    @Test
    public void summaryCardLikesUnlikesAndBookmarksThenAskesForTemperature() {
        // A balance of one is enough for exactly one paid like: the assertion below expects it to
        // drop to zero after the first like.
        me.addProperty("balance", 1f);
        Seed.moment(mario, 40, "En la playa");
        Profile profile = (Profile) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("profile_mode", 0).putExtra("profile_user_id", id(mario)));
        View root = profile.getWindow().getDecorView();
        // Waits for the pager and adapter to exist with more than two pages before it jumps to the
        // last page, where the summary card is expected.
        until(() -> find(root, ViewPager.class) != null && find(root, ViewPager.class).getAdapter() != null
                && find(root, ViewPager.class).getAdapter().getCount() > 2);
        ViewPager pager = find(root, ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        until(() -> find(root, SummaryCard.class) != null);

        // Like, unlike, bookmark and unbookmark alternate, and each tap waits for the server and
        // the icon, so every click sees the previous answer.
        int love = R.id.feature_profile_love, bookmark = R.id.feature_profile_bookmark;
        tap(root, love, () -> server.related("like", id(me), id(mario)), R.drawable.newfeed_chemistry2_me_icon);
        assertEquals(0f, me.get("balance").getAsFloat(), 0);
        tap(root, love, () -> !server.related("like", id(me), id(mario)), R.drawable.newfeed_chemistry2_icon);
        tap(root, bookmark, () -> server.related("favourite", id(me), id(mario)), R.drawable.newfeed_bookmark2_icon_act);
        tap(root, bookmark, () -> !server.related("favourite", id(me), id(mario)), R.drawable.newfeed_bookmark2_icon);

        // With the balance now at zero, a further like opens the temperature payment dialog
        // instead, and no like relation is recorded.
        find(root, SummaryCard.class).findViewById(love).performClick();
        until(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TemperaturePaymentDialog));
        assertFalse(server.related("like", id(me), id(mario)));

        // The more button opens ChatHost for the viewed user, carrying that user's id and nickname
        // as extras.
        find(root, SummaryCard.class).findViewById(R.id.feature_profile_more).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(com.sellaza.sellaza.ui.features.chatparent.ChatHost.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(mario), chat.getIntExtra("profile_user_id", 0));
        assertEquals("Mario", chat.getStringExtra("profile_user_nickname"));
    }

    /**
     * Waits only until the pager has an adapter; callers wait separately for the pages or cards
     * they need.
     */
    private Profile open(JsonObject user) {
        Profile profile = (Profile) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("profile_mode", 0).putExtra("profile_user_id", id(user)));
        until(() -> find(profile.getWindow().getDecorView(), ViewPager.class).getAdapter() != null);
        return profile;
    }

    @Test
    public void someonesProfileShowsItsCardsAndEveryMomentThenBackReturnsTheUser() {
        // A description and a height are set before opening the profile; the test then expects
        // both a DescriptionCard and an InfoCard among the pages.
        mario.addProperty("define_description", "Me encanta la montaña");
        mario.addProperty("height", 182);
        int[] types = {40, 39, 141, 48, 43};
        for (int type : types) Seed.moment(mario, type, "Momento " + type, "#viajar");
        // This extra moment gets momentVolume type 54, and the test expects a Locked card among
        // the pages.
        Seed.moment(mario, 40, "Solo para ti").add("momentVolume", server.type(54));
        Profile profile = open(mario);
        ViewPager pager = find(profile.getWindow().getDecorView(), ViewPager.class);
        // The fake drag nudges the pager so it takes in moments loaded after the activity starts;
        // the expected count works out to 4 + 5 + 1 + 1 = 11 pages.
        until(() -> {
            pager.beginFakeDrag();
            pager.endFakeDrag();
            return pager.getAdapter().getCount() == 4 + types.length + 1 + 1;
        });
        // The pager keeps only pages near the current one as children, so each position is visited
        // in turn and the main looper is idled before its children's classes are collected.
        java.util.Set<Class<?>> cards = new java.util.HashSet<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) cards.add(pager.getChildAt(c).getClass());
        }
        String pkg = "com.sellaza.sellaza.ui.features.profile.";
        for (String card : new String[]{"selfiecard.SelfieCard", "descriptioncard.DescriptionCard", "preferencescard.PreferencesCard",
                "infocard.InfoCard", "moments.photo.Photo", "moments.audio.Audio", "moments.sentence.MomentSentence",
                "moments.hashtag.Hashtag", "moments.video.Video", "moments.locked.Locked", "summarycard.SummaryCard"})
            assertTrue(card, cards.stream().anyMatch(c -> c.getName().equals(pkg + card)));

        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the first page, the selfie card's info button should open a Popup showing the
        // selfie card popup string.
        find(profile.getWindow().getDecorView(), com.sellaza.sellaza.ui.features.profile.selfiecard.SelfieCard.class)
                .findViewById(R.id.feature_profile_selfiecard_info).performClick();
        until(() -> dialog(profile, com.sellaza.sellaza.ui.features.popup.Popup.class) != null);
        assertEquals(profile.getString(R.string.ui_features_profile_selfiecard_popup_text), ((android.widget.TextView) dialog(profile,
                com.sellaza.sellaza.ui.features.popup.Popup.class).getDialog().findViewById(R.id.popup_text)).getText().toString());

        // Leaving the profile returns a result flagged refresh_only that carries the viewed user
        // as a parcelable.
        profile.onBackPressed();
        Intent result = shadowOf(profile).getResultIntent();
        assertTrue(result.getBooleanExtra("refresh_only", false));
        assertEquals(id(mario), ((com.sellaza.sellaza.domain.models.User) result.getParcelableExtra("profile_user_parcelable")).userId.intValue());
    }

    @Test
    public void hidingBlockingOrComplainingClosesTheProfile() {
        String[] kinds = {"archive", "block", "complaint"};
        int[] options = {R.id.dialog_report_hide, R.id.dialog_report_block, R.id.dialog_report_complain};
        // Each pass opens a freshly seeded user, so the relation awaited for this kind belongs
        // only to this pass and cannot carry over from an earlier one.
        for (int k = 0; k < kinds.length; k++) {
            JsonObject other = Seed.user("Pablo", 1, Seed.MADRID);
            Profile profile = open(other);
            View root = profile.getWindow().getDecorView();
            ViewPager pager = find(root, ViewPager.class);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            until(() -> find(root, SummaryCard.class) != null);
            find(root, SummaryCard.class).findViewById(R.id.feature_profile_summarycard_dismiss).performClick();
            until(() -> dialog(profile, ReportDialog.class) != null);
            dialog(profile, ReportDialog.class).getDialog().findViewById(options[k]).performClick();
            // A complaint needs text in the ComplainDialog and a confirm click before anything is
            // sent; hide and block act straight from the report dialog.
            if (kinds[k].equals("complaint")) {
                until(() -> dialog(profile, ComplainDialog.class) != null);
                android.app.Dialog complain = dialog(profile, ComplainDialog.class).getDialog();
                ((EditText) complain.findViewById(R.id.info)).setText("Perfil falso");
                complain.findViewById(R.id.confirm).performClick();
            }
            // Copied to a local so that the lambda captures a fixed value rather than the loop
            // array and index.
            String kind = kinds[k];
            // The profile must both record the relation on the server and finish, leaving a result
            // that asks the caller to remove this user.
            until(() -> server.related(kind, id(me), id(other)) && profile.isFinishing());
            assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("profile_user_to_remove", false));
        }
    }

    /**
     * Returns the first fragment of that type whose dialog has been created, or null; fragments
     * without a dialog yet are skipped, so the waits stay pending until one actually shows.
     */
    private static <T extends androidx.fragment.app.DialogFragment> T dialog(Profile profile, Class<T> type) {
        return profile.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(d -> d.getDialog() != null).findFirst().orElse(null);
    }

    @Test
    public void aLockedMomentIsAskedForAndItsOwnerGrantsItFromTheNotification() {
        // The seeded moment's momentVolume is set to type 54; the test then waits for a Locked
        // card and requests access through it.
        JsonObject secret = Seed.moment(mario, 40, "Solo para ti");
        secret.add("momentVolume", server.type(54));
        Profile profile = open(mario);
        View root = profile.getWindow().getDecorView();
        ViewPager pager = find(root, ViewPager.class);
        // Each poll drags the pager to take in loaded moments and advances one page, stopping once
        // a Locked card is among the pager's views.
        until(() -> {
            pager.beginFakeDrag();
            pager.endFakeDrag();
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            return find(root, com.sellaza.sellaza.ui.features.profile.moments.locked.Locked.class) != null;
        });
        find(root, com.sellaza.sellaza.ui.features.profile.moments.locked.Locked.class).findViewById(R.id.feature_momentlocked_button).performClick();
        // The request relation links the viewer to the moment's id, not to the owner's id.
        until(() -> server.related("request", id(me), id(secret)));

        // The viewer's profile is closed and its decor view removed at once before signing in as
        // the owner, so the next activity is driven on its own.
        profile.finish();
        profile.getWindowManager().removeViewImmediate(root);
        Seed.signIn(mario);
        // Follows the started activities for up to 15000 until a DashboardActivity with a current
        // fragment appears.
        com.sellaza.sellaza.ui.features.dashboard.DashboardActivity home = (com.sellaza.sellaza.ui.features.dashboard.DashboardActivity) AppDriver.follow(
                AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), com.sellaza.sellaza.ui.features.dashboard.DashboardActivity.class)),
                15000, a -> a instanceof com.sellaza.sellaza.ui.features.dashboard.DashboardActivity
                        && ((com.sellaza.sellaza.ui.features.dashboard.DashboardActivity) a).getCurrentFragment() != null);
        home.startNotifications(false);
        // Waits for the notifications list to hold exactly one entry, the access request, before
        // clicking its first row.
        until(() -> home.getCurrentFragment().getView() != null && home.getCurrentFragment().getView().findViewById(R.id.recommendations) != null
                && ((android.widget.ListView) home.getCurrentFragment().getView().findViewById(R.id.recommendations)).getCount() == 1);
        ((android.widget.ListView) home.getCurrentFragment().getView().findViewById(R.id.recommendations)).performItemClick(null, 0, 0);
        androidx.fragment.app.FragmentManager fragments = home.getCurrentFragment().getChildFragmentManager();
        // The request opens a dialog fragment tagged showit! in the current fragment's child
        // manager; its unlock button must be visible to the owner.
        until(() -> fragments.findFragmentByTag("showit!") != null && ((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("showit!")).getDialog() != null);
        View unlock = ((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("showit!")).getDialog().findViewById(R.id.moment_unlock_button);
        assertTrue(unlock.isShown());
        unlock.performClick();
        // Granting records a grant relation for the requester on the moment and sends the
        // requester a recommendation of type 100.
        until(() -> server.related("grant", id(me), id(secret)) && server.recommendations.stream()
                .anyMatch(r -> r.get("_to").getAsInt() == id(me) && r.getAsJsonObject("type").get("id").getAsInt() == 100));
    }
}
