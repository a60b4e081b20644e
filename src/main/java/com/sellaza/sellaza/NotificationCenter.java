/*
 * Keeps one shared hub that links the app to Pusher and Parse push and passes incoming real-time
 * events to listeners registered in memory. init stores the Pusher client and the Otto bus and
 * creates the single instance, which get() then returns, so init must run before any other call.
 * connect subscribes to the public "broadcast" channel and to a private channel named by the
 * stored inbox name, and registers the Parse installation; disconnect undoes both. Each Pusher
 * event is parsed from JSON with Gson into a model and handed to every action in the list kept for
 * its event kind, on the thread that delivered the event.
 */
package com.sellaza.sellaza;

import android.util.Log;

import com.google.gson.Gson;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.pusher.client.Pusher;
import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.sellaza.sellaza.data.datastores.net.entities.NewReadMessageChatEntity;
import com.sellaza.sellaza.data.datastores.net.mappers.NewReadMessageChatMapper;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.NewMessage;
import com.sellaza.sellaza.domain.models.NewReadMessageChatModel;
import com.sellaza.sellaza.domain.models.Reward;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * This class is the base for connecting the app to our Pusher platform with this we can receive
 * some events and hand them to the registered subscribers.
 */
public class NotificationCenter {

    private final static String TAG = NotificationCenter.class.getSimpleName();

    public interface BroadcastNotificationInterface {
        void onBroadcastNotification(BroadcastNotification broadcastNotification);
    }

    public interface DirectMessageNotificationInterface {
        void onDirectMessageNotification(DirectMessagetNotification directMessage);
    }

    public interface MatchNotification {
        void onMatchNotification(Match match);
    }

    public interface MessageNotification {
        void onMessageNotification(NewMessage newMessage);
    }

    public interface DefaultNotification {
        void onDefaultNotification();
    }

    public interface RewardNotification {
        void onRewardNotification(Reward reward);
    }

    public interface StopPlayingNotification {
        void onStopPlayingNotification();
    }

    public interface EmailVerificationNotification {
        void onEmailVerificationNotification();
    }

    public interface MomentValidationNotification {
        void onMomentValidationNotification(MomentValidation momentValidation);
    }

    public interface NewReadMessageChatNotification {
        void onNewReadMessageChatNotification(NewReadMessageChatModel momentValidation);
    }

    public interface UnreadRecommendationsNotification {
        void onUnreadRecommendationsNotification(UnreadRecommendationPusherNotificationModel unreadRecommendationPusherNotificationModel);
    }

    /**
     * One Gson instance parses the payloads of every event handled here.
     */
    private final Gson gson = new Gson();
    /**
     * Static, so the client passed to the most recent init call is the one every connect and
     * disconnect method uses; calling those methods before init throws NullPointerException.
     */
    private static Pusher pusher;
    /**
     * Created once by init and never replaced; get() returns null until then.
     */
    private static NotificationCenter instance;
    private static Bus bus;

    /**
     * Listener lists, one per event kind; CopyOnWriteArrayList lets actions be added or removed
     * from any thread while a dispatch loop iterates its own snapshot.
     */
    private final CopyOnWriteArrayList<Action1<BroadcastNotification>> onReceiveBroadcast = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Action1<DirectMessagetNotification>> onReceiveDirectMessage = new CopyOnWriteArrayList<>();
    /**
     * Receives private-channel events whose name matches no specific case, for example "like" or
     * "visited", with a fresh Object as payload.
     */
    private final CopyOnWriteArrayList<Action1<Object>> onReceiveNotification = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Action1<NewMessage>> onReceiveMessage = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Action1<Reward>> onReceiveReward = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Action1<Match>> onReceiveMatch = new CopyOnWriteArrayList<>();
    /**
     * Unlike the other lists this is a plain ArrayList, so its iterator is not a snapshot: adding
     * or removing an action while broadcastStopPlayingNotification loops makes the iterator throw
     * ConcurrentModificationException, which that method swallows, ending dispatch for the
     * remaining actions.
     */
    private final ArrayList<Action1<Object>> onReceiveStopPlaying = new ArrayList<>();
    /**
     * Action0 because an email verification event passes no payload to its listeners.
     */
    private final CopyOnWriteArrayList<Action0> onReceiveEmailVerification = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Action1<MomentValidation>> onReceiveMomentValidation = new CopyOnWriteArrayList<>();

