/*
 * Robolectric tests of ChatHost: reporting the partner from the toolbar menu, and realtime notices
 * shown while a chat is open. Setup points ChatTest.server at this test's server, because chatWith
 * and other calls go through ChatTest's static helpers. chatWith creates a verified partner who
 * writes first, opens the chat, and waits until the partner's profile has loaded. Dialogs and
 * snackbars are then found by searching the fragment manager or the view tree, and the outcome is
 * checked as relations stored on the server.
 */
package com.sellaza.sellaza.ui.features.chatparent;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.ui.features.chat.ChatTest;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.ComplainDialog;
import com.sellaza.sellaza.views.dialogs.ReportDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.StandIn;

/** The chat's host: reporting the partner from its menu, and the app's notices while chatting. */
@RunWith(RobolectricTestRunner.class)
public class ChatHostTest {

    StandIn server;
    JsonObject me;

    @Before
    public void signIn() {
        server = AppDriver.server();
        // Without this, ChatTest's static helpers would use whatever server an earlier test left
        // in that field.
        ChatTest.server = server;
        me = Seed.user("Lucia", 2, Seed.MADRID);
        Seed.signIn(me);
    }

    static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    static void until(Activity host, BooleanSupplier done) {
        // Polls `done` for up to 10000 and asserts it afterwards. Unlike ChatTest.until, the
        // condition ignores the activity follow passes in.
        AppDriver.follow(host, 10000, a -> done.getAsBoolean());
        assertTrue(done.getAsBoolean());
    }

    /** A chat with someone who wrote first, once the partner's profile has loaded. */
    ChatHost chatWith(JsonObject partner) throws Exception {
        ChatTest.verifySelfie(partner);
        ChatTest.say(partner, me, "Hola");
        ChatHost host = ChatTest.open(partner);
        // The avatar gets its click listener only once the partner's profile has loaded, which
        // signals that the chat is ready.
        until(host, () -> host.findViewById(R.id.toolbar_image).hasOnClickListeners());
        return host;
    }

    static <T extends androidx.fragment.app.DialogFragment> T dialog(ChatHost host, Class<T> type) {
        // Returns the first fragment of the type whose Dialog has been created, or null, so a
        // dialog fragment without a dialog yet does not count.
        return host.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(d -> d.getDialog() != null).findFirst().orElse(null);
    }

    @Test
    public void reportingThePartnerHidesBlocksOrComplainsAndLeaves() throws Exception {
        // options[k] pairs with relations[k]. Hiding must store both "inbox_archive" and
        // "archive", blocking must store "block", and complaining must store "complaint".
        int[] options = {R.id.dialog_report_hide, R.id.dialog_report_block, R.id.dialog_report_complain};
        String[][] relations = {{"inbox_archive", "archive"}, {"block"}, {"complaint"}};
        for (int k = 0; k < options.length; k++) {
            // Each option gets a new partner and a new chat, because every option ends by
            // finishing the host.
            JsonObject partner = Seed.user("Pablo", 1, Seed.MADRID);
            ChatHost host = chatWith(partner);
            host.findViewById(R.id.toolbar_menu).performClick();
            until(host, () -> dialog(host, ReportDialog.class) != null);
            dialog(host, ReportDialog.class).getDialog().findViewById(options[k]).performClick();
            // Complaining goes through a second dialog, which needs a reason typed and a confirm
            // tap.
            if (options[k] == R.id.dialog_report_complain) {
                until(host, () -> dialog(host, ComplainDialog.class) != null);
                android.app.Dialog complain = dialog(host, ComplainDialog.class).getDialog();
                ((EditText) complain.findViewById(R.id.info)).setText("Me insulta");
                complain.findViewById(R.id.confirm).performClick();
            }
            String[] kinds = relations[k];
            // Passes only once the host is finishing and every expected relation from `me` to the
            // partner exists.
            until(host, () -> host.isFinishing() && java.util.Arrays.stream(kinds).allMatch(r -> server.related(r, id(me), id(partner))));
        }
    }

    static WPSnackbar snackbar(Activity host, String text) {
        // Matches a snackbar only by exact text equality on one of its TextViews, unlike
        // onScreen's substring match. Returns null if none is found.
        for (WPSnackbar bar : Seed.find(host.getWindow().getDecorView(), WPSnackbar.class))
            for (TextView t : Seed.find(bar, TextView.class))
                if (t.getText().toString().equals(text)) return bar;
        return null;
    }

    @Test
    public void broadcastsDirectMessagesRewardsValidationsAndRecommendationsShowWhileChatting() throws Exception {
        // Connected before the chat opens, since every notice in this test arrives over the
        // channel.
        Seed.connectPusher(me);
        ChatHost host = chatWith(Seed.user("Mario", 1, Seed.MADRID));
        String channel = server.channelOf(id(me));

        JsonObject popup = new JsonObject();
        popup.addProperty("text", "Esta noche hay fiesta en Sellaza");
        popup.addProperty("closable", true);
        popup.add("buttons", new com.google.gson.JsonArray());
        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("event", "popup");
        broadcast.add("popup", popup);
        // A popup sent on the "broadcast" channel as event "message" should add a fragment tagged
        // "pop!".
        server.publish("broadcast", "message", broadcast);
        until(host, () -> host.getSupportFragmentManager().findFragmentByTag("pop!") != null);

        // Each row holds an event name, a field name and that field's text. The text must then
        // appear as a snackbar.
        String[][] notices = {{"direct_message", "content", "Hola desde el equipo de Sellaza"}, {"reward", "content", "Has ganado 5 grados"},
                {"manual_moment_validation", "content", "Tu momento ya es visible"}};
        for (String[] notice : notices) {
            JsonObject data = new JsonObject();
            data.addProperty("event", notice[0]);
            data.addProperty(notice[1], notice[2]);
            data.addProperty("success", true);
            server.publish(channel, notice[0], data);
            until(host, () -> snackbar(host, notice[2]) != null);
        }

        // A recommendation of kind 57 for a new user shows the value of server.type(57) as a
        // snackbar. Tapping it must lead to DashboardActivity.
        server.recommend(id(me), 57, id(Seed.user("Pablo", 1, Seed.MADRID)), null);
        String text = server.type(57).get("value").getAsString();
        until(host, () -> snackbar(host, text) != null);
        snackbar(host, text).performClick();
        Activity next = AppDriver.follow(host, 5000, a -> a != host);
        assertTrue(next instanceof com.sellaza.sellaza.ui.features.dashboard.DashboardActivity);
    }
}
