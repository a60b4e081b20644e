// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Catalogues {

    static void register(StandIn server) {
        if (!server.data.has("hashtags")) server.data.add("hashtags", new JsonArray());

        server.route("GET", "/api/v1/type/", false, call -> {
            List<JsonElement> types = new ArrayList<>();
            server.data.getAsJsonArray("types").forEach(types::add);
            return server.page(call, types);
        });

        server.route("GET", "/api/v1/city/", true, call -> {
            String query = call.query.get("query") == null ? "" : fold(call.query.get("query").trim());
            List<JsonObject> prefix = new ArrayList<>();
            List<JsonObject> inside = new ArrayList<>();
            for (JsonElement e : server.data.getAsJsonArray("cities")) {
                String name = fold(e.getAsJsonObject().get("name").getAsString());
                if (name.startsWith(query)) prefix.add(e.getAsJsonObject());
                else if (name.contains(query)) inside.add(e.getAsJsonObject());
            }
            Comparator<JsonObject> byName = Comparator.comparing(c -> fold(c.get("name").getAsString()));
            prefix.sort(byName);
            inside.sort(byName);
            prefix.addAll(inside);
            return server.page(call, prefix);
        });

        // Popular first: by how many users carry each hashtag.
        server.route("GET", "/api/v1/hashtag/", false, call -> {
            Map<Integer, Integer> uses = new HashMap<>();
            for (JsonObject user : server.users.values()) {
                synchronized (user) {
                    if (Profiles.has(user, "hashtags"))
                        for (JsonElement h : user.getAsJsonArray("hashtags"))
                            uses.merge(h.getAsJsonObject().get("id").getAsInt(), 1, Integer::sum);
                }
            }
            List<JsonObject> all = new ArrayList<>();
            synchronized (server.data) {
                for (JsonElement h : server.data.getAsJsonArray("hashtags")) all.add(h.getAsJsonObject().deepCopy());
            }
            all.sort(Comparator.comparing((JsonObject h) -> -uses.getOrDefault(h.get("id").getAsInt(), 0)));
            return server.page(call, all);
        });

        server.route("POST", "/api/v1/hashtag/", false, call -> {
            String description = call.required("description").trim();
            if (!description.startsWith("#")) description = "#" + description;
            if (description.length() < 2 || description.substring(1).matches(".*[\\s#].*"))
                throw new StandIn.Reply(400, "El hashtag no es válido.");
            synchronized (server.data) {
                for (JsonElement h : server.data.getAsJsonArray("hashtags"))
                    if (h.getAsJsonObject().get("description").getAsString().equalsIgnoreCase(description))
                        return StandIn.json(h.getAsJsonObject().deepCopy());
                JsonObject hashtag = new JsonObject();
                hashtag.addProperty("id", server.nextId());
                hashtag.addProperty("description", description);
                server.data.getAsJsonArray("hashtags").add(hashtag);
                return StandIn.json(201, hashtag.deepCopy());
            }
        });
    }

    /** The catalogue entry of a city id, with its province and community. */
    static JsonObject city(StandIn server, int id) {
        for (JsonElement c : server.data.getAsJsonArray("cities"))
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject().deepCopy();
        throw new StandIn.Reply(400, "Ciudad desconocida: " + id);
    }

    /** A hashtag {id, description} by id. */
    static JsonObject hashtag(StandIn server, int id) {
        synchronized (server.data) {
            for (JsonElement h : server.data.getAsJsonArray("hashtags"))
                if (h.getAsJsonObject().get("id").getAsInt() == id) return h.getAsJsonObject().deepCopy();
        }
        throw new StandIn.Reply(400, "Hashtag desconocido: " + id);
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }
}
