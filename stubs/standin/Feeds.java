// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The home dashboard, the unified feed of other people's moments and the notification centre. */
class Feeds {

    static final int NO_VISIBILITY = 103;
    static final List<Integer> FOR_YOU = Arrays.asList(40, 44, 50, 119);
    static final List<Integer> HIGH_QUALITY = Arrays.asList(40, 44, 50, 119, 45, 41, 39);

    static void register(StandIn server) {
        server.route("GET", "/api/v1/dashboard/", false, call -> {
            JsonObject data = server.data.getAsJsonObject("dashboard");
            int size = data.get("size").getAsInt();
            JsonObject me = call.user;
            List<JsonObject> moments = visibleMoments(server, call.userId);

            List<JsonObject> plans = new ArrayList<>(), forYou = new ArrayList<>(), highQuality = new ArrayList<>();
            for (JsonObject m : moments) {
                int type = typeOf(m);
                if (type == 50) plans.add(m);
                if (FOR_YOU.contains(type)) forYou.add(m);
                if (HIGH_QUALITY.contains(type) && (m.get("file") != null && !m.get("file").isJsonNull() || type == 45 || type == 41)) highQuality.add(m);
            }
            forYou.sort(Comparator.comparingInt(m -> -affinity(me, server.user(m.get("userId").getAsInt()))));
            highQuality.sort(Comparator.comparingInt(m -> -server.relatedTo("like_moment", m.get("id").getAsInt()).size()));
            List<JsonObject> people = visibleUsers(server, call.userId);
            people.sort(Comparator.comparingDouble(u -> distance(me, u)));

            JsonObject body = new JsonObject();
            body.add("me", Profiles.view(server, me, call.userId));
            int unread = 0;
            for (JsonObject row : server.recommendations)
                if (row.get("_to").getAsInt() == call.userId && !row.get("_read").getAsBoolean()) unread++;
            body.getAsJsonObject("me").addProperty("unread_notifications", unread);
            body.add("config", data.get("config").deepCopy());
            JsonObject counters = new JsonObject();
            counters.addProperty("nearby_users", people.size());
            counters.addProperty("by_hashtag", trending(server, moments, people).size());
            counters.addProperty("for_you", forYou.size());
            counters.addProperty("plans", plans.size());
            counters.addProperty("high_quality", highQuality.size());
            body.add("counters", counters);
            body.add("blog", data.get("blog").deepCopy());
            JsonArray hashtags = new JsonArray();
            for (JsonElement h : trending(server, moments, people)) if (hashtags.size() < size) hashtags.add(h);
            body.add("hashtags", hashtags);
            body.add("plans", mixed(server, me, plans, size, false));
            body.add("nearby_users", mixed(server, me, people, size, true));
            body.add("for_you", mixed(server, me, forYou, size, false));
            body.add("high_quality", mixed(server, me, highQuality, size, false));
            return StandIn.json(body);
        });

        server.route("GET", "/api/v1/ufeed/", false, call -> {
            JsonObject me = call.user;
            Map<String, String> q = call.query;
            List<JsonObject> list = new ArrayList<>();
            Set<Integer> relations = new HashSet<>();
            if (q.get("relationsWant") != null && !q.get("relationsWant").isEmpty())
                for (String r : q.get("relationsWant").split(",")) relations.add(Integer.parseInt(r.trim()));
            Double lat = number(q.get("latitude")), lon = number(q.get("longitude")), radius = number(q.get("radius"));
            String section = q.get("section");
            Double minAge = number(q.get("minAge")), maxAge = number(q.get("maxAge"));
            for (JsonObject m : visibleMoments(server, call.userId)) {
                JsonObject author = server.user(m.get("userId").getAsInt());
                int type = typeOf(m);
                int gender = author.has("gender") && author.get("gender").isJsonObject() ? author.getAsJsonObject("gender").get("id").getAsInt() : 0;
                if (q.get("genderWant") != null && !q.get("genderWant").equals("3") && !q.get("genderWant").equals(String.valueOf(gender))) continue;
                int age = author.has("age") && !author.get("age").isJsonNull() ? author.get("age").getAsInt() : 0;
                if (minAge != null && age < minAge) continue;
                if (maxAge != null && age > maxAge) continue;
                if (!relations.isEmpty() && !intersects(relations, author.get("relations_wanted"))) continue;
                if (lat != null && lon != null && radius != null && Profiles.position(author) != null
                        && Profiles.km(new double[]{lat, lon}, Profiles.position(author)) > radius) continue;
                if (q.get("hashtags") != null && !hasHashtag(m, q.get("hashtags")) && !hasHashtag(author, q.get("hashtags"))) continue;
                if ("plan".equals(q.get("groupBy")) || "plans".equals(section)) {
                    if (type != 50) continue;
                } else if ("for_you".equals(section)) {
                    if (!FOR_YOU.contains(type)) continue;
                } else if ("high_quality".equals(section)) {
                    if (!HIGH_QUALITY.contains(type)) continue;
                }
                list.add(m);
            }
            if ("distance".equals(q.get("sortBy")) || "nearby_users".equals(section)) {
                double[] from = lat != null && lon != null ? new double[]{lat, lon} : Profiles.position(me);
                list.sort(Comparator.comparingDouble(m -> {
                    double[] p = Profiles.position(server.user(m.get("userId").getAsInt()));
                    return from == null || p == null ? Double.MAX_VALUE : Profiles.km(from, p);
                }));
            } else if ("affinity".equals(q.get("sortBy"))) {
                list.sort(Comparator.comparingInt(m -> -affinity(me, server.user(m.get("userId").getAsInt()))));
            }
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject m : list) views.add(Moments.view(server, m, call.userId));
            // As the paginator of the real backend: a page past the last one is not found.
            if (call.intQuery("page", 1) > 1 && (long) (call.intQuery("page", 1) - 1) * call.intQuery("page_size", 20) >= views.size())
                throw new StandIn.Reply(404, "Página no válida.");
            JsonObject page = com.google.gson.JsonParser.parseString(readBody(server.page(call, views))).getAsJsonObject();
            page.add("notifications", call.intQuery("page", 1) == 1 ? notifications(server, call.userId) : new JsonArray());
            return StandIn.json(page);
        });

