// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Publishing a moment: its type's attachment (uploaded file, song, book, venue, plan or link) resolved and stored. */
class Uploads {

    private static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");

    static void register(StandIn server) {
        server.route("POST", "/api/v1/moment/", false, call -> {
            JsonObject body = call.body;
            int type = Integer.parseInt(call.required("momentType"));
            int volume = call.field("momentVolume") == null ? 53 : Integer.parseInt(call.field("momentVolume"));
            if (volume != 53 && volume != Moments.PRIVATE) throw new StandIn.Reply(400, "Privacidad no válida: " + volume);
            String text = call.field("text");
            String resource = call.field("resourceUri");

            JsonObject moment = new JsonObject();
            int id = server.nextId();
            moment.addProperty("id", id);
            moment.addProperty("userId", call.userId);
            moment.add("user", Profiles.view(server, call.user, null));
            moment.add("momentType", server.type(type));
            moment.add("momentVolume", server.type(volume));
            moment.addProperty("momentDate", StandIn.now());
            moment.addProperty("text", text);
            moment.addProperty("resourceUri", resource);
            moment.addProperty("language", call.field("language") == null ? "es" : call.field("language"));
            moment.add("latMoment", body.get("latMoment"));
            moment.add("lonMoment", body.get("lonMoment"));
            moment.addProperty("checkInText", call.field("checkInText"));
            moment.addProperty("access_granted", true);
            switch (type) {
                case 39: case 40: case 43: case 48: case 119:
                    moment.add("file", Files.file(server, Integer.parseInt(call.required("file"))));
                    break;
                case 41:
                    moment.add("spotify", Media.track(server, call.required("resourceUri")));
                    break;
                case 45:
                    moment.add("book", Media.book(server, call.required("resourceUri")));
                    break;
                case 44:
                    moment.add("venue_info", venue(server, call.required("resourceUri")));
                    break;
                case 50:
                    plan(server, call.required("text"));
                    break;
                case 46: case 47:
                    call.required("resourceUri");
                    break;
                case 42: case 141:
                    call.required("text");
                    break;
                default:
                    throw new StandIn.Reply(400, "Tipo de momento no válido: " + type);
            }
            moment.add("hashtags", hashtags(server, body.get("hashtags"), text));

            server.moments.put(id, moment);
            JsonObject user = server.user(call.userId);
            synchronized (user) {
                user.addProperty("counter_user_moments", Profiles.has(user, "counter_user_moments") ? user.get("counter_user_moments").getAsInt() + 1 : 1);
            }
            return StandIn.json(201, Moments.view(server, moment, call.userId));
        });
    }

    /** A plan's text: the JSON the app builds, with a plan type of the catalogue, a "when" and a venue. */
    private static void plan(StandIn server, String text) {
        JsonObject plan;
        try {
            plan = JsonParser.parseString(text).getAsJsonObject();
            if (!server.type(plan.get("plan_type_id").getAsInt()).get("type").getAsString().equals("PLAN"))
                throw new StandIn.Reply(400, "El tipo de plan no es válido.");
            int when = plan.getAsJsonObject("when").get("when_type_id").getAsInt();
            if (when < 114 || when > 117 || (when == 117 && plan.getAsJsonObject("when").get("when_spec").getAsString().isEmpty()))
                throw new StandIn.Reply(400, "La fecha del plan no es válida.");
            venue(server, plan.getAsJsonObject("where").get("where_spec").getAsString());
        } catch (IllegalStateException | NullPointerException | UnsupportedOperationException | com.google.gson.JsonParseException e) {
            throw new StandIn.Reply(400, "El plan no es válido.");
        }
    }

    private static JsonObject venue(StandIn server, String id) {
        try {
            return Foursquare.venue(server, id);
        } catch (StandIn.Reply notFound) {
            throw new StandIn.Reply(400, "Lugar no encontrado: " + id);
        }
    }

    /** The hashtags sent, or else those written in the text, as catalogue entries {id, description}. */
    private static JsonArray hashtags(StandIn server, JsonElement sent, String text) {
        JsonArray tags = new JsonArray();
        if (sent != null && sent.isJsonArray() && sent.getAsJsonArray().size() > 0) {
            for (JsonElement h : sent.getAsJsonArray()) tags.add(hashtag(server, h.getAsJsonObject().get("description").getAsString()));
        } else if (text != null) {
            Matcher m = HASHTAG.matcher(text);
            while (m.find()) {
                JsonObject tag = hashtag(server, m.group());
                if (!tags.contains(tag)) tags.add(tag);
            }
        }
        return tags;
    }

    private static JsonObject hashtag(StandIn server, String description) {
        if (!description.startsWith("#")) description = "#" + description;
        synchronized (server.data) {
            if (!server.data.has("hashtags")) server.data.add("hashtags", new JsonArray());
            for (JsonElement h : server.data.getAsJsonArray("hashtags"))
                if (h.getAsJsonObject().get("description").getAsString().equalsIgnoreCase(description))
                    return h.getAsJsonObject().deepCopy();
            JsonObject hashtag = new JsonObject();
            hashtag.addProperty("id", server.nextId());
            hashtag.addProperty("description", description);
            server.data.getAsJsonArray("hashtags").add(hashtag);
            return hashtag.deepCopy();
        }
    }
}
