// Stand-in for Pusher's websocket service (protocol 5, as pusher-java-client 1.x speaks it), served by StandIn
// on its own port: connection, ping, public and private channels (authorised at /api/v1/inbox/auth), events.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

class Pusher {

    static final String KEY = "YOUR_PUSHER_APP_KEY";
    private static final String SECRET = "stand-in-pusher-secret";

    private final StandIn server;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final AtomicInteger socketIds = new AtomicInteger();
    /** Every event published, in order, for tests and people to look at. */
    final List<JsonObject> sent = new CopyOnWriteArrayList<>();

    Pusher(StandIn server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/v1/inbox/auth", true, call -> {
            String channel = call.required("channel_name");
            String socketId = call.required("socket_id");
            Integer owner = null;
            for (Integer id : server.users.keySet())
                if (server.channelOf(id).equals(channel)) owner = id;
            String token = call.query.get("token");
            if (owner == null || (token != null && !owner.equals(server.accessTokens.get(token))))
                throw new StandIn.Reply(403, "Canal no autorizado");
            JsonObject body = new JsonObject();
            body.addProperty("auth", KEY + ":" + sign(socketId + ":" + channel));
            return StandIn.json(body);
        });
    }

    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    NanoWSD.WebSocket open(NanoHTTPD.IHTTPSession handshake) {
        if (!handshake.getUri().equals("/app/" + KEY)) return null;
        return new Socket(handshake);
    }

    void publish(String channel, String event, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        message.addProperty("channel", channel);
        message.addProperty("data", data);
        sent.add(message);
        for (Socket socket : sockets)
            if (socket.channels.contains(channel)) socket.sendQuietly(message);
    }

    /** Whether some connection is subscribed to a channel. */
    boolean subscribed(String channel) {
        for (Socket socket : sockets)
            if (socket.channels.contains(channel)) return true;
        return false;
    }

    private class Socket extends NanoWSD.WebSocket {
        final String id = socketIds.incrementAndGet() + "." + System.nanoTime() % 1000000;
        final Set<String> channels = ConcurrentHashMap.newKeySet();

        Socket(NanoHTTPD.IHTTPSession handshake) {
            super(handshake);
        }

        void send(String event, String channel, String data) {
            JsonObject message = new JsonObject();
            message.addProperty("event", event);
            if (channel != null) message.addProperty("channel", channel);
            message.addProperty("data", data);
            sendQuietly(message);
        }

        void sendQuietly(JsonObject message) {
            try {
                send(message.toString());
            } catch (IOException e) {
                sockets.remove(this);
            }
        }

        @Override
        protected void onOpen() {
            sockets.add(this);
            send("pusher:connection_established", null, "{\"socket_id\":\"" + id + "\",\"activity_timeout\":120}");
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            sockets.remove(this);
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame frame) {
            JsonObject message = JsonParser.parseString(frame.getTextPayload()).getAsJsonObject();
            String event = message.get("event").getAsString();
            JsonObject data = message.has("data") && message.get("data").isJsonObject() ? message.getAsJsonObject("data") : new JsonObject();
            String channel = data.has("channel") ? data.get("channel").getAsString() : null;
            // Pusher answers pusher:ping with pusher:pong as done here, but every other event
            // besides subscribe and unsubscribe is dropped without a reply, including the client-
            // events that Pusher can relay to a channel's other subscribers.
            if (event.equals("pusher:ping")) {
                send("pusher:pong", null, "{}");
            } else if (event.equals("pusher:subscribe") && channel != null) {
                // Only channels named private- need a signature in this stub. Pusher also requires
                // one for presence- channels and answers their subscription with the member list,
                // whereas here anyone may join them and gets an empty "{}".
                boolean allowed = !channel.startsWith("private-")
                        || (data.has("auth") && data.get("auth").getAsString().equals(KEY + ":" + sign(id + ":" + channel)));
                if (allowed) {
                    channels.add(channel);
                    send("pusher_internal:subscription_succeeded", channel, "{}");
                } else {
                    send("pusher:subscription_error", channel, "{\"type\":\"AuthError\",\"status\":403}");
                }
            } else if (event.equals("pusher:unsubscribe") && channel != null) {
                channels.remove(channel);
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            sockets.remove(this);
        }
    }
}
