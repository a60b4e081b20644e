// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A user's moments, moment bookmarks, hiding and complaints, and access to private moments: a request reaches the
 * owner as a type-99 notification (the one whose moment shows the grant button), a grant the requester as type 100.
 */
class Moments {

    static final int PRIVATE = 54;

    static void register(StandIn server) {
        server.route("GET", "/api/v1/moment/fromUser/{id}/", false, call -> {
            int owner = call.intParam("id");
            server.user(owner);
            if (Likes.blocked(server, call.userId, owner)) throw new StandIn.Reply(404, "Usuario no encontrado");
            List<String> ignore = call.query.containsKey("ignore") ? Arrays.asList(call.query.get("ignore").split(",")) : new ArrayList<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject moment : newestFirst(server)) {
                if (moment.get("userId").getAsInt() != owner || server.related("moment_block", call.userId, id(moment))) continue;
                int type = moment.getAsJsonObject("momentType").get("id").getAsInt();
                if ((type == 41 && ignore.contains("spotify_song")) || (type == 45 && ignore.contains("book"))) continue;
                list.add(view(server, moment, call.userId));
            }
            return server.page(call, list);
        });

        server.route("PUT", "/api/v1/moment/{id}/", false, call -> {
            JsonObject moment = own(server, call);
            if (call.body.has("momentVolume") && !call.body.get("momentVolume").isJsonNull())
                moment.add("momentVolume", server.type(call.body.get("momentVolume").getAsInt()));
            if (call.body.has("text") && !call.body.get("text").isJsonNull())
                moment.addProperty("text", call.body.get("text").getAsString());
            return StandIn.json(view(server, moment, call.userId));
        });

        server.route("DELETE", "/api/v1/moment/{id}/", false, call -> {
            JsonObject moment = own(server, call);
            server.moments.remove(id(moment));
            JsonObject owner = server.user(call.userId);
            if (owner.has("counter_user_moments") && !owner.get("counter_user_moments").isJsonNull())
                owner.addProperty("counter_user_moments", Math.max(0, owner.get("counter_user_moments").getAsInt() - 1));
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/moment_complaint/", false, call -> {
            JsonObject moment = moment(server, call.required("to_moment"));
            String info = call.field("info");
            if (info == null || info.trim().isEmpty()) throw new StandIn.Reply(400, "Explica el motivo de la denuncia.");
            if (!moment.has("_complaints")) moment.add("_complaints", new JsonArray());
            JsonObject complaint = new JsonObject();
            complaint.addProperty("from", call.userId);
            complaint.addProperty("info", info.trim());
            complaint.addProperty("date", StandIn.now());
            moment.getAsJsonArray("_complaints").add(complaint);
            server.relate("moment_complaint", call.userId, id(moment));
            return StandIn.json(201, new JsonObject());
        });

        server.route("POST", "/api/v1/moment_block/", false, call -> {
            JsonObject moment = moment(server, call.required("to_moment"));
            server.relate("moment_block", call.userId, id(moment));
            return StandIn.ok();
        });

        server.route("POST", "/api/v1/moment_privacy_request/", false, call -> {
            JsonObject moment = moment(server, call.required("requestedMoment"));
            int owner = moment.get("userId").getAsInt();
            if (owner == call.userId) throw new StandIn.Reply(400, "Es tu propio momento.");
            if (!isPrivate(moment)) throw new StandIn.Reply(400, "Este momento es público.");
            if (server.related("grant", call.userId, id(moment))) throw new StandIn.Reply(400, "Ya tienes acceso a este momento.");
            if (!server.related("request", call.userId, id(moment))) {
                server.relate("request", call.userId, id(moment));
                server.recommend(owner, 99, call.userId, id(moment));
            }
            return StandIn.ok();
        });

        server.route("PUT", "/api/v1/moment_privacy_grant/", false, call -> {
            JsonObject moment = moment(server, call.required("allowedMoment"));
            int user = Integer.parseInt(call.required("allowedUser"));
            if (moment.get("userId").getAsInt() != call.userId) throw new StandIn.Reply(403, "Solo el autor puede dar acceso.");
            server.user(user);
            server.unrelate("request", user, id(moment));
            if (!server.related("grant", user, id(moment))) {
                server.relate("grant", user, id(moment));
                server.recommend(user, 100, call.userId, id(moment));
            }
            return StandIn.ok();
        });

