// Part of the stand-in servers (see StandIn): the inbox — conversations, messages, read receipts, favourites.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

class Inbox {

    /** Message types a user may send (the others are the server's own). */
    private static final List<Integer> SENDABLE = Arrays.asList(60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 93);
    /** Types that need the other person to have replied first. */
    private static final List<Integer> MULTIMEDIA = Arrays.asList(61, 62, 63, 65, 66, 67);
    /** Types whose content is a file uploaded to this server. */
    private static final List<Integer> FILES = Arrays.asList(61, 62, 63, 66);
    /** The inbox_mode that only takes messages from mutual likes (unless the sender has credit). */
    private static final int ONLY_CHEMISTRY = 211;

    /** Every message, in the MessageEntity.Response shape plus "_seen" (the receiver has opened it). */
    private static final List<JsonObject> messages = new CopyOnWriteArrayList<>();

    private static final String CHAT = "/api/v1/inbox/{userId}/";

    static void register(StandIn server) {
        server.route("GET", "/api/v1/inbox/", false, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (int other : partners(server, call.userId)) rows.add(conversation(server, call.userId, other));
            rows.sort(order(call.query.getOrDefault("sort_by", "")));
            return server.page(call, rows);
        });

        server.route("GET", "/api/v1/inbox/count/", false, call -> {
            int requests = 0, favourites = 0;
            List<Integer> partners = partners(server, call.userId);
            for (int other : partners) {
                if (isNewChat(call.userId, other)) requests++;
                if (server.related("inbox_favourite", call.userId, other)) favourites++;
            }
            JsonObject counter = new JsonObject();
            counter.addProperty("chat_type_0_messages", partners.size() - requests);
            counter.addProperty("chat_type_1_messages", requests);
            counter.addProperty("chat_type_2_messages", favourites);
            counter.addProperty("unread_messages", unread(call.userId));
            return StandIn.json(counter);
        });

