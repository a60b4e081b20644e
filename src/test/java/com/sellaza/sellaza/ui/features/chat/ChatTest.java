/*
 * Robolectric tests that drive ChatHost and its Chat fragment against the server from
 * AppDriver.server(), using real HTTP requests to act as the other person in each chat. Setup
 * seeds the signed-in user `me` and a selfie-verified `mario`, and connects the realtime channel.
 * Each test writes as the partner with say, opens the chat with open, acts through the views or
 * captured listeners, and then polls with until or idle until the UI or the server reaches the
 * expected state. The static helpers (verifySelfie, say, open, load, has, scrollListener) are
 * reused by ChatHostTest and ConversationsTest. Those classes assign the static server field
 * first, because every helper reads it.
 */
package com.sellaza.sellaza.ui.features.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.Predicate;

import standin.Accounts;
import standin.StandIn;

/** A chat with one person (ChatHost + Chat) against the stand-in's inbox and Pusher. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    public static StandIn server;
    JsonObject me;
    JsonObject mario;

    @Before
    public void signIn() {
        server = AppDriver.server();
        me = Seed.user("Lucia", 2, Seed.MADRID);
        mario = Seed.user("Mario", 1, Seed.MADRID);
        // Gives `mario` a verified main selfie so that requests made as him pass the check
        // exercised in theFirstMessageOfAManNeedsAVerifiedSelfie.
        verifySelfie(mario);
        Seed.signIn(me);
        // Live updates such as read receipts, incoming messages and matches reach the open chat
        // only through this connection.
        Seed.connectPusher(me);
    }

    /**
     * A user object without "user_id" fails here with a NullPointerException.
     */
    static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /** The selfie check a person at the company makes: a verified main selfie. */
    public static void verifySelfie(JsonObject user) {
        // This mutates the passed user object in place. A second call replaces the earlier selfie
        // under the same "main_selfie" key.
        JsonObject selfie = new JsonObject();
        // Takes a fresh id from the server, so selfies never share an id.
        selfie.addProperty("id", server.nextId());
        selfie.addProperty("file", server.base + "/media/selfie-" + id(user) + ".jpg");
        selfie.addProperty("is_photo_verified", true);
        user.add("main_selfie", selfie);
    }

    /** A request made by another user's app; returns the status and body. */
    static String[] request(JsonObject user, String method, String path, String body) throws Exception {
        // Each call opens a new connection and issues a new access token for `user`, so it can act
        // as any seeded user, not only the signed-in one.
        HttpURLConnection c = (HttpURLConnection) new URL(server.base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + Accounts.issue(server, user).get("access_token").getAsString());
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // Only requests with a body switch to output mode. load passes null, so its GET sends no
        // body.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream for 4xx and 5xx responses, so for those the
        // error stream is read instead, and it may be null.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        // The "\\A" delimiter makes next() return the whole remaining stream as a single token.
        String text = in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        // Index 0 holds the status as text and index 1 holds the body, so callers compare with
        // strings such as "201".
        return new String[]{String.valueOf(status), text};
    }

    public static void say(JsonObject from, JsonObject to, String text) throws Exception {
        // The text is spliced into the JSON literal as is, so callers pass text without quotes or
        // backslashes.
        String[] r = request(from, "POST", "/api/v1/inbox/" + id(to) + "/", "{\"message_type\":\"60\",\"content\":\"" + text + "\"}");
        // The body is the assertion message, so a refused send reports the server's reply.
        // Anything other than 201 fails the test.
        assertEquals(r[1], "201", r[0]);
    }

    /**
     * The partner is chosen only through these two extras. AppDriver.start returns the started
     * activity, which is then cast.
     */
    public static ChatHost open(JsonObject partner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHost.class)
                .putExtra("profile_user_id", id(partner))
                .putExtra("profile_user_nickname", partner.get("nickname").getAsString());
        return (ChatHost) AppDriver.start(intent);
    }

    static Chat chat(ChatHost host) {
        // Throws ClassCastException if the host is currently showing a fragment other than Chat.
        return (Chat) host.getCurrentFragment();
    }

    static ChatAdapter rows(ChatHost host) {
        // Fails with a NullPointerException while the fragment has no view yet, so pollers call
        // this only once the chat is shown.
        return (ChatAdapter) ((ListView) chat(host).getView().findViewById(R.id.messenger_conversation)).getAdapter();
    }

    static void until(Activity front, Predicate<Activity> done) {
        // Runs the app for up to 10000 and then tests `done` on the activity that follow returns.
        // Most predicates here ignore that argument and read `host` instead.
        assertTrue(done.test(AppDriver.follow(front, 10000, done)));
    }

    static void type(ChatHost host, String text) {
        ((TextView) chat(host).getView().findViewById(R.id.messenger_text)).setText(text);
        chat(host).getView().findViewById(R.id.messenger_send).performClick();
        // A predicate that is never true makes follow run the app for the whole 300, which gives
        // the send time to finish or to be refused.
        AppDriver.follow(host, 300, a -> false);
    }

    public static boolean has(ChatHost host, String text) {
        // Matches the whole text exactly. Rows whose message is null never match.
        for (Message m : rows(host).getMessages()) if (text.equals(m.message)) return true;
        return false;
    }

    @Test
    public void openShowsNewestFiftyThenOlderOnScrollUpAndMarksThemRead() throws Exception {
        // The inbox holds 60 messages, "Hola 0" to "Hola 59", and all of them count as unread for
        // `me`.
        for (int i = 0; i < 60; i++) say(mario, me, "Hola " + i);
        assertEquals(60, server.user(id(me)).get("unread_messages").getAsInt());
        ChatHost host = open(mario);
        // The toolbar shows the partner's nickname in upper case.
        assertEquals("MARIO", ((TextView) host.findViewById(R.id.toolbar_back)).getText().toString());
        // The first page holds the newest 50 messages, "Hola 10" to "Hola 59", so "Hola 9" must be
        // absent. Opening the chat also clears the unread count.
        until(host, a -> rows(host).getCount() == 50);
        assertTrue(has(host, "Hola 59"));
        assertFalse(has(host, "Hola 9"));
        assertEquals(0, server.user(id(me)).get("unread_messages").getAsInt());

        ListView list = chat(host).getView().findViewById(R.id.messenger_conversation);
        AbsListView.OnScrollListener scroll = scrollListener(list);
        // A fling straight to the top reaches the first row without passing the others.
        scroll.onScroll(list, 0, 8, 50);
        // The rows grow from 50 to 60 once the older page has loaded.
        until(host, a -> rows(host).getCount() == 60);
        assertTrue(has(host, "Hola 0"));
    }

    public static AbsListView.OnScrollListener scrollListener(ListView list) throws Exception {
        // ListView has no getter for its scroll listener, so the framework's private field is read
        // by reflection. This relies on that field name in the Android classes Robolectric loads.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        return (AbsListView.OnScrollListener) f.get(list);
    }

    /** The conversation as the other user's app loads it (which reads it): its messages, newest first. */
    public static com.google.gson.JsonArray load(JsonObject user, JsonObject other) throws Exception {
        // page_size=100 returns every message these tests create in one page. Loading is also what
        // marks the messages read for `user`.
        String[] r = request(user, "GET", "/api/v1/inbox/" + id(other) + "/?page=1&page_size=100", null);
        assertEquals(r[1], "200", r[0]);
        return com.google.gson.JsonParser.parseString(r[1]).getAsJsonObject().getAsJsonArray("results");
    }

    static boolean showing(ChatHost host, Class<?> type) {
        // Dialogs may be attached to the activity's fragment manager or to the Chat fragment's
        // child manager, so both are searched.
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return true;
        for (androidx.fragment.app.Fragment f : chat(host).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return true;
        return false;
    }

    /** Whether a text containing this is on screen (snackbars included). */
    static boolean onScreen(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(android.view.View v, String text) {
        // Matches any TextView whose text contains `text` as a substring, searching depth first
        // through every ViewGroup below the decor view.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (find(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void sendTextRefusesBlankAndFinishedChatsAndA402OpensTheTemperatureScreen() throws Exception {
        say(mario, me, "Hola Lucía");
        ChatHost host = open(mario);
        until(host, a -> rows(host).getCount() == 1);
        // Sending only spaces must store nothing, so the server still holds the partner's single
        // message.
        type(host, "   ");
        assertEquals(1, load(mario, me).size());
        type(host, "Hola Mario");
        // Row 1 is the message just sent. The test waits until the app marks it DELIVERED, not
        // merely until it appears.
        until(host, a -> rows(host).getCount() == 2 && rows(host).getItem(1).deliveryStatus == Message.DELIVERY_STATUS.DELIVERED);
        // load returns the newest message first, so element 0 is the one just sent.
        assertEquals("Hola Mario", load(mario, me).get(0).getAsJsonObject().get("content").getAsString());

        // Mario ends the conversation from his phone: the chat reloads and refuses to send.
        assertEquals("201", request(mario, "POST", "/api/v1/inbox/" + id(me) + "/", "{\"message_type\":\"93\",\"content\":\""
                + RuntimeEnvironment.getApplication().getString(R.string.activity_chat_better_luck_next_time_man, "MARIO") + "\"}")[0]);
        until(host, a -> rows(host).getCount() == 3);
        type(host, "¿Por qué?");
        // After that message the send is refused: nothing is stored, ChatMediaTest.plus finds no
        // plus button, and the typed text stays in the field.
        assertEquals(3, load(mario, me).size());
        assertEquals(null, ChatMediaTest.plus(host));
        assertEquals("¿Por qué?", ((TextView) chat(host).getView().findViewById(R.id.messenger_text)).getText().toString());

        // Ana only takes messages from her chemistry, and Lucía has no temperature.
        JsonObject ana = Seed.user("Ana", 2, Seed.MADRID);
        // The recipient's "inbox_mode" is set to server.type(211). Sending to her then opens
        // TemperaturePaymentDialog and stores nothing.
        ana.add("inbox_mode", server.type(211));
        ChatHost toAna = open(ana);
        // Runs the app for the full second so the new chat has loaded before typing.
        AppDriver.follow(toAna, 1000, a -> false);
        type(toAna, "Hola Ana");
        until(toAna, a -> showing(toAna, com.sellaza.sellaza.views.dialogs.TemperaturePaymentDialog.class));
        assertEquals(0, load(ana, me).size());
    }

    @Test
    public void theFirstMessageOfAManNeedsAVerifiedSelfie() throws Exception {
        JsonObject pedro = Seed.user("Pedro", 1, Seed.MADRID);
        // Signs in as `pedro`, who has no selfie yet, so `me` becomes the chat partner here.
        Seed.signIn(pedro);
        ChatHost host = open(me);
        AppDriver.follow(host, 1000, a -> false);
        type(host, "Hola Lucía");
        // The first attempt is refused with a Popup, and the server stores nothing.
        until(host, a -> showing(host, com.sellaza.sellaza.ui.features.popup.Popup.class));
        assertEquals(0, load(me, pedro).size());

        verifySelfie(pedro);
        type(host, "Hola Lucía");
        // After verifySelfie the same text is accepted. messageCount is used because the predicate
        // cannot throw checked exceptions.
        until(host, a -> messageCount(me, pedro) == 1);
    }

    static int messageCount(JsonObject user, JsonObject other) {
        // Wraps load's checked exception in an unchecked one so it can be called from lambdas.
        try {
            return load(user, other).size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void liveMessagesReadReceiptsOtherChatsAndMatches() throws Exception {
        // With this flag set, the read state of sent messages is expected to show.
        // withoutProductsTheReceiptTeaserOpensTheShop covers the case without it.
        me.addProperty("has_active_products", true);
        say(mario, me, "Hola");
        ChatHost host = open(mario);
        until(host, a -> rows(host).getCount() == 1);
        type(host, "¿Qué tal?");
        // A non-null id means the server has accepted the message, so its read flag can now
        // change.
        until(host, a -> rows(host).getCount() == 2 && rows(host).getItem(1).id != null);
        Message mine = rows(host).getItem(1);
        assertFalse(mine.readed);

        // Loading the conversation as the partner marks it read. The open chat should then flip
        // `mine.readed` live.
        load(mario, me);
        until(host, a -> mine.readed);
        say(mario, me, "¿Qué tal?");
        until(host, a -> rows(host).getCount() == 3);

        JsonObject ana = Seed.user("Ana", 2, Seed.MADRID);
        verifySelfie(ana);
        say(ana, me, "Hola, soy Ana");
        // A message from a third user shows as text on screen but adds no row to this chat.
        until(host, a -> onScreen(a, "Ana"));
        assertEquals(3, rows(host).getCount());

        // The stored like from `me` plus the partner's like request, with a balance set on him,
        // should make the open chat show MatchDialog.
        server.relate("like", id(me), id(mario));
        mario.addProperty("balance", 5f);
        assertEquals("200", request(mario, "POST", "/api/v1/like/", "{\"likesUserId\":\"" + id(me) + "\"}")[0]);
        until(host, a -> showing(host, com.sellaza.sellaza.views.dialogs.MatchDialog.class));
    }

    @Test
    public void withoutProductsTheReceiptTeaserOpensTheShop() throws Exception {
        say(mario, me, "Hola");
        ChatHost host = open(mario);
        until(host, a -> rows(host).getCount() == 1);
        type(host, "¿Qué tal?");
        until(host, a -> rows(host).getCount() == 2 && rows(host).getItem(1).id != null);
        ListView list = chat(host).getView().findViewById(R.id.messenger_conversation);
        // Builds row 1 directly with no recycled view, so its teaser can be read and clicked
        // without laying out the list.
        android.view.View row = rows(host).getView(1, null, list);
        TextView teaser = row.findViewById(R.id.messenger_text_check);
        assertEquals(host.getString(R.string.feature_message_chat_readed_or_not_readed), teaser.getText().toString());
        teaser.performClick();
        until(host, a -> showing(host, com.sellaza.sellaza.views.dialogs.TemperaturePaymentDialog.class));
    }

    @Test
    public void longPressFavouritesAndUnfavouritesAMessage() throws Exception {
        say(mario, me, "Hola");
        ChatHost host = open(mario);
        until(host, a -> rows(host).getCount() == 1);
        ListView list = chat(host).getView().findViewById(R.id.messenger_conversation);
        Message m = rows(host).getItem(0);
        // Each long press on row 0 toggles the favourite flag, both on the Message object and in
        // the server's "favourite_message" field.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        until(host, a -> Boolean.TRUE.equals(m.favourited));
        assertTrue(load(me, mario).get(0).getAsJsonObject().get("favourite_message").getAsBoolean());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        until(host, a -> Boolean.FALSE.equals(m.favourited));
        assertFalse(load(me, mario).get(0).getAsJsonObject().get("favourite_message").getAsBoolean());
    }

    /** Runs the main looper (starting nothing) until done holds. */
    static void idle(java.util.function.BooleanSupplier done) {
        // Waits for up to 10000 ms of wall time, advancing the main looper in 100 ms steps, and
        // then asserts that `done` holds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void fromThePartnersProfileTheChatEndsWithBetterLuckAndThenRefusesToSend() throws Exception {
        say(mario, me, "Hola");
        // Stored before the chat opens, so the chat already sees the preference set when it is
        // created.
        com.sellaza.sellaza.data.datastores.preferences.Preferences.saveBoolean(
                com.sellaza.sellaza.data.datastores.preferences.Preferences.HIDE_BETTERLUCK_DIALOG, true);
        ChatHost host = open(mario);
        // The avatar opens the profile once the partner's profile has loaded.
        until(host, a -> rows(host).getCount() == 1 && host.findViewById(R.id.toolbar_image).hasOnClickListeners());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(host);

        // A plain back from the profile changes nothing.
        host.findViewById(R.id.toolbar_image).performClick();
        // Clicking the avatar starts the profile for a result. That intent is answered by hand
        // below.
        Intent profile = shadow.getNextStartedActivityForResult().intent;
        // A result carrying only "refresh_only" must post nothing, so the server still holds one
        // message.
        shadow.receiveResult(profile, Activity.RESULT_OK, new Intent().putExtra("refresh_only", true));
        idle(() -> true);
        assertEquals(1, load(mario, me).size());

        // Lucía hides Mario there: the "better luck" message ends the chat.
        host.findViewById(R.id.toolbar_image).performClick();
        profile = shadow.getNextStartedActivityForResult().intent;
        // A result carrying "profile_user_to_remove" makes the app post a type-93 message, which
        // shows as the newest message on the partner's side.
        shadow.receiveResult(profile, Activity.RESULT_OK, new Intent().putExtra("profile_user_to_remove", true));
        idle(() -> messageCount(mario, me) == 2);
        assertEquals(93, load(mario, me).get(0).getAsJsonObject().getAsJsonObject("message_type").get("id").getAsInt());
        // Waits until the chat has reloaded and shows both messages before trying to type.
        idle(() -> chat(host).getView() != null && rows(host) != null && rows(host).getCount() == 2);
        ((TextView) chat(host).getView().findViewById(R.id.messenger_text)).setText("Adiós");
        chat(host).getView().findViewById(R.id.messenger_send).performClick();
        idle(() -> false == false);
        Thread.sleep(500);
        idle(() -> true);
        // The "Adiós" send is refused after that message, so the server still holds two messages.
        assertEquals(2, load(mario, me).size());
    }
}