    private final CopyOnWriteArrayList<Action1<NewReadMessageChatModel>> onReceiveNewReadMessageChatModel = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Action1<UnreadRecommendationPusherNotificationModel>> onReceiveUnreadRecommendations = new CopyOnWriteArrayList<>();


    /**
     * A repeat call replaces the Pusher client and the bus but keeps the existing instance and its
     * registered listeners.
     */
    public static void init(Bus bus, Pusher pusher) {
        NotificationCenter.pusher = pusher;
        NotificationCenter.bus = bus;

        if (instance == null) {
            instance = new NotificationCenter();
        }
    }

    public static NotificationCenter get() {
        return instance;
    }

    /**
     * Passed with ConnectionState.ALL so every state change is logged; errors are only logged, and
     * nothing reconnects or notifies listeners.
     */
    private final ConnectionEventListener connectionEventListener = new ConnectionEventListener() {
        @Override
        public void onConnectionStateChange(ConnectionStateChange changeEvent) {

            Log.d(TAG, "l> onConnectionStateChange: State changed to " + changeEvent.getCurrentState().name() +
                    " from " + changeEvent.getPreviousState().name());
        }

        @Override
        public void onError(String message, String code, Exception e) {
            Log.d(TAG, "l> onError message: " + message);
            Log.d(TAG, "l> onError code: " + code);
            if (e != null) {
                Log.d(TAG, "l> onError exception getMessage: " + e.getMessage());
                e.printStackTrace();
            } else {
                Log.d(TAG, "l> onError exception es null.");
            }
        }
    };

    /**
     * Connect Pusher channel to broadcast.
     */
    public void connectPusherChannelBroadcast() {
        // Connects only when not already CONNECTED; a connection that is CONNECTING or
        // RECONNECTING still gets another connect call.
        if (pusher.getConnection().getState() != ConnectionState.CONNECTED) {
            pusher.connect(connectionEventListener, ConnectionState.ALL);
        }
        try {
            // Binds only the "message" event; the channel check in onEvent repeats the
            // subscription's own channel name, so each broadcast "message" becomes a
            // BroadcastNotification for the broadcast listeners.
            pusher.subscribe("broadcast", new ChannelEventListener() {
                @Override
                public void onSubscriptionSucceeded(String channelName) {
                    Log.d(TAG, "l> onSubscriptionSucceeded NAME_CHANNEL_PUSHER_BROADCAST channel: " + channelName);
                }

                @Override
                public void onEvent(String channelName, String eventName, String data) {
                    if ("broadcast".equals(channelName)) {
                        switch (eventName) {
                            case "message":
                                broadcastNotification(gson.fromJson(data, BroadcastNotification.class));
                                break;
                        }
                    }
                }
            }, "message");
        } catch (Exception ignored) {
        }
    }