        server.route("GET", "/api/v1/recommendation/", false, call -> {
            Set<Integer> types = new HashSet<>();
            if (call.query.get("type") != null && !call.query.get("type").isEmpty())
                for (String t : call.query.get("type").split(",")) types.add(Integer.parseInt(t.trim()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : server.recommendations) {
                if (row.get("_to").getAsInt() != call.userId) continue;
                int type = row.getAsJsonObject("type").get("id").getAsInt();
                if (!types.isEmpty() && !types.contains(type)) continue;
                JsonElement from = row.get("user");
                if (from != null && from.isJsonObject() && Likes.blocked(server, call.userId, from.getAsJsonObject().get("user_id").getAsInt())) continue;
                rows.add(row);
            }
            List<JsonObject> views = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject view = open(rows.get(i));
                // The moment as the reader sees it now (its author, likes, access), as the user is.
                if (view.get("moment") != null && view.get("moment").isJsonObject())
                    view.add("moment", Moments.view(server, view.getAsJsonObject("moment"), call.userId));
                views.add(view);
            }
            for (JsonObject row : server.recommendations)
                if (row.get("_to").getAsInt() == call.userId) row.addProperty("_read", true);
            return server.page(call, views);
        });
    }

    /** The feed's summary rows of unread visits, likes and matches, and of unread messages. */
    private static JsonArray notifications(StandIn server, int userId) {
        Map<Integer, List<JsonObject>> byKind = new LinkedHashMap<>();
        int[][] kinds = {{58, 147}, {57, 144}, {59, 145}};
        for (int[] kind : kinds) byKind.put(kind[1], new ArrayList<>());
        for (JsonObject row : server.recommendations) {
            if (row.get("_to").getAsInt() != userId || row.get("_read").getAsBoolean()) continue;
            int type = row.getAsJsonObject("type").get("id").getAsInt();
            for (int[] kind : kinds) if (kind[0] == type) byKind.get(kind[1]).add(row);
        }
        JsonArray list = new JsonArray();
        String[] texts = {"Han visitado tu perfil", "Le gustas a alguien", "Tienes química con alguien"};
        int i = 0;
        for (Map.Entry<Integer, List<JsonObject>> e : byKind.entrySet()) {
            List<JsonObject> rows = e.getValue();
            String text = texts[i++];
            if (rows.isEmpty()) continue;
            JsonObject last = rows.get(rows.size() - 1).getAsJsonObject("user");
            JsonObject n = new JsonObject();
            n.addProperty("count", rows.size());
            n.addProperty("text", text);
            n.addProperty("nickname", last.get("nickname").getAsString());
            n.addProperty("user_id", last.get("user_id").getAsInt());
            n.addProperty("description", rows.size() == 1 ? last.get("nickname").getAsString() : last.get("nickname").getAsString() + " y " + (rows.size() - 1) + " más");
            n.addProperty("uri", e.getKey() == 145 ? "sellaza://likes" : "sellaza://notifications");
            n.add("moment_type", server.type(e.getKey()));
            list.add(n);
        }
        JsonObject me = server.users.get(userId);
        int messages = me.has("unread_messages") ? me.get("unread_messages").getAsInt() : 0;
        if (messages > 0) {
            JsonObject n = new JsonObject();
            n.addProperty("count", messages);
            n.addProperty("text", "Tienes mensajes sin leer");
            n.addProperty("nickname", "");
            n.addProperty("user_id", userId);
            n.addProperty("description", messages == 1 ? "1 mensaje nuevo" : messages + " mensajes nuevos");
            n.addProperty("uri", "sellaza://chats");
            n.add("moment_type", server.type(143));
            list.add(n);
        }
        return list;
    }

    private static JsonObject open(JsonObject row) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet())
            if (!e.getKey().startsWith("_")) view.add(e.getKey(), e.getValue().deepCopy());
        return view;
    }

    /** Whether a user is shown to the viewer: someone else, not blocked either way, not hidden, visible. */
    private static boolean visible(StandIn server, int viewer, JsonObject user) {
        int id = user.get("user_id").getAsInt();
        if (id == viewer || Likes.blocked(server, viewer, id) || server.related("archive", viewer, id)) return false;
        JsonElement volume = user.get("profile_volume");
        return volume == null || !volume.isJsonObject() || volume.getAsJsonObject().get("id").getAsInt() != NO_VISIBILITY;
    }

    private static List<JsonObject> visibleUsers(StandIn server, int viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : server.users.values()) if (visible(server, viewer, u)) list.add(u);
        return list;
    }

    /** Other people's moments the viewer may see, newest first (raw, not yet rendered for the viewer). */
    private static List<JsonObject> visibleMoments(StandIn server, int viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : server.moments.values()) {
            JsonObject author = server.users.get(m.get("userId").getAsInt());
            if (author == null || !visible(server, viewer, author) || server.related("moment_block", viewer, m.get("id").getAsInt())) continue;
            list.add(m);
        }
        list.sort(Comparator.comparingInt(m -> -m.get("id").getAsInt()));
        return list;
    }

    /** Dashboard cards ("Mixed"): a person, or a moment with its author's fields. */
    private static JsonArray mixed(StandIn server, JsonObject me, List<JsonObject> items, int size, boolean people) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            if (list.size() == size) break;
            JsonObject user = people ? item : server.user(item.get("userId").getAsInt());
            JsonObject card = new JsonObject();
            for (String key : new String[]{"user_id", "nickname", "gender", "age", "main_selfie", "city", "counter_user_moments"})
                if (user.has(key)) card.add(key, user.get(key).deepCopy());
            card.addProperty("is_online", server.online(user.get("user_id").getAsInt()));
            card.add("hashtags", user.has("hashtags") ? user.get("hashtags").deepCopy() : new JsonArray());
            double d = distance(me, user);
            if (d != Double.MAX_VALUE) card.addProperty("user_location_distance", (float) d);
            if (!people) {
                boolean locked = Moments.isPrivate(item) && !server.related("grant", me.get("user_id").getAsInt(), item.get("id").getAsInt());
                if (locked) continue;
                card.addProperty("moment_id", item.get("id").getAsInt());
                card.add("moment_type", item.get("momentType").deepCopy());
                for (String[] key : new String[][]{{"file", "file"}, {"text", "text"}, {"venue_info", "venue_info"}, {"book", "book"}, {"spotify", "spotify"}})
                    if (item.has(key[0])) card.add(key[1], item.get(key[0]).deepCopy());
                if (item.has("hashtags") && item.getAsJsonArray("hashtags").size() > 0) card.add("hashtags", item.get("hashtags").deepCopy());
            }
            list.add(card);
        }
        return list;
    }

    /** The hashtags most used in the visible moments and profiles, most used first. */
    private static JsonArray trending(StandIn server, List<JsonObject> moments, List<JsonObject> people) {
        Map<String, JsonObject> tags = new LinkedHashMap<>();
        Map<String, Integer> uses = new LinkedHashMap<>();
        List<JsonObject> all = new ArrayList<>(moments);
        all.addAll(people);
        for (JsonObject o : all) {
            if (!o.has("hashtags") || !o.get("hashtags").isJsonArray()) continue;
            for (JsonElement h : o.getAsJsonArray("hashtags")) {
                String d = h.getAsJsonObject().get("description").getAsString();
                tags.putIfAbsent(d, h.getAsJsonObject());
                uses.merge(d, 1, Integer::sum);
            }
        }
        List<String> order = new ArrayList<>(tags.keySet());
        order.sort(Comparator.comparingInt(d -> -uses.get(d)));
        JsonArray list = new JsonArray();
        for (String d : order) list.add(tags.get(d).deepCopy());
        return list;
    }

    private static int affinity(JsonObject me, JsonObject other) {
        Set<String> mine = new HashSet<>();
        if (me.has("hashtags")) for (JsonElement h : me.getAsJsonArray("hashtags")) mine.add(h.getAsJsonObject().get("description").getAsString().toLowerCase());
        int shared = 0;
        if (other.has("hashtags")) for (JsonElement h : other.getAsJsonArray("hashtags"))
            if (mine.contains(h.getAsJsonObject().get("description").getAsString().toLowerCase())) shared++;
        return shared;
    }

    private static boolean hasHashtag(JsonObject o, String tag) {
        String wanted = tag.startsWith("#") ? tag.substring(1) : tag;
        if (!o.has("hashtags") || !o.get("hashtags").isJsonArray()) return false;
        for (JsonElement h : o.getAsJsonArray("hashtags")) {
            String d = h.getAsJsonObject().get("description").getAsString();
            if ((d.startsWith("#") ? d.substring(1) : d).equalsIgnoreCase(wanted)) return true;
        }
        return false;
    }

    private static boolean intersects(Set<Integer> ids, JsonElement types) {
        if (types == null || !types.isJsonArray()) return false;
        for (JsonElement t : types.getAsJsonArray())
            if (ids.contains(t.isJsonObject() ? t.getAsJsonObject().get("id").getAsInt() : t.getAsInt())) return true;
        return false;
    }

    private static int typeOf(JsonObject moment) {
        return moment.getAsJsonObject("momentType").get("id").getAsInt();
    }

    private static double distance(JsonObject a, JsonObject b) {
        double[] p = Profiles.position(a), q = Profiles.position(b);
        return p == null || q == null ? Double.MAX_VALUE : Profiles.km(p, q);
    }

    private static Double number(String s) {
        if (s == null || s.isEmpty() || s.equals("null")) return null;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new StandIn.Reply(400, "Valor no válido: " + s);
        }
    }

    private static String readBody(fi.iki.elonen.NanoHTTPD.Response response) throws java.io.IOException {
        return new String(response.getData().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
