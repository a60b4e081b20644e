// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class Profiles {

    /** Type-valued profile fields: request key to response key. */
    private static final String[][] TYPE_FIELDS = {{"gender", "gender"}, {"civil_status", "civil_status"}, {"pet", "pet"},
            {"smoker", "smoker"}, {"children", "children"}, {"tattoos", "tattoos"}, {"piercings", "piercings"},
            {"eyes", "eyes"}, {"hair_color", "hair_color"}, {"complexion", "complexion"}, {"inbox_mode", "inbox_mode"},
            {"education", "education"}, {"whom_live", "whomLive"}};
    private static final String[] TEXT_FIELDS = {"nickname", "user_description", "want_description", "define_description", "job"};
    private static final String[] INT_FIELDS = {"weight", "height", "age"};
    /** What a complete profile has filled, for percent_completed. */
    private static final String[] COMPLETION = {"nickname", "gender", "gender_want", "main_selfie", "define_description",
            "user_description", "want_description", "hashtags", "relations_wanted", "height", "weight", "eyes",
            "hair_color", "complexion", "civil_status", "education", "job", "children", "pet", "smoker"};
    /** Keys only the owner sees. */
    private static final String[] OWN_KEYS = {"balance", "coupon", "unread_messages", "unread_notifications",
            "has_active_products", "lat_gps", "lon_gps", "gps_location_date", "is_email_verified"};
    static final List<String> RELATION_KINDS = Arrays.asList("like", "favourite", "block", "archive", "visit");

    static void register(StandIn server) {
        server.route("GET", "/api/v1/profile/me/", false, call -> StandIn.json(me(server, call.userId)));

        server.route("GET", "/api/v1/profile/{pk}/", false, call -> {
            int pk = call.intParam("pk");
            JsonObject user = server.user(pk);
            if (pk != call.userId && server.related("block", pk, call.userId)) throw new StandIn.Reply(404, "Usuario no encontrado");
            String privateMode = call.query.get("private_mode");
            if (pk != call.userId && (privateMode == null || privateMode.equals("0") || privateMode.equals("false")))
                server.relate("visit", call.userId, pk);
            return StandIn.json(view(server, user, call.userId));
        });

        server.route("PUT", "/api/v1/profile/", false, call -> {
            synchronized (call.user) {
                update(server, call.user, call.body);
            }
            return StandIn.json(view(server, call.user, call.userId));
        });

        server.route("DELETE", "/api/v1/profile/", false, call -> {
            JsonObject reason = server.type(Integer.parseInt(call.required("unsubscribe_reason_type")));
            if (!reason.get("type").getAsString().equals("UNSUBSCRIBE_REASON"))
                throw new StandIn.Reply(400, "Motivo de baja no válido.");
            delete(server, call.userId, reason);
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/profile/{userId}/visited/", false, call -> {
            int to = call.intParam("userId");
            server.user(to);
            if (to != call.userId) {
                server.relate("visit", call.userId, to);
                server.recommend(to, 58, call.userId, null);
                server.publish(server.channelOf(to), "visited", new JsonObject());
            }
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/profile/{userId}/archive/", false, call -> {
            int to = call.intParam("userId");
            server.user(to);
            server.relate("archive", call.userId, to);
            return StandIn.ok();
        });

        server.route("PUT", "/api/v1/user/gps_location", false, call -> {
            double lat = Double.parseDouble(call.required("lat_gps"));
            double lon = Double.parseDouble(call.required("lon_gps"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new StandIn.Reply(400, "Coordenadas no válidas.");
            synchronized (call.user) {
                call.user.addProperty("lat_gps", lat);
                call.user.addProperty("lon_gps", lon);
                call.user.addProperty("gps_location_date", StandIn.now());
            }
            return StandIn.ok();
        });

        server.route("GET", "/api/v1/preferences/", false, call -> StandIn.json(preferences(server, call.user)));

        server.route("PUT", "/api/v1/preferences/", false, call -> {
            synchronized (call.user) {
                updatePreferences(server, call.user, call.body);
            }
            return StandIn.json(preferences(server, call.user));
        });
    }

    /** A user as another user (viewer, or null) sees it, with the relative flags (i_like, likes_me ...). */
    static JsonObject view(StandIn server, JsonObject user, Integer viewer) {
        JsonObject view;
        synchronized (user) {
            view = user.deepCopy();
        }
        for (String key : new ArrayList<>(view.keySet()))
            if (key.startsWith("_")) view.remove(key);
        int id = view.get("user_id").getAsInt();
        for (String list : new String[]{"hashtags", "selfies", "relations_wanted"})
            if (!view.has(list) || view.get(list).isJsonNull()) view.add(list, new JsonArray());
        // The song and book moments, which the moments route leaves out, are shown as the profile's groups.
        view.add("spotify", Moments.group(server, id, viewer, 41, "spotify", "spotify_info"));
        view.add("books", Moments.group(server, id, viewer, 45, "book", "book_info"));
        if (!view.has("location") || view.get("location").isJsonNull()) view.add("location", view.get("city"));
        if (!view.has("profile_volume") || view.get("profile_volume").isJsonNull()) view.add("profile_volume", server.type(102));
        boolean self = viewer != null && viewer == id;
        boolean iLike = viewer != null && !self && server.related("like", viewer, id);
        boolean likesMe = viewer != null && !self && server.related("like", id, viewer);
        view.addProperty("i_like", iLike);
        view.addProperty("likes_me", likesMe);
        view.addProperty("mutual_like", iLike && likesMe);
        view.addProperty("is_favourite", viewer != null && !self && server.related("favourite", viewer, id));
        int matches = 0;
        for (Integer other : server.relatedFrom("like", id))
            if (server.related("like", other, id)) matches++;
        view.addProperty("count_match", matches);
        view.addProperty("count_they_like_me", server.relatedTo("like", id).size());
        view.addProperty("count_favourite", server.relatedTo("favourite", id).size());
        int moments = 0;
        for (JsonObject moment : server.moments.values())
            if (moment.has("userId") && moment.get("userId").getAsInt() == id) moments++;
        view.addProperty("counter_user_moments", moments);
        view.addProperty("percent_completed", percentCompleted(user));
        view.addProperty("is_online", server.online(id));
        if (!self) {
            for (String key : OWN_KEYS) view.remove(key);
            JsonObject seer = viewer == null ? null : server.users.get(viewer);
            double[] from = seer == null ? null : position(seer);
            double[] to = position(user);
            if (from != null && to != null) view.addProperty("user_location_distance", (float) km(from, to));
            if (seer != null) view.addProperty("hashtag_distance", sharedHashtags(seer, user));
        }
        return view;
    }

    /** Where a user is: the GPS fix when GPS is on, else the chosen location or city; null if none. */
    static double[] position(JsonObject user) {
        synchronized (user) {
            if (isTrue(user, "is_gps_active") && has(user, "lat_gps") && has(user, "lon_gps"))
                return new double[]{user.get("lat_gps").getAsDouble(), user.get("lon_gps").getAsDouble()};
            for (String key : new String[]{"location", "city"}) {
                if (has(user, key) && has(user.getAsJsonObject(key), "lat"))
                    return new double[]{user.getAsJsonObject(key).get("lat").getAsDouble(), user.getAsJsonObject(key).get("lon").getAsDouble()};
            }
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static int sharedHashtags(JsonObject a, JsonObject b) {
        List<Integer> ids = new ArrayList<>();
        if (has(a, "hashtags")) for (JsonElement h : a.getAsJsonArray("hashtags")) ids.add(h.getAsJsonObject().get("id").getAsInt());
        int shared = 0;
        if (has(b, "hashtags")) for (JsonElement h : b.getAsJsonArray("hashtags"))
            if (ids.contains(h.getAsJsonObject().get("id").getAsInt())) shared++;
        return shared;
    }

    static int percentCompleted(JsonObject user) {
        int filled = 0;
        synchronized (user) {
            for (String key : COMPLETION) {
                JsonElement v = user.get(key);
                if (v == null || v.isJsonNull()) continue;
                if (v.isJsonArray() && v.getAsJsonArray().size() == 0) continue;
                if (v.isJsonPrimitive() && v.getAsString().trim().isEmpty()) continue;
                filled++;
            }
        }
        return filled * 100 / COMPLETION.length;
    }

    private static JsonObject me(StandIn server, int id) {
        JsonObject user = server.user(id);
        JsonObject view = view(server, user, id);
        JsonObject me = new JsonObject();
        for (String key : new String[]{"user_id", "balance", "lat_gps", "lon_gps", "gps_location_date", "gender",
                "cold_data_selector", "age", "is_gps_active", "profile_volume", "main_selfie", "percent_completed",
                "onboarding_complete", "has_active_products", "has_verified_main_selfie", "filter_by_gps",
                "filter_radius", "is_email_verified"})
            me.add(key, view.get(key));
        int unread = 0;
        for (JsonObject row : server.recommendations)
            if (row.get("_to").getAsInt() == id && !row.get("_read").getAsBoolean()) unread++;
        me.addProperty("unread_recommendations", unread);
        me.addProperty("unread_notifications", unread);
        me.addProperty("unread_messages", has(user, "unread_messages") ? user.get("unread_messages").getAsInt() : 0);
        me.addProperty("is_social_user", false);
        me.addProperty("tour_status", has(user, "tour_status") ? user.get("tour_status").getAsInt() : 0);
        me.addProperty("user_verified", isTrue(user, "is_verified"));
        return me;
    }

    /** Merges the keys a UserEntity.Request holds into the stored user. */
    static void update(StandIn server, JsonObject user, JsonObject body) {
        JsonObject changes = new JsonObject();
        for (String key : TEXT_FIELDS)
            if (has(body, key)) changes.addProperty(key, body.get(key).getAsString());
        if (has(body, "nickname") && body.get("nickname").getAsString().trim().isEmpty())
            throw new StandIn.Reply(400, "El apodo no puede estar vacío.");
        for (String key : INT_FIELDS)
            if (has(body, key)) changes.addProperty(key, body.get(key).getAsInt());
        for (String[] key : TYPE_FIELDS)
            if (has(body, key[0])) changes.add(key[1], server.type(body.get(key[0]).getAsInt()));
        for (String key : new String[]{"city", "location"})
            if (has(body, key)) changes.add(key, Catalogues.city(server, body.get(key).getAsInt()));
        for (String key : new String[]{"is_gps_active", "onboarding_complete"})
            if (has(body, key)) changes.addProperty(key, body.get(key).getAsBoolean());
        if (has(body, "main_selfie")) {
            String selfie = body.get("main_selfie").getAsString();
            changes.add("main_selfie", selfie.isEmpty() ? null : Files.file(server, Integer.parseInt(selfie)));
        }
        if (has(body, "selfies")) {
            JsonArray selfies = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("selfies"))
                if (!id.isJsonNull()) selfies.add(Files.file(server, id.getAsInt()));
            changes.add("selfies", selfies);
        }
        if (has(body, "hashtags")) {
            JsonArray hashtags = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("hashtags")) hashtags.add(Catalogues.hashtag(server, id.getAsInt()));
            changes.add("hashtags", hashtags);
        }
        if (has(body, "profile_volume")) {
            JsonObject volume = server.type(body.get("profile_volume").getAsInt());
            if (!volume.get("type").getAsString().equals("VOLUME")) throw new StandIn.Reply(400, "Visibilidad no válida.");
            boolean credit = isTrue(user, "has_active_products") || (has(user, "balance") && user.get("balance").getAsFloat() > 0);
            if (volume.get("id").getAsInt() == 101 && !credit && !isMax(user))
                throw new StandIn.Reply(402, "Necesitas temperatura para tener la visibilidad máxima.");
            changes.add("profile_volume", volume);
        }
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) user.add(e.getKey(), e.getValue());
        user.addProperty("percent_completed", percentCompleted(user));
    }

    private static boolean isMax(JsonObject user) {
        return has(user, "profile_volume") && user.getAsJsonObject("profile_volume").get("id").getAsInt() == 101;
    }

    static JsonObject preferences(StandIn server, JsonObject user) {
        JsonObject view = view(server, user, user.get("user_id").getAsInt());
        JsonObject prefs = new JsonObject();
        for (String key : new String[]{"min_age", "max_age", "min_height", "max_height", "filter_radius", "filter_by_gps", "gender_want", "relations_wanted"})
            prefs.add(key, view.get(key));
        if (prefs.get("filter_radius") == null) prefs.addProperty("filter_radius", 50);
        if (prefs.get("filter_by_gps") == null) prefs.addProperty("filter_by_gps", false);
        return prefs;
    }

    private static void updatePreferences(StandIn server, JsonObject user, JsonObject body) {
        JsonObject changes = new JsonObject();
        for (String key : new String[]{"min_age", "max_age", "min_height", "max_height", "filter_radius"})
            if (has(body, key)) changes.addProperty(key, body.get(key).getAsInt());
        if (has(body, "filter_by_gps")) changes.addProperty("filter_by_gps", body.get("filter_by_gps").getAsBoolean());
        int minAge = has(changes, "min_age") ? changes.get("min_age").getAsInt() : has(user, "min_age") ? user.get("min_age").getAsInt() : 18;
        int maxAge = has(changes, "max_age") ? changes.get("max_age").getAsInt() : has(user, "max_age") ? user.get("max_age").getAsInt() : 99;
        if (minAge < 18 || maxAge < minAge) throw new StandIn.Reply(400, "Rango de edad no válido.");
        if (has(body, "gender_want")) {
            JsonObject gender = server.type(body.get("gender_want").getAsInt());
            if (!gender.get("type").getAsString().equals("GENDER")) throw new StandIn.Reply(400, "Género no válido.");
            changes.add("gender_want", gender);
        }
        if (has(body, "relations_wanted")) {
            JsonArray relations = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("relations_wanted")) {
                JsonObject type = server.type(id.getAsInt());
                if (!type.get("type").getAsString().equals("RELTYPE")) throw new StandIn.Reply(400, "Tipo de relación no válido.");
                relations.add(type);
            }
            changes.add("relations_wanted", relations);
        }
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) user.add(e.getKey(), e.getValue());
        user.addProperty("percent_completed", percentCompleted(user));
    }

    /** Removes an account with its tokens, relations, moments and notification rows. */
    private static void delete(StandIn server, int id, JsonObject reason) {
        JsonObject user = server.users.remove(id);
        server.accessTokens.values().removeIf(v -> v == id);
        server.refreshTokens.values().removeIf(v -> v == id);
        for (String kind : RELATION_KINDS) {
            for (Integer to : server.relatedFrom(kind, id)) server.unrelate(kind, id, to);
            for (Integer from : server.relatedTo(kind, id)) server.unrelate(kind, from, id);
        }
        server.moments.values().removeIf(m -> m.has("userId") && m.get("userId").getAsInt() == id);
        server.recommendations.removeIf(r -> r.get("_to").getAsInt() == id
                || (has(r, "user") && r.getAsJsonObject("user").get("user_id").getAsInt() == id));
        user.add("_unsubscribe_reason", reason);
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    private static boolean isTrue(JsonObject o, String key) {
        return has(o, key) && o.get(key).getAsBoolean();
    }
}
