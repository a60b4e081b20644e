// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Likes of people and moments, matches, favourite people, complaints and blocks. A like costs
 * {@link #LIKE_COST} degree of the liker's temperature (the user's "balance", topped up in the shop); without it
 * the answer is 402, which the app turns into the temperature screen.
 */
class Likes {

    static final float LIKE_COST = 1;

    /** When and under which id each relation of a listed kind was made: "kind:from:to" to {id, date}. */
    private static final Map<StandIn, Map<String, JsonObject>> RECORDS = new ConcurrentHashMap<>();

    static void register(StandIn server) {
        server.route("POST", "/api/v1/like/", false, call -> {
            int to = other(server, call, call.required("likesUserId"));
            if (!server.related("like", call.userId, to)) {
                charge(server, call.user);
                relateOnce(server, "like", call.userId, to);
                server.recommend(to, 57, call.userId, null);
                server.publish(server.channelOf(to), "like", "{}");
                if (server.related("like", to, call.userId)) {
                    match(server, call.userId, to);
                    match(server, to, call.userId);
                }
            }
            return StandIn.ok();
        });

        server.route("DELETE", "/api/v1/like/{id}/", false, call -> {
            if (!server.unrelate("like", call.userId, call.intParam("id"))) throw new StandIn.Reply(404, "No te gustaba este perfil.");
            return StandIn.ok();
        });

        server.route("GET", "/api/v1/like/i-like-them/", false, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (int to : byDate(server, "like", call.userId)) {
                if (server.related("like", to, call.userId) || blocked(server, call.userId, to) || !server.users.containsKey(to)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userId", call.userId);
                row.add("likesUserId", Profiles.view(server, server.users.get(to), call.userId));
                list.add(row);
            }
            return server.page(call, list);
        });

        server.route("GET", "/api/v1/like/mutual/", false, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (int to : byDate(server, "like", call.userId))
                if (server.related("like", to, call.userId) && !blocked(server, call.userId, to) && server.users.containsKey(to))
                    list.add(Profiles.view(server, server.users.get(to), call.userId));
            return server.page(call, list);
        });

        server.route("GET", "/api/v1/like_moment/", false, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (int momentId : byDate(server, "like_moment", call.userId)) {
                JsonObject moment = server.moments.get(momentId);
                if (moment == null) continue;
                JsonObject view = Moments.view(server, moment, call.userId);
                JsonObject row = new JsonObject();
                row.addProperty("id", record(server, "like_moment", call.userId, momentId).get("id").getAsInt());
                row.add("user", view.get("user"));
                row.add("moment", view);
                row.add("likeMomentDate", record(server, "like_moment", call.userId, momentId).get("date"));
                list.add(row);
            }
            return server.page(call, list);
        });

        server.route("POST", "/api/v1/like_moment/", false, call -> {
            JsonObject moment = Moments.moment(server, call.required("moment"));
            int id = Moments.id(moment);
            int owner = moment.get("userId").getAsInt();
            if (owner == call.userId) throw new StandIn.Reply(400, "No puedes dar me gusta a tu propio momento.");
            if (!server.related("like_moment", call.userId, id)) {
                charge(server, call.user);
                relateOnce(server, "like_moment", call.userId, id);
                server.recommend(owner, 56, call.userId, id);
                server.publish(server.channelOf(owner), "like_moment", "{}");
            }
            return StandIn.ok();
        });

        server.route("DELETE", "/api/v1/like_moment/{id}/", false, call -> {
            if (!server.unrelate("like_moment", call.userId, call.intParam("id"))) throw new StandIn.Reply(404, "No te gustaba este momento.");
            return StandIn.ok();
        });

        server.route("GET", "/api/v1/user_favourite/", false, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (int to : byDate(server, "favourite", call.userId)) {
                if (blocked(server, call.userId, to) || !server.users.containsKey(to)) continue;
                JsonObject user = Profiles.view(server, server.users.get(to), call.userId);
                user.add("favourite_date", record(server, "favourite", call.userId, to).get("date"));
                list.add(user);
            }
            return server.page(call, list);
        });

        server.route("POST", "/api/v1/user_favourite/", false, call -> {
            relateOnce(server, "favourite", call.userId, other(server, call, call.required("to_user")));
            return StandIn.ok();
        });

        server.route("DELETE", "/api/v1/user_favourite/{to_user}/", false, call -> {
            if (!server.unrelate("favourite", call.userId, call.intParam("to_user"))) throw new StandIn.Reply(404, "No lo tenías en favoritos.");
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/user_complaint/", false, call -> {
            int to = other(server, call, call.required("to_user"));
            String info = call.field("info");
            if (info == null || info.trim().isEmpty()) throw new StandIn.Reply(400, "Explica el motivo de la denuncia.");
            relateOnce(server, "complaint", call.userId, to);
            record(server, "complaint", call.userId, to).addProperty("info", info.trim());
            return StandIn.json(new JsonPrimitive("ok"));
        });

        server.route("POST", "/api/v1/user_block/", false, call -> {
            int to = other(server, call, call.required("to_user"));
            relateOnce(server, "block", call.userId, to);
            return StandIn.json(new JsonPrimitive("ok"));
        });
    }

    /** Whether either user blocked the other. */
    static boolean blocked(StandIn server, int a, int b) {
        return server.related("block", a, b) || server.related("block", b, a);
    }

    /** Makes a relation, noting its id and date the first time. */
    static void relateOnce(StandIn server, String kind, int from, int to) {
        if (server.related(kind, from, to)) return;
        JsonObject record = new JsonObject();
        record.addProperty("id", server.nextId());
        record.addProperty("date", StandIn.now());
        records(server).put(kind + ":" + from + ":" + to, record);
        server.relate(kind, from, to);
    }

    static JsonObject record(StandIn server, String kind, int from, int to) {
        return records(server).computeIfAbsent(kind + ":" + from + ":" + to, key -> {
            JsonObject record = new JsonObject();
            record.addProperty("id", server.nextId());
            record.addProperty("date", StandIn.now());
            return record;
        });
    }

    /** The ids a user has a relation of that kind with, oldest first. */
    static List<Integer> byDate(StandIn server, String kind, int from) {
        List<Integer> ids = server.relatedFrom(kind, from);
        ids.sort(Comparator.comparingInt(to -> record(server, kind, from, to).get("id").getAsInt()));
        return ids;
    }

    private static Map<String, JsonObject> records(StandIn server) {
        return RECORDS.computeIfAbsent(server, s -> new ConcurrentHashMap<>());
    }

    private static int other(StandIn server, StandIn.Call call, String id) {
        int to;
        try {
            to = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new StandIn.Reply(400, "Usuario no válido.");
        }
        server.user(to);
        if (to == call.userId) throw new StandIn.Reply(400, "No puedes hacerlo contigo.");
        return to;
    }

    /** Takes the price of a like from the user's temperature, or answers 402. */
    private static synchronized void charge(StandIn server, JsonObject user) {
        float balance = user.has("balance") && !user.get("balance").isJsonNull() ? user.get("balance").getAsFloat() : 0;
        if (balance < LIKE_COST) throw new StandIn.Reply(402, "Necesitas más temperatura para dar me gusta.");
        user.addProperty("balance", balance - LIKE_COST);
    }

    /** Tells a user of the match with another: a notification row and the Pusher event the match screen opens from. */
    private static void match(StandIn server, int to, int with) {
        server.recommend(to, 59, with, null);
        JsonObject other = Profiles.view(server, server.user(with), to);
        JsonObject match = new JsonObject();
        match.add("user", other);
        match.addProperty("message_type_id", 59);
        match.add("message_type_value", server.type(59).get("value"));
        match.addProperty("user_id", with);
        match.add("nickname", other.get("nickname"));
        server.publish(server.channelOf(to), "match", match);
    }
}
