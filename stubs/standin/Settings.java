// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Account settings: the password change, the notification preferences (one row per transport and
 * notification type, kept in the user's "_notifications" as "transport:type" -> activated, all on until
 * changed) and the list of blocked users (relation "block").
 */
class Settings {

    /** E-mail (97) and push (98) transports. */
    static final int[] TRANSPORTS = {97, 98};
    /** The notification types a user can turn on or off. */
    static final int[] TYPES = {57, 58, 59, 99, 100, 108, 109, 118};

    static void register(StandIn server) {
        server.route("PUT", "/api/v1/account/change-password", false, call -> {
            String old = call.required("old_password");
            String password = call.required("new_password");
            synchronized (call.user) {
                if (!Accounts.checkPassword(call.user, old))
                    throw new StandIn.Reply(400, "La contraseña actual no es correcta.");
                if (password.equals(old))
                    throw new StandIn.Reply(400, "La nueva contraseña debe ser distinta de la actual.");
                Accounts.setPassword(call.user, password);
            }
            return StandIn.ok();
        });

        server.route("GET", "/api/v1/preferences/notifications/", false, call -> {
            JsonObject stored = notifications(call.user);
            JsonArray rows = new JsonArray();
            for (int transport : TRANSPORTS) {
                for (int type : TYPES) {
                    JsonElement activated = stored.get(transport + ":" + type);
                    JsonObject row = new JsonObject();
                    row.add("notification_transport_type", server.type(transport));
                    row.add("notification_type", server.type(type));
                    row.addProperty("activated", activated == null || activated.getAsBoolean());
                    rows.add(row);
                }
            }
            return StandIn.json(rows);
        });

        server.route("PUT", "/api/v1/preferences/notifications/", false, call -> {
            int transport = Integer.parseInt(call.required("notification_transport_type"));
            int type = Integer.parseInt(call.required("notification_type"));
            String activated = call.required("activated");
            if (!contains(TRANSPORTS, transport) || !contains(TYPES, type))
                throw new StandIn.Reply(400, "Preferencia de notificación desconocida.");
            synchronized (call.user) {
                JsonObject stored = notifications(call.user);
                stored.addProperty(transport + ":" + type, Boolean.parseBoolean(activated));
                call.user.add("_notifications", stored);
            }
            JsonObject row = new JsonObject();
            row.add("notification_transport_type", server.type(transport));
            row.add("notification_type", server.type(type));
            row.addProperty("activated", Boolean.parseBoolean(activated));
            return StandIn.json(row);
        });

        server.route("GET", "/api/v1/user_block/", false, call -> {
            JsonArray rows = new JsonArray();
            for (int blocked : server.relatedFrom("block", call.userId)) {
                JsonObject to = server.users.get(blocked);
                if (to == null) continue;
                JsonObject row = new JsonObject();
                row.add("from_user", Profiles.view(server, call.user, call.userId));
                row.add("to_user", Profiles.view(server, to, call.userId));
                rows.add(row);
            }
            return StandIn.json(rows);
        });

        server.route("DELETE", "/api/v1/user_block/{id}/", false, call -> {
            if (!server.unrelate("block", call.userId, call.intParam("id")))
                throw new StandIn.Reply(404, "Este perfil no está bloqueado.");
            return StandIn.ok();
        });
    }

    private static JsonObject notifications(JsonObject user) {
        JsonElement stored = user.get("_notifications");
        return stored != null && stored.isJsonObject() ? stored.getAsJsonObject().deepCopy() : new JsonObject();
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) if (v == value) return true;
        return false;
    }
}
