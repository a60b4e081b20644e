/*
 * Robolectric tests of the dashboard's Conversations fragment: paging, sorting by the stored
 * choice, swipe actions, the card for a first-contact request, local search, and live messages
 * after a cold start. writer seeds a verified user who writes to `me`. open starts
 * DashboardActivity and switches it to Conversations. Because the adapter is private, rows reads
 * it by reflection, and pollers first check that it is non-null. Results are checked both on the
 * adapter rows and as relations or counts on the server.
 */
package com.sellaza.sellaza.ui.features.conversations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.ui.features.chat.ChatTest;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.features.conversations.newconversation.NewConversationDialog;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.StandIn;

/** The conversations list of the dashboard against the stand-in's inbox. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    StandIn server;
    JsonObject me;

    @Before
    public void signIn() {
        server = AppDriver.server();
        // ChatTest's helpers (verifySelfie, say, load) read this static field.
        ChatTest.server = server;
        me = Seed.user("Lucia", 2, Seed.MADRID);
        Seed.signIn(me);
    }

    static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /**
     * Each call creates a new user with a verified selfie and sends "Hola, soy <name>" to `me`,
     * adding one conversation.
     */
    JsonObject writer(String name) throws Exception {
        JsonObject user = Seed.user(name, 1, Seed.MADRID);
        ChatTest.verifySelfie(user);
        ChatTest.say(user, me, "Hola, soy " + name);
        return user;
    }

    Conversations open(DashboardActivity[] holder) {
        DashboardActivity dashboard = (DashboardActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        dashboard.startConversations(false);
        // Gives the dashboard up to 3000 to show Conversations. Any other fragment makes the cast
        // below throw.
        AppDriver.follow(dashboard, 3000, a -> dashboard.getCurrentFragment() instanceof Conversations);
        // The one-element array hands the activity back to the caller alongside the returned
        // fragment.
        holder[0] = dashboard;
        return (Conversations) dashboard.getCurrentFragment();
    }

    static ConversationsAdapter rows(Conversations c) {
        try {
            // The field is null until the fragment sets its adapter, so callers poll `rows(c) !=
            // null` first.
            Field f = Conversations.class.getDeclaredField("adapter");
            f.setAccessible(true);
            return (ConversationsAdapter) f.get(c);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void until(DashboardActivity d, java.util.function.BooleanSupplier done) {
        // Like ChatTest.idle, this advances only the main looper in 100 ms steps for up to 10000
        // ms. It also yields between steps.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pagesOfThirtySortedByTheKeptChoiceAndSwipeActions() throws Exception {
        JsonObject first = writer("Ana");
        // 31 conversations in all: the first writer is marked favourite, and 30 more follow.
        for (int i = 0; i < 30; i++) writer("Persona" + i);
        server.relate("inbox_favourite", id(me), id(first));
        Preferences.saveInt(Preferences.CHAT_SORT_PREF, 5);
        DashboardActivity[] d = new DashboardActivity[1];
        Conversations c = open(d);
        // The rows all fit on the screen, so the end of the list is near at once and page 2 follows page 1.
        until(d[0], () -> rows(c) != null && rows(c).getCount() == 31);
        // With sort choice 5, the favourite comes first and row 1 is a new chat.
        assertEquals("Ana", rows(c).getItem(0).userName);
        assertTrue(rows(c).getItem(0).isFavourite);
        assertTrue(rows(c).getItem(1).isNewChat);

        ListView list = c.getView().findViewById(R.id.conversations_list);

        SwipeMenuListView.OnMenuItemClickListener swipe = swipeListener((SwipeMenuListView) list);
        // Arguments are position, menu and option index. Option 0 on the favourite row removes the
        // favourite on the server and in the row.
        swipe.onMenuItemClick(0, null, 0);
        until(d[0], () -> !rows(c).getItem(0).isFavourite);
        assertFalse(server.related("inbox_favourite", id(me), id(first)));
        // The id is taken before the swipe, because row 1 holds a different conversation once this
        // one is removed.
        int archived = rows(c).getItem(1).userId;
        // Option 2 archives row 1, leaving 30 rows. Option 1 then blocks the new row 1, leaving
        // 29.
        swipe.onMenuItemClick(1, null, 2);
        until(d[0], () -> server.related("inbox_archive", id(me), archived) && rows(c).getCount() == 30);
        int blocked = rows(c).getItem(1).userId;
        swipe.onMenuItemClick(1, null, 1);
        until(d[0], () -> server.related("block", id(me), blocked) && rows(c).getCount() == 29);
    }

    @Test
    public void aFirstContactRequestOpensItsCardMarkedReadWithoutReceipt() throws Exception {
        JsonObject ana = writer("Ana");
        DashboardActivity[] d = new DashboardActivity[1];
        Conversations c = open(d);
        until(d[0], () -> rows(c) != null && rows(c).getCount() == 1);
        assertTrue(rows(c).getItem(0).isNewChat);
        // The writer's message counts as one unread message until its card is opened.
        assertEquals(1, server.user(id(me)).get("unread_messages").getAsInt());
        ListView list = c.getView().findViewById(R.id.conversations_list);
        // The loader row below the last conversation is no conversation: a tap on it does nothing.
        list.getOnItemClickListener().onItemClick(list, null, 1, 0);
        assertFalse(d[0].getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewConversationDialog));
        // Tapping the request opens NewConversationDialog and clears the unread count.
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        until(d[0], () -> d[0].getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewConversationDialog)
                && server.user(id(me)).get("unread_messages").getAsInt() == 0);
        // Seen from the writer's side, their message stays unread, so opening the card sends no
        // read receipt.
        assertFalse(ChatTest.load(ana, me).get(0).getAsJsonObject().get("read").getAsBoolean());
    }

    @Test
    public void searchFiltersByNameWithoutTheServer() throws Exception {
        writer("Ana");
        writer("Mariano");
        writer("Pedro");
        DashboardActivity[] d = new DashboardActivity[1];
        Conversations c = open(d);
        until(d[0], () -> rows(c) != null && rows(c).getCount() == 3);
        android.view.MenuItem search = org.robolectric.Shadows.shadowOf(d[0]).getOptionsMenu().findItem(R.id.action_search);
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery(" AN ", false);
        assertEquals(2, rows(c).getCount());
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("", false);
        assertEquals(3, rows(c).getCount());
    }

    static <T extends androidx.fragment.app.DialogFragment> T shown(DashboardActivity d, Class<T> type) {
        return d.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(f -> f.getDialog() != null).findFirst().orElse(null);
    }

    /**
     * Set by card to the user id of the row it tapped. Tests use it because the order of the two
     * writers is not fixed.
     */
    int carded;

    NewConversationDialog card(DashboardActivity[] d, Conversations c, int rowsNow) {
        // Waits for the expected number of rows before tapping row 0, so the tap lands on a loaded
        // conversation.
        until(d[0], () -> rows(c) != null && rows(c).getCount() == rowsNow);
        ListView list = c.getView().findViewById(R.id.conversations_list);
        carded = rows(c).getItem(0).userId;
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        until(d[0], () -> shown(d[0], NewConversationDialog.class) != null);
        return shown(d[0], NewConversationDialog.class);
    }

    @Test
    public void theRequestCardShowsMoreDeclinesOpensThePrivateProfileOrAcceptsIntoTheChat() throws Exception {
        int ana = id(writer("Ana")), bea = id(writer("Bea"));
        DashboardActivity[] d = new DashboardActivity[1];
        Conversations c = open(d);
        android.app.Dialog bye = card(d, c, 2).getDialog();
        // Whichever writer sorted first is declined, and the other one is accepted later.
        int declined = carded, accepted = declined == ana ? bea : ana;
        assertTrue(((android.widget.TextView) bye.findViewById(R.id.card_first_conversation_title_name)).getText().toString()
                .contains(server.user(declined).get("nickname").getAsString()));
        bye.findViewById(R.id.card_first_conversation_user_more_data).performClick();
        // The more-info panel becomes VISIBLE on tap and GONE again on close.
        assertEquals(android.view.View.VISIBLE, bye.findViewById(R.id.view_first_conversation_more_info).getVisibility());
        bye.findViewById(R.id.card_first_conversation_data_detail_close).performClick();
        assertEquals(android.view.View.GONE, bye.findViewById(R.id.view_first_conversation_more_info).getVisibility());
        bye.findViewById(R.id.card_first_conversation_bye).performClick();
        until(d[0], () -> shown(d[0], com.sellaza.sellaza.views.dialogs.ReportDialog.class) != null);
        android.app.Dialog report = shown(d[0], com.sellaza.sellaza.views.dialogs.ReportDialog.class).getDialog();
        // The report dialog opened from the card hides its "hide" option. Closing and archiving
        // stores "inbox_archive" and dismisses the card.
        assertEquals(android.view.View.GONE, report.findViewById(R.id.dialog_report_hide).getVisibility());
        report.findViewById(R.id.dialog_report_close_archive_conversation).performClick();
        until(d[0], () -> server.related("inbox_archive", id(me), declined) && shown(d[0], NewConversationDialog.class) == null);

        // Only the accepted writer's row remains, so the second card is for that writer.
        android.app.Dialog hello = card(d, c, 1).getDialog();
        hello.findViewById(R.id.card_first_conversation_data_private_mode).performClick();
        // The private-mode button starts the profile activity with the writer's id and
        // "visit_private_mode" set to true.
        Intent profile = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(accepted, profile.getIntExtra("profile_user_id", 0));
        assertTrue(profile.getBooleanExtra("visit_private_mode", false));
        hello.findViewById(R.id.card_first_conversation_hello).performClick();
        // "Hello" accepts the request and opens ChatHost for the same writer.
        android.app.Activity chat = AppDriver.follow(d[0], 5000, a -> a instanceof com.sellaza.sellaza.ui.features.chatparent.ChatHost);
        assertEquals(accepted, chat.getIntent().getIntExtra("profile_user_id", 0));
    }

    /** Reopened with a stored session, the app joins the user's channel: a message sent now shows in the open chat. */
    @Test
    public void afterAStartWithAStoredSessionTheOpenChatGetsNewMessagesLive() throws Exception {
        JsonObject mario = writer("Mario");
        ChatTest.say(me, mario, "Hola Mario");
        // AppDriver.launch starts the app as on a cold start with the stored sign-in, and followTo
        // runs it until DashboardActivity is in front.
        DashboardActivity dashboard = (DashboardActivity) AppDriver.followTo(AppDriver.launch(), DashboardActivity.class);
        dashboard.findViewById(R.id.dashboard_toolbar_inbox).performClick();
        until(dashboard, () -> dashboard.getCurrentFragment() instanceof Conversations
                && rows((Conversations) dashboard.getCurrentFragment()) != null && rows((Conversations) dashboard.getCurrentFragment()).getCount() == 1);
        ListView list = dashboard.getCurrentFragment().getView().findViewById(R.id.conversations_list);
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        ChatHost chat = (ChatHost) AppDriver.followTo(dashboard, ChatHost.class);
        // Waits until both the chat has loaded and the server reports `me` as online before the
        // partner writes again.
        until(dashboard, () -> ChatTest.has(chat, "Hola Mario") && server.online(id(me)));
        ChatTest.say(mario, me, "¿Qué tal?");
        // The new message must reach the already open chat without reopening it.
        assertTrue(ChatTest.has((ChatHost) AppDriver.follow(chat, 10000, a -> ChatTest.has(chat, "¿Qué tal?")), "¿Qué tal?"));
    }

    static SwipeMenuListView.OnMenuItemClickListener swipeListener(SwipeMenuListView list) throws Exception {
        // The swipe list has no getter for this listener, so the library's private field is read
        // by reflection. This relies on that field name.
        Field f = SwipeMenuListView.class.getDeclaredField("onMenuItemClickListener");
        f.setAccessible(true);
        return (SwipeMenuListView.OnMenuItemClickListener) f.get(list);
    }
}