    /**
     * Connect Pusher channel to private channel, direct message, match, reward, message...all private channel user.
     */
    public void connectPusher() {
        // Without a stored inbox name there is no private channel to subscribe to, so the method
        // does nothing.
        if (Preferences.loadString(Preferences.INBOX_NAME) != null) {
            if (pusher.getConnection().getState() != ConnectionState.CONNECTED) {
                pusher.connect(connectionEventListener, ConnectionState.ALL);
            }


            try {
                // Private channels need the Pusher client's authorizer; a failed authorization
                // only reaches onAuthenticationFailure below, which logs it, and no event is ever
                // delivered for the channel.
                pusher.subscribePrivate(Preferences.loadString(Preferences.INBOX_NAME), new PrivateChannelEventListener() {
                    @Override
                    public void onAuthenticationFailure(String message, Exception e) {
                        Log.d(TAG, "l> onAuthenticationFailure message: " + message);
                        if (e != null) {

                            Log.d(TAG, "l> onAuthenticationFailure exception getMessage: " + e.getMessage());
                            e.printStackTrace();
                        } else {
                            Log.d(TAG, "l> onAuthenticationFailure exception es null.");

                        }
                    }

                    @Override
                    public void onSubscriptionSucceeded(String channelName) {
                        Log.d(TAG, "l> onSubscriptionSucceeded channel: " + channelName);
                    }

                    @Override
                    public void onEvent(String channelName, String eventName, String data) {
                        // The inbox name is read again for each event, so once the stored name is
                        // cleared or changed, events from the old channel are dropped.
                        if (Preferences.loadString(Preferences.INBOX_NAME) != null) {
                            if (Preferences.loadString(Preferences.INBOX_NAME).equals(channelName)) {
                                switch (eventName) {
                                    case "direct_message":
                                        directMessageNotification(gson.fromJson(data, DirectMessagetNotification.class));
                                        break;
                                    // The payload is parsed twice: one Match is posted to the Otto
                                    // bus and a separate Match object goes to the registered match
                                    // actions.
                                    case "match":
                                        bus.post(gson.fromJson(data, Match.class));
                                        broadcastMatchNotification(gson.fromJson(data, Match.class));
                                        break;
                                    case "message":
                                        broadcastMessageNotification(gson.fromJson(data, NewMessage.class));
                                        break;
                                    case "reward":
                                        broadcastRewardNotification(gson.fromJson(data, Reward.class));
                                        break;
                                    case "email_verified":
                                        broadcastEmailVerification();
                                        break;
                                    case "manual_moment_validation":
                                        broadcastMomentValidation(gson.fromJson(data, MomentValidation.class));
                                        break;
                                    case "read_messages":
                                        // Parsed into the network entity first, then turned into
                                        // the domain model by the mapper before dispatch.
                                        broadcastNewReadMessagesChat(NewReadMessageChatMapper.fromResponse(gson.fromJson(data, NewReadMessageChatEntity.class)));
                                        break;
                                    case "unread_recommendations":
                                        broadcastUnreadRecommendations(gson.fromJson(data, UnreadRecommendationPusherNotificationModel.class));
                                        break;
                                    // Bound events without a case of their own ("like", "visited",
                                    // "user_event", "like_moment") land here and reach the default
                                    // listeners with no data.
                                    default:
                                        broadcastDefaultNotification();
                                        break;
                                }
                            }
                        }
                    }
                }, "reward", "like", "visited",
                        "user_event", "like_moment", "message",
                        "match", "email_verified",
                        "manual_moment_validation", "read_messages",
                        "unread_recommendations", "direct_message");

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * If an inbox name is stored, connects the Pusher channels and registers the Parse installation
     * with its channels, the user id and the install referrer for push notifications.
     */
    public void connect() {
        // Guarded by the inbox name, which is also the private channel name and the Parse push
        // channel for this user.
        if (Preferences.loadString(Preferences.INBOX_NAME) != null) {
            connectPusherChannelBroadcast();
            connectPusher();
            String user = Preferences.loadString(Preferences.INBOX_NAME);
            // The installation's channels are set to the user's inbox and "broadcast", so Parse
            // pushes for both reach this device.
            ParseInstallation.getCurrentInstallation().put("channels", Arrays.asList(user, "broadcast"));
            // Extra fields are written only after the first save succeeds: if it fails, user_id
            // and referral are not stored, and nothing reports or retries the failure.
            ParseInstallation.getCurrentInstallation().saveInBackground(e -> {
                if (e == null) {
                    try {
                        ParseInstallation.getCurrentInstallation().put("user_id", Preferences.loadInt(Preferences.USER_ID));
                        if (Preferences.loadString(Preferences.INSTALL_REFERRER) != null) {
                            ParseInstallation.getCurrentInstallation().put("referral", Preferences.loadString(Preferences.INSTALL_REFERRER));
                        }
                        // A blocking save inside the callback; a ParseException from it is
                        // swallowed, leaving user_id and referral unsaved without notice.
                        ParseInstallation.getCurrentInstallation().save();

                    } catch (ParseException ignored) {
                    }
                }
            });


        }

    }

    /**
     * Disconnect pusher channels.
     */
    public void disconnectPusher() {
        // Nothing is unsubscribed unless the connection is CONNECTED at this moment, so a call
        // while connecting or reconnecting leaves both subscriptions in place.
        if (pusher.getConnection().getState() == ConnectionState.CONNECTED) {
            if (Preferences.loadString(Preferences.INBOX_NAME) != null) {
                pusher.unsubscribe(Preferences.loadString(Preferences.INBOX_NAME));
            }
            // The channels are unsubscribed before disconnect is called, matching the two
            // subscriptions made by the connect methods.
            pusher.unsubscribe("broadcast");
            pusher.disconnect();
        }
    }

    /**
     * If an inbox name is stored, disconnects the Pusher channels and clears the Parse push channels.
     */
    public void disconnect() {
        // Without a stored inbox name neither Pusher nor Parse is touched, so the inbox name must
        // be cleared only after this runs.
        if (Preferences.loadString(Preferences.INBOX_NAME) != null) {
            disconnectPusher();
            try {
                ParsePush.unsubscribeInBackground(Preferences.loadString(Preferences.INBOX_NAME));
                ParsePush.unsubscribeInBackground("broadcast");
                // Sets channels to an empty list so the installation stops receiving pushes for
                // both channels once the save completes; the save result is ignored.
                ParseInstallation.getCurrentInstallation().put("channels", Arrays.asList(new String[0]));
                ParseInstallation.getCurrentInstallation().saveInBackground(e -> {
                });
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Listeners are held until removed; nothing checks for duplicates, so the same action added
     * twice is called twice per event.
     */
    public void subscribeToPusherBroadcast(Action1<BroadcastNotification> action) {
        onReceiveBroadcast.add(action);
    }

    public void subscribeToPusherDirectMessage(Action1<DirectMessagetNotification> action) {
        onReceiveDirectMessage.add(action);
    }

    public void subscribeToPusherNotifications(Action1<Object> action) {
        onReceiveNotification.add(action);
    }

    public void subscribeToPusherChatMessage(Action1<NewMessage> action) {
        onReceiveMessage.add(action);
    }

    public void subscribeToPusherReward(Action1<Reward> action) {
        onReceiveReward.add(action);
    }

    public void subscribeToPusherMatch(Action1<Match> action) {
        onReceiveMatch.add(action);
    }

    public void subscribeToStopPlaying(Action1<Object> action) {
        onReceiveStopPlaying.add(action);
    }

    public void subscribeToEmailVerification(Action0 action) {
        onReceiveEmailVerification.add(action);
    }

    public void subscribeToMomentValidation(Action1<MomentValidation> action) {
        onReceiveMomentValidation.add(action);
    }

    public void subscribeToPusherNewReadMessageChat(Action1<NewReadMessageChatModel> action) {
        onReceiveNewReadMessageChatModel.add(action);
    }

    public void subscribeToPusherUnreadRecommendations(Action1<UnreadRecommendationPusherNotificationModel> action) {
        onReceiveUnreadRecommendations.add(action);
    }

    /**
     * Removal needs the same action instance that was added and removes only its first occurrence.
     */
    public void unsubscribeToPusherBroadcast(Action1<BroadcastNotification> action) {
        onReceiveBroadcast.remove(action);
    }

    public void unsubscribeToPusherDirectMessage(Action1<DirectMessagetNotification> action) {
        onReceiveDirectMessage.remove(action);
    }

    public void unsubscribeToPusherNotifications(Action1<Object> action) {
        onReceiveNotification.remove(action);
    }

    public void unsubscribeToPusherChatMessage(Action1<NewMessage> action) {
        onReceiveMessage.remove(action);
    }

    public void unsubscribeToPusherReward(Action1<Reward> action) {
        onReceiveReward.remove(action);
    }

    public void unsubscribeToPusherMatch(Action1<Match> action) {
        onReceiveMatch.remove(action);
    }

    public void unsubscribeToStopPlaying(Action1<Object> action) {
        onReceiveStopPlaying.remove(action);
    }

    public void unsubscribeToEmailVerification(Action0 action) {
        onReceiveEmailVerification.remove(action);
    }

    public void unsubscribeToMomentValidation(Action1<MomentValidation> action) {
        onReceiveMomentValidation.remove(action);
    }

    public void unsubscribeToPusherNewReadMessageChat(Action1<NewReadMessageChatModel> action) {
        onReceiveNewReadMessageChatModel.remove(action);
    }

    public void unsubscribeToPusherUnreadRecommendations(Action1<UnreadRecommendationPusherNotificationModel> action) {
        onReceiveUnreadRecommendations.remove(action);
    }

    /**
     * Called from the broadcast channel's "message" handler, on whichever thread Pusher delivers
     * the event.
     */
    public void broadcastNotification(BroadcastNotification notification) {
        Iterator<Action1<BroadcastNotification>> iterator = onReceiveBroadcast.iterator();
        try {
            // Dispatch runs over a snapshot, so a listener that subscribes or unsubscribes during
            // dispatch does not stop the remaining listeners from receiving this notification.
            while (iterator.hasNext()) {
                // Observable.just with no scheduler runs the action at once on the calling thread;
                // an exception thrown by the action goes to printStackTrace, so the loop goes on
                // to the next listener.
                Observable.just(notification)
                        .subscribe(iterator.next(), Throwable::printStackTrace);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void directMessageNotification(DirectMessagetNotification notification) {
        Iterator<Action1<DirectMessagetNotification>> iterator = onReceiveDirectMessage.iterator();
        try {
            while (iterator.hasNext()) {
                Observable.just(notification)
                        .subscribe(iterator.next(), Throwable::printStackTrace);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void broadcastDefaultNotification() {
        Iterator<Action1<Object>> iterator = onReceiveNotification.iterator();
        try {
            while (iterator.hasNext()) {
                // Each listener is given a new Object; the value carries no data and only marks
                // that an event arrived.
                Observable.just(new Object())
                        .subscribe(iterator.next(), Throwable::printStackTrace);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void broadcastMatchNotification(Match match) {
        Iterator<Action1<Match>> iterator = onReceiveMatch.iterator();
        try {
            while (iterator.hasNext()) {
                Observable.just(match)
                        .subscribe(iterator.next(), Throwable::printStackTrace);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void broadcastMessageNotification(NewMessage message) {
        Iterator<Action1<NewMessage>> iterator = onReceiveMessage.iterator();
        try {
            while (iterator.hasNext()) {
                Observable.just(message)
                        .subscribe(iterator.next(), Throwable::printStackTrace);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void broadcastRewardNotification(Reward reward) {
        Iterator<Action1<Reward>> iterator = onReceiveReward.iterator();
        try {
            while (iterator.hasNext()) {
                Observable.just(reward)
                        .subscribe(iterator.next(), Throwable::printStackTrace);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    /**
     * Not reached from any Pusher event handled here; listeners run only when this method is
     * called directly.
     */
    public void broadcastStopPlayingNotification() {
        Iterator<Action1<Object>> iterator = onReceiveStopPlaying.iterator();
        try {
            while (iterator.hasNext()) {
                Observable.just(new Object())
                        .subscribe(iterator.next(), Throwable::printStackTrace);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void broadcastEmailVerification() {
        Iterator<Action0> iterator = onReceiveEmailVerification.iterator();
        try {
            while (iterator.hasNext()) {
                // Actions are called directly rather than through Observable, so an exception
                // thrown by one escapes this method and the remaining actions are not called.
                iterator.next().call();
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void broadcastMomentValidation(MomentValidation momentValidation) {
        Iterator<Action1<MomentValidation>> iterator = onReceiveMomentValidation.iterator();
        try {
            while (iterator.hasNext()) {
                // Called directly, as in broadcastEmailVerification: an action that throws stops
                // the dispatch and the exception reaches the Pusher event handler.
                iterator.next().call(momentValidation);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void broadcastNewReadMessagesChat(NewReadMessageChatModel momentValidation) {
        Iterator<Action1<NewReadMessageChatModel>> iterator = onReceiveNewReadMessageChatModel.iterator();
        try {
            while (iterator.hasNext()) {
                // Direct calls again, so a listener's exception ends the loop for the listeners
                // after it.
                iterator.next().call(momentValidation);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public void broadcastUnreadRecommendations(UnreadRecommendationPusherNotificationModel unreadRecommendationPusherNotificationModel) {
        Iterator<Action1<UnreadRecommendationPusherNotificationModel>> iterator = onReceiveUnreadRecommendations.iterator();
        try {
            while (iterator.hasNext()) {
                // Same direct dispatch, so a listener that throws ends the loop for the listeners
                // after it.
                iterator.next().call(unreadRecommendationPusherNotificationModel);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }
}
