// Part of the stand-in servers (see StandIn): Parse's REST API for the installation that parse-android 1.13 saves
// (POST /parse/classes/_Installation, PUT /parse/classes/_Installation/<objectId>), with its field operations.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Parse {

    /** Installations by objectId: channels, user_id, referral, installationId and what the SDK sends. */
    public static final Map<String, JsonObject> installations = new ConcurrentHashMap<>();

    static void register(StandIn server) {
        server.route("POST", "/parse/classes/_Installation", true, call -> {
            JsonObject installation = installation(call.field("installationId"));
            boolean created = installation == null;
            if (created) {
                installation = new JsonObject();
                installation.addProperty("objectId", "inst" + server.nextId());
                installation.addProperty("createdAt", StandIn.now());
                installations.put(installation.get("objectId").getAsString(), installation);
            }
            apply(installation, call.body);
            JsonObject answer = new JsonObject();
            answer.add("objectId", installation.get("objectId"));
            answer.add("createdAt", installation.get("createdAt"));
            return StandIn.json(created ? 201 : 200, answer);
        });

        server.route("PUT", "/parse/classes/_Installation/{id}", true, call -> {
            JsonObject installation = installations.get(call.param("id"));
            if (installation == null) {
                JsonObject error = new JsonObject();
                error.addProperty("code", 101);
                error.addProperty("error", "object not found for update");
                throw new StandIn.Reply(404, error);
            }
            apply(installation, call.body);
            JsonObject answer = new JsonObject();
            answer.add("updatedAt", installation.get("updatedAt"));
            return StandIn.json(answer);
        });

        // Every installation is listed, and where, limit and the other query parameters are
        // ignored; Parse answers installation queries only when the master key is sent.
        server.route("GET", "/parse/classes/_Installation", true, call -> {
            JsonObject answer = new JsonObject();
            JsonArray results = new JsonArray();
            installations.values().forEach(results::add);
            answer.add("results", results);
            return StandIn.json(answer);
        });
    }

    /** The installation with that installation id, or null. */
    public static JsonObject installation(String installationId) {
        for (JsonObject installation : installations.values())
            if (installation.has("installationId") && installation.get("installationId").getAsString().equals(installationId))
                return installation;
        return null;
    }

    /** Applies Parse's field operations: a plain value sets, {"__op": Delete/Add/AddUnique/Remove/Increment} acts. */
    private static void apply(JsonObject installation, JsonObject changes) {
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            String key = change.getKey();
            JsonElement value = change.getValue();
            if (!value.isJsonObject() || !value.getAsJsonObject().has("__op")) {
                installation.add(key, value);
                continue;
            }
            JsonObject op = value.getAsJsonObject();
            JsonArray list = installation.has(key) && installation.get(key).isJsonArray() ? installation.getAsJsonArray(key) : new JsonArray();
            switch (op.get("__op").getAsString()) {
                case "Delete":
                    installation.remove(key);
                    break;
                case "Increment":
                    installation.addProperty(key, (installation.has(key) ? installation.get(key).getAsLong() : 0) + op.get("amount").getAsLong());
                    break;
                case "Add":
                    list.addAll(op.getAsJsonArray("objects"));
                    installation.add(key, list);
                    break;
                case "AddUnique":
                    for (JsonElement o : op.getAsJsonArray("objects")) if (!list.contains(o)) list.add(o);
                    installation.add(key, list);
                    break;
                case "Remove":
                    for (JsonElement o : op.getAsJsonArray("objects")) while (list.remove(o)) ;
                    installation.add(key, list);
                    break;
                // AddRelation, RemoveRelation and Batch are Parse operations too, but here they
                // fall through to the 400.
                default:
                    throw new StandIn.Reply(400, "Operación desconocida: " + op.get("__op"));
            }
        }
        installation.addProperty("updatedAt", StandIn.now());
    }
}
