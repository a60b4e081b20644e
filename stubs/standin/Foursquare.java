// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Foursquare's venue search and venue details (API v2) over the places of data/venues.json. */
class Foursquare {

    static void register(StandIn server) {
        server.route("GET", "/v2/venues/search", true, call -> {
            credentials(call);
            String ll = call.query.get("ll");
            String[] p = ll == null ? new String[0] : ll.split(",");
            if (p.length != 2) throw error(400, "param_error", "Must provide parameter ll");
            double lat, lng;
            try {
                lat = Double.parseDouble(p[0].trim());
                lng = Double.parseDouble(p[1].trim());
            } catch (NumberFormatException e) {
                throw error(400, "param_error", "Parameter ll is invalid");
            }
            String query = call.query.getOrDefault("query", "");
            int radius = call.intQuery("radius", 100000);
            int limit = Math.min(call.intQuery("limit", 30), 50);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement v : server.data.getAsJsonArray("venues")) {
                JsonObject venue = venue(server, v.getAsJsonObject());
                JsonObject location = venue.getAsJsonObject("location");
                long distance = Math.round(distance(lat, lng, location.get("lat").getAsDouble(), location.get("lng").getAsDouble()));
                if (distance > radius || !Media.matches(query, venue.get("name").getAsString())) continue;
                location.addProperty("distance", distance);
                found.add(venue);
            }
            found.sort(Comparator.comparingLong(v -> v.getAsJsonObject("location").get("distance").getAsLong()));
            JsonArray venues = new JsonArray();
            for (JsonObject v : found.subList(0, Math.min(limit, found.size()))) venues.add(v);
            JsonObject response = new JsonObject();
            response.add("venues", venues);
            return answer(response);
        });
        server.route("GET", "/v2/venues/{id}", true, call -> {
            credentials(call);
            JsonObject response = new JsonObject();
            response.add("venue", venue(server, call.param("id")));
            return answer(response);
        });
    }

    /** A venue of the catalogue in Foursquare's shape, or a 404 in Foursquare's error shape. */
    static JsonObject venue(StandIn server, String id) {
        for (JsonElement v : server.data.getAsJsonArray("venues"))
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) return venue(server, v.getAsJsonObject());
        throw error(404, "not_found", "Value " + id + " is invalid for venue id");
    }

    private static JsonObject venue(StandIn server, JsonObject entry) {
        JsonObject venue = entry.deepCopy();
        JsonArray categories = new JsonArray();
        for (JsonElement c : entry.getAsJsonArray("categories")) {
            JsonObject category = new JsonObject();
            category.addProperty("name", c.getAsJsonObject().get("name").getAsString());
            JsonObject icon = new JsonObject();
            icon.addProperty("prefix", server.base + "/catalogue/categories/" + c.getAsJsonObject().get("icon").getAsString());
            icon.addProperty("suffix", ".png");
            category.add("icon", icon);
            categories.add(category);
        }
        venue.add("categories", categories);
        return venue;
    }

    /**
     * Only client_id plus client_secret are accepted here; Foursquare's API v2 also takes a user's
     * oauth_token in their place, and such a call gets 400 invalid_auth in this stub. The v
     * version parameter, which Foursquare requires on every request, is never checked.
     */
    private static void credentials(StandIn.Call call) {
        String id = call.query.get("client_id"), secret = call.query.get("client_secret");
        if (id == null || id.isEmpty() || secret == null || secret.isEmpty())
            throw error(400, "invalid_auth", "Missing access credentials.");
    }

    private static StandIn.Reply error(int code, String type, String detail) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("errorType", type);
        meta.addProperty("errorDetail", detail);
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("response", new JsonObject());
        return new StandIn.Reply(code, body);
    }

    private static fi.iki.elonen.NanoHTTPD.Response answer(JsonObject response) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        // Foursquare gives each request its own 24-character hex requestId. Here it is the hex of
        // the response's hash code, so it is at most 8 digits long and equal responses share one
        // id.
        meta.addProperty("requestId", Integer.toHexString(response.hashCode()));
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("response", response);
        return StandIn.json(body);
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