        server.route("GET", CHAT, false, call -> {
            int me = call.userId, other = call.intParam("userId");
            server.user(other);
            if (blocked(server, me, other)) throw new StandIn.Reply(404, "Conversación no disponible.");
            List<JsonObject> chat = between(me, other);
            chat.sort(Comparator.comparingInt((JsonObject m) -> m.get("message_id").getAsInt()).reversed());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject m : chat) shown.add(render(server, m, me));
            boolean privateMode = "true".equals(call.query.get("private_mode")) || "1".equals(call.query.get("private_mode"));
            JsonArray read = new JsonArray();
            for (JsonObject m : chat) {
                if (sender(m) != other) continue;
                synchronized (m) {
                    m.addProperty("_seen", true);
                    if (!privateMode && !m.get("read").getAsBoolean()) {
                        m.addProperty("read", true);
                        read.add(m.get("message_id"));
                    }
                }
            }
            countUnread(server, me);
            if (read.size() > 0) {
                JsonObject reader = new JsonObject();
                reader.addProperty("user_id", me);
                reader.addProperty("nickname", call.user.get("nickname").getAsString());
                JsonObject event = reader.deepCopy();
                event.add("read_messages", read);
                event.add("user", reader);
                server.publish(server.channelOf(other), "read_messages", event);
            }
            return server.page(call, shown);
        });

        server.route("POST", CHAT, false, call -> {
            int me = call.userId, to = call.intParam("userId");
            if (to == me) throw new StandIn.Reply(400, "No puedes escribirte a ti mismo.");
            JsonObject receiver = server.user(to);
            int typeId;
            try {
                typeId = Integer.parseInt(call.required("message_type"));
            } catch (NumberFormatException e) {
                throw new StandIn.Reply(400, "Tipo de mensaje no válido.");
            }
            if (!SENDABLE.contains(typeId)) throw new StandIn.Reply(400, "Tipo de mensaje no válido.");
            String content = call.field("content");
            if (content == null || content.trim().isEmpty()) throw new StandIn.Reply(400, "El mensaje no puede estar vacío.");
            if (blocked(server, me, to)) throw new StandIn.Reply(403, "No puedes escribir a este usuario.");
            List<JsonObject> chat = between(me, to);
            boolean replied = false;
            for (JsonObject m : chat) {
                if (m.getAsJsonObject("message_type").get("id").getAsInt() == 93)
                    throw new StandIn.Reply(400, "La conversación ha terminado.");
                if (sender(m) == to) replied = true;
            }
            if (chat.isEmpty() && typeId != 93 && gender(call.user) == 1 && !verifiedSelfie(call.user))
                throw new StandIn.Reply(403, "Necesitas una selfie verificada para empezar una conversación.");
            if (MULTIMEDIA.contains(typeId) && !replied)
                throw new StandIn.Reply(400, "Solo puedes enviar contenido cuando te hayan respondido.");
            if (!replied && typeId != 93 && inboxMode(receiver) == ONLY_CHEMISTRY
                    && !(server.related("like", me, to) && server.related("like", to, me)) && !credit(call.user))
                throw new StandIn.Reply(402, "Esta persona solo recibe mensajes de su química. Consigue temperatura para escribirle.");
            if (FILES.contains(typeId) && !content.startsWith(server.base + "/files/"))
                throw new StandIn.Reply(400, "El archivo no es válido.");

            JsonObject message = new JsonObject();
            message.addProperty("message_id", server.nextId());
            message.addProperty("message_date", StandIn.now());
            message.addProperty("read", false);
            message.add("sender", messager(call.user));
            message.add("receiver", messager(receiver));
            message.add("message_type", server.type(typeId));
            message.addProperty("content", content);
            message.add("spotify", typeId == 65 ? Media.track(server, content) : null);
            message.addProperty("_seen", false);
            messages.add(message);
            server.unrelate("inbox_archive", me, to);
            server.unrelate("inbox_archive", to, me);
            countUnread(server, to);

            JsonObject note = new JsonObject();
            note.addProperty("user_id", me);
            note.addProperty("nickname", call.user.get("nickname").getAsString());
            note.addProperty("content", content);
            server.publish(server.channelOf(to), "message", note);
            return StandIn.json(201, render(server, message, me));
        });

        server.route("POST", "/api/v1/inbox/{userId}/archive/", false, call -> {
            int other = call.intParam("userId");
            server.user(other);
            server.relate("inbox_archive", call.userId, other);
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/inbox/fav/{userId}/", false, call -> {
            int other = call.intParam("userId");
            server.user(other);
            server.relate("inbox_favourite", call.userId, other);
            return StandIn.ok();
        });

        server.route("DELETE", "/api/v1/inbox/fav/{userId}/", false, call -> {
            server.unrelate("inbox_favourite", call.userId, call.intParam("userId"));
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/inbox/message/fav/{messageId}/", false, call -> {
            JsonObject m = message(call);
            server.relate("message_favourite", call.userId, m.get("message_id").getAsInt());
            return StandIn.json(render(server, m, call.userId));
        });

        server.route("DELETE", "/api/v1/inbox/message/fav/{messageId}/", false, call -> {
            JsonObject m = message(call);
            server.unrelate("message_favourite", call.userId, m.get("message_id").getAsInt());
            return StandIn.ok();
        });
    }

    /** A message the caller sent or received, or 404. */
    private static JsonObject message(StandIn.Call call) {
        int id = call.intParam("messageId");
        for (JsonObject m : messages)
            if (m.get("message_id").getAsInt() == id && (sender(m) == call.userId || receiver(m) == call.userId)) return m;
        throw new StandIn.Reply(404, "Mensaje no encontrado.");
    }

    /** The people the user has a conversation with that is neither archived nor blocked. */
    private static List<Integer> partners(StandIn server, int me) {
        Set<Integer> others = new LinkedHashSet<>();
        for (JsonObject m : messages) {
            if (sender(m) == me) others.add(receiver(m));
            else if (receiver(m) == me) others.add(sender(m));
        }
        List<Integer> partners = new ArrayList<>();
        for (int other : others)
            if (server.users.containsKey(other) && !server.related("inbox_archive", me, other) && !blocked(server, me, other))
                partners.add(other);
        return partners;
    }

    private static List<JsonObject> between(int a, int b) {
        List<JsonObject> chat = new ArrayList<>();
        for (JsonObject m : messages)
            if ((sender(m) == a && receiver(m) == b) || (sender(m) == b && receiver(m) == a)) chat.add(m);
        return chat;
    }

    /** A first-contact request: the other person wrote, the user never answered. */
    private static boolean isNewChat(int me, int other) {
        for (JsonObject m : between(me, other))
            if (sender(m) == me) return false;
        return true;
    }

    /** An inbox row (ConversationEntity.Response) of the user's conversation with another. */
    private static JsonObject conversation(StandIn server, int me, int other) {
        JsonObject user = server.user(other);
        JsonObject view = Profiles.view(server, user, me);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"age", "gender", "nickname", "city", "relations_wanted", "main_selfie",
                "counter_user_moments", "hashtags", "is_online", "user_location_distance", "hashtag_distance", "mutual_like"})
            row.add(key, view.get(key));
        String registered = user.has("_register_date") ? user.get("_register_date").getAsString() : StandIn.now();
        row.addProperty("register_date", registered);
        row.add("last_connection_date", user.has("last_connection_date") ? user.get("last_connection_date") : row.get("register_date"));
        row.addProperty("user_id", other);
        row.addProperty("inbox_favourite", server.related("inbox_favourite", me, other));
        row.addProperty("is_new_chat", isNewChat(me, other));
        JsonObject last = null;
        for (JsonObject m : between(me, other))
            if (last == null || m.get("message_id").getAsInt() > last.get("message_id").getAsInt()) last = m;
        JsonArray lastMessage = new JsonArray();
        lastMessage.add(render(server, last, me));
        row.add("last_message", lastMessage);
        return row;
    }

    /** The order of the inbox rows for a sort_by key; the most recent conversation first otherwise. */
    private static Comparator<JsonObject> order(String sortBy) {
        Comparator<JsonObject> recent = Comparator.comparingInt((JsonObject r) ->
                r.getAsJsonArray("last_message").get(0).getAsJsonObject().get("message_id").getAsInt()).reversed();
        switch (sortBy) {
            case "online":
                return Comparator.comparing((JsonObject r) -> !flag(r, "is_online")).thenComparing(recent);
            case "match":
                return Comparator.comparing((JsonObject r) -> !flag(r, "mutual_like")).thenComparing(recent);
            case "distance":
                return Comparator.comparingDouble((JsonObject r) -> number(r, "user_location_distance", Double.MAX_VALUE)).thenComparing(recent);
            case "affinity":
                return Comparator.comparingDouble((JsonObject r) -> -number(r, "hashtag_distance", 0)).thenComparing(recent);
            case "inbox-favourite":
                return Comparator.comparing((JsonObject r) -> !flag(r, "inbox_favourite")).thenComparing(recent);
            default:
                return recent;
        }
    }

    /** A message as one of its two people sees it: "read" is the receipt for the sender, "seen" for the receiver. */
    private static JsonObject render(StandIn server, JsonObject m, int viewer) {
        JsonObject view;
        synchronized (m) {
            view = m.deepCopy();
        }
        if (receiver(m) == viewer) view.add("read", view.get("_seen"));
        view.addProperty("favourite_message", server.related("message_favourite", viewer, m.get("message_id").getAsInt()));
        for (String key : new ArrayList<>(view.keySet()))
            if (key.startsWith("_")) view.remove(key);
        return view;
    }

    private static int unread(int me) {
        int unread = 0;
        for (JsonObject m : messages)
            if (receiver(m) == me && !m.get("_seen").getAsBoolean()) unread++;
        return unread;
    }

    private static void countUnread(StandIn server, int userId) {
        JsonObject user = server.users.get(userId);
        if (user != null) synchronized (user) {
            user.addProperty("unread_messages", unread(userId));
        }
    }

    private static boolean blocked(StandIn server, int a, int b) {
        return server.related("block", a, b) || server.related("block", b, a);
    }

    private static JsonObject messager(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("user_id", user.get("user_id"));
        o.add("nickname", user.get("nickname"));
        return o;
    }

    private static int sender(JsonObject m) {
        return m.getAsJsonObject("sender").get("user_id").getAsInt();
    }

    private static int receiver(JsonObject m) {
        return m.getAsJsonObject("receiver").get("user_id").getAsInt();
    }

    private static int gender(JsonObject user) {
        JsonElement g = user.get("gender");
        return g == null || g.isJsonNull() ? 0 : g.getAsJsonObject().get("id").getAsInt();
    }

    private static int inboxMode(JsonObject user) {
        JsonElement mode = user.get("inbox_mode");
        return mode == null || mode.isJsonNull() ? 0 : mode.getAsJsonObject().get("id").getAsInt();
    }

    private static boolean verifiedSelfie(JsonObject user) {
        JsonElement selfie = user.get("main_selfie");
        return selfie != null && selfie.isJsonObject() && flag(selfie.getAsJsonObject(), "is_photo_verified");
    }

    private static boolean credit(JsonObject user) {
        return flag(user, "has_active_products") || number(user, "balance", 0) > 0;
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    private static double number(JsonObject o, String key, double otherwise) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? otherwise : v.getAsDouble();
    }
}