        server.route("GET", "/api/v1/moment_favourite/", false, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (int momentId : Likes.byDate(server, "moment_favourite", call.userId)) {
                JsonObject moment = server.moments.get(momentId);
                if (moment == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", Likes.record(server, "moment_favourite", call.userId, momentId).get("id").getAsInt());
                JsonObject view = view(server, moment, call.userId);
                row.add("user", view.get("user"));
                row.add("moment", view);
                row.add("favouriteMomentDate", Likes.record(server, "moment_favourite", call.userId, momentId).get("date"));
                list.add(row);
            }
            return server.page(call, list);
        });

        server.route("POST", "/api/v1/moment_favourite/", false, call -> {
            JsonObject moment = moment(server, call.required("moment"));
            Likes.relateOnce(server, "moment_favourite", call.userId, id(moment));
            return StandIn.ok();
        });

        server.route("DELETE", "/api/v1/moment_favourite/{id}/", false, call -> {
            if (!server.unrelate("moment_favourite", call.userId, call.intParam("id")))
                throw new StandIn.Reply(404, "No tenías guardado este momento.");
            return StandIn.ok();
        });
    }

    /**
     * A moment as a user sees it: its author as that user sees them, their like and bookmark, and for a private
     * moment of someone else without access only what the locked card needs.
     */
    static JsonObject view(StandIn server, JsonObject moment, Integer viewer) {
        JsonObject view = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : moment.entrySet())
            if (!e.getKey().startsWith("_")) view.add(e.getKey(), e.getValue().deepCopy());
        int id = id(moment);
        int owner = moment.get("userId").getAsInt();
        JsonObject author = server.users.get(owner);
        if (author != null) view.add("user", Profiles.view(server, author, viewer));
        view.addProperty("ilikeMoment", viewer != null && server.related("like_moment", viewer, id));
        view.addProperty("favouriteMoment", viewer != null && server.related("moment_favourite", viewer, id));
        boolean granted = !isPrivate(moment) || (viewer != null && (viewer == owner || server.related("grant", viewer, id)));
        view.addProperty("access_granted", granted);
        if (!granted)
            for (String hidden : new String[]{"text", "file", "resourceUri", "spotify", "book", "venue_info", "checkInText"})
                view.add(hidden, null);
        return view;
    }

    /**
     * A user's song (type 41, info from "spotify") or book (type 45, from "book") moments as the profile's group
     * list, newest first: {id, ilikeMoment, favouriteMoment, <infoKey>} per moment the viewer may see.
     */
    static JsonArray group(StandIn server, int owner, Integer viewer, int type, String source, String infoKey) {
        JsonArray group = new JsonArray();
        for (JsonObject moment : newestFirst(server)) {
            if (moment.get("userId").getAsInt() != owner || moment.getAsJsonObject("momentType").get("id").getAsInt() != type
                    || (viewer != null && server.related("moment_block", viewer, id(moment)))) continue;
            // Not view(): that adds the author's profile, whose groups would render this moment again, endlessly.
            if (isPrivate(moment) && (viewer == null || (viewer != owner && !server.related("grant", viewer, id(moment))))) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id(moment));
            entry.addProperty("ilikeMoment", viewer != null && server.related("like_moment", viewer, id(moment)));
            entry.addProperty("favouriteMoment", viewer != null && server.related("moment_favourite", viewer, id(moment)));
            entry.add(infoKey, moment.has(source) ? moment.get(source).deepCopy() : null);
            group.add(entry);
        }
        return group;
    }

    static boolean isPrivate(JsonObject moment) {
        JsonElement volume = moment.get("momentVolume");
        return volume != null && volume.isJsonObject() && volume.getAsJsonObject().get("id").getAsInt() == PRIVATE;
    }

    static int id(JsonObject moment) {
        return moment.get("id").getAsInt();
    }

    static JsonObject moment(StandIn server, String id) {
        JsonObject moment;
        try {
            moment = server.moments.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            throw new StandIn.Reply(400, "Momento no válido.");
        }
        if (moment == null) throw new StandIn.Reply(404, "Momento no encontrado.");
        return moment;
    }

    private static JsonObject own(StandIn server, StandIn.Call call) {
        JsonObject moment = moment(server, call.param("id"));
        if (moment.get("userId").getAsInt() != call.userId) throw new StandIn.Reply(403, "Este momento no es tuyo.");
        return moment;
    }

    private static List<JsonObject> newestFirst(StandIn server) {
        List<JsonObject> all = new ArrayList<>(server.moments.values());
        all.sort(Comparator.comparingInt(m -> -id(m)));
        return all;
    }
}
