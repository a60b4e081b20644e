// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The temperature shop: the Google Play products of data/products.json, orders made before a purchase and
 * activated by its report, the credit ledger (balance and movements), the ways to earn credit of
 * data/reward_cards.json and coupon codes. A user's shop state lives in the user's own keys: "balance",
 * "has_active_products", "_active_products" (store product ids) and "_movements" (the ledger).
 */
class Shop {

    static void register(StandIn server) {
        // Orders by developer payload: "_user", "_product" (store product id), "_state" (pending, active, canceled).
        Map<String, JsonObject> orders = new ConcurrentHashMap<>();
        // The coupon codes each app installation has redeemed.
        Map<String, String> redeemedBy = new ConcurrentHashMap<>();

        server.route("GET", "/api/v1/product/payment_product", false, call -> {
            String store = call.required("store");
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement g : server.data.getAsJsonArray("product_groups")) {
                if (!store.equals(g.getAsJsonObject().get("_store").getAsString())) continue;
                JsonObject group = clean(g.getAsJsonObject());
                for (JsonElement p : group.getAsJsonArray("group_products")) {
                    JsonObject product = p.getAsJsonObject();
                    product.addProperty("already_purchased", active(call.user).contains(product.get("store_product_id")));
                }
                groups.add(group);
            }
            return server.page(call, groups);
        });

        server.route("POST", "/api/v1/payment/google_play", false, call -> {
            JsonObject product = product(server, call.required("store_product_id"));
            if (active(call.user).contains(product.get("store_product_id")))
                throw new StandIn.Reply(412, "Este producto ya está activo en tu cuenta.");
            String payload = "payload_" + UUID.randomUUID();
            JsonObject order = new JsonObject();
            order.addProperty("_user", call.userId);
            order.addProperty("_product", product.get("store_product_id").getAsString());
            order.addProperty("_state", "pending");
            orders.put(payload, order);
            JsonObject body = new JsonObject();
            body.addProperty("developer_payload", payload);
            return StandIn.json(201, body);
        });

        server.route("PUT", "/api/v1/payment/google_play", false, call -> {
            String payload = field(call, "developerPayload", "developer_payload");
            String state = field(call, "purchaseState", "purchase_state");
            JsonObject order = payload == null ? null : orders.get(payload);
            if (order != null && order.get("_user").getAsInt() != call.userId)
                throw new StandIn.Reply(403, "Este pedido no es tuyo.");
            if (!"0".equals(state)) {
                if (order != null && order.get("_state").getAsString().equals("pending"))
                    order.addProperty("_state", "canceled");
                return StandIn.json(detail("Pago cancelado."));
            }
            if (order == null) throw new StandIn.Reply(400, "Pedido desconocido.");
            String productId = field(call, "productId", "product_id");
            if (!order.get("_product").getAsString().equals(productId))
                throw new StandIn.Reply(400, "El producto no corresponde al pedido.");
            String token = field(call, "purchaseToken", "purchase_token");
            synchronized (order) {
                if (order.get("_state").getAsString().equals("active"))
                    return StandIn.json(detail("El producto ya estaba activado."));
                order.addProperty("_state", "active");
                order.addProperty("_token", token);
                order.addProperty("_order", field(call, "orderId", "order_id"));
            }
            JsonObject product = product(server, productId);
            JsonObject user = server.user(call.userId);
            synchronized (user) {
                JsonArray active = active(user);
                active.add(productId);
                user.add("_active_products", active);
                user.addProperty("has_active_products", true);
            }
            credit(server, call.userId, product.get("_credits").getAsFloat(),
                    "Compra: " + product.get("title").getAsString(), "purchase");
            return StandIn.json(detail("Producto activado."));
        });

        // Google Play signs each purchase's data with the app's RSA key, but this stub checks no
        // signature: once signed_data and signature are present, it answers "sucess" true for any
        // values.
        server.route("GET", "/api/v1/payment/google_play/verify_signature", false, call -> {
            call.required("signed_data");
            call.required("signature");
            JsonObject body = new JsonObject();
            body.addProperty("sucess", true);
            return StandIn.json(body);
        });

        server.route("GET", "/api/v1/product/user/reward", false, call -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonElement c : server.data.getAsJsonArray("reward_cards")) {
                JsonObject card = c.getAsJsonObject();
                boolean got = !card.has("_repeatable") && earned(call.user, card.get("_reward").getAsString());
                JsonObject shown = clean(card);
                shown.addProperty("got_it", got);
                cards.add(shown);
            }
            return server.page(call, cards);
        });

        server.route("GET", "/api/v1/entry/user/movements/", false, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement m : movements(call.user)) rows.add(0, clean(m.getAsJsonObject()));
            return server.page(call, rows);
        });

        server.route("GET", "/api/v1/entry/user/balance/", false, call -> {
            JsonObject body = new JsonObject();
            body.addProperty("balance", balance(call.user));
            return StandIn.json(body);
        });

        server.route("PUT", "/api/v1/coupon/redeem", false, call -> {
            String code = call.field("code");
            String installation = call.field("instalation_code");
            if (code == null || code.trim().isEmpty()) throw coupon(400, "Escribe un código.");
            if (installation == null || installation.isEmpty()) throw coupon(400, "Falta el identificador de la instalación.");
            code = code.trim();
            Integer owner = null;
            for (Map.Entry<Integer, JsonObject> e : server.users.entrySet()) {
                JsonElement coupon = e.getValue().get("coupon");
                if (coupon != null && coupon.isJsonObject() && code.equalsIgnoreCase(coupon.getAsJsonObject().get("code").getAsString()))
                    owner = e.getKey();
            }
            if (owner == null) throw coupon(404, "Este código no existe.");
            if (owner.equals(call.userId)) throw coupon(400, "No puedes canjear tu propio código.");
            float credits = server.data.get("coupon_credits").getAsFloat();
            synchronized (redeemedBy) {
                if (earned(call.user, "coupon") || redeemedBy.containsKey(installation))
                    throw coupon(400, "Ya has canjeado un código promocional.");
                redeemedBy.put(installation, code);
                credit(server, call.userId, credits, "Código promocional de " + server.user(owner).get("nickname").getAsString(), "coupon");
            }
            credit(server, owner, credits, "Un amigo ha canjeado tu código", "coupon_friend");
            JsonObject body = detail("Código canjeado.");
            body.addProperty("description", "Has recibido " + Math.round(credits) + " grados de temperatura.");
            return StandIn.json(body);
        });
    }

    /** Adds a movement to a user's ledger, changes the balance, and tells the user's app through Pusher. */
    static void credit(StandIn server, int userId, float value, String comment, String reward) {
        JsonObject user = server.user(userId);
        synchronized (user) {
            JsonObject movement = new JsonObject();
            movement.addProperty("comment", comment);
            movement.addProperty("date", StandIn.now());
            movement.addProperty("value", value);
            movement.addProperty("_reward", reward);
            JsonArray movements = movements(user);
            movements.add(movement);
            user.add("_movements", movements);
            user.addProperty("balance", balance(user) + value);
        }
        JsonObject note = new JsonObject();
        note.addProperty("event", "reward");
        note.addProperty("content", comment + ": " + (value > 0 ? "+" : "") + Math.round(value) + " grados");
        note.add("popup", null);
        server.publish(server.channelOf(userId), "reward", note);
    }

    private static JsonObject product(StandIn server, String storeProductId) {
        for (JsonElement g : server.data.getAsJsonArray("product_groups"))
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("group_products"))
                if (p.getAsJsonObject().get("store_product_id").getAsString().equals(storeProductId))
                    return p.getAsJsonObject();
        throw new StandIn.Reply(404, "Producto desconocido: " + storeProductId);
    }

    private static JsonArray active(JsonObject user) {
        JsonElement active = user.get("_active_products");
        return active != null && active.isJsonArray() ? active.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static JsonArray movements(JsonObject user) {
        JsonElement movements = user.get("_movements");
        return movements != null && movements.isJsonArray() ? movements.getAsJsonArray() : new JsonArray();
    }

    private static float balance(JsonObject user) {
        JsonElement balance = user.get("balance");
        return balance != null && !balance.isJsonNull() ? balance.getAsFloat() : 0f;
    }

    private static boolean earned(JsonObject user, String reward) {
        for (JsonElement m : movements(user))
            if (reward.equals(m.getAsJsonObject().get("_reward").getAsString())) return true;
        return false;
    }

    private static String field(StandIn.Call call, String name, String snakeName) {
        String value = call.field(name);
        return value != null ? value : call.field(snakeName);
    }

    private static JsonObject detail(String detail) {
        JsonObject body = new JsonObject();
        body.addProperty("detail", detail);
        return body;
    }

    /** A coupon error: the app reads its body as {detail, description}. */
    private static StandIn.Reply coupon(int status, String detail) {
        JsonObject body = detail(detail);
        body.addProperty("description", "No se ha podido canjear el código.");
        return new StandIn.Reply(status, body);
    }

    /** A copy without the server's own keys (those starting with "_"), at any depth. */
    static JsonObject clean(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                v = clean(v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                JsonArray items = new JsonArray();
                for (JsonElement item : v.getAsJsonArray()) items.add(item.isJsonObject() ? clean(item.getAsJsonObject()) : item);
                v = items;
            }
            copy.add(e.getKey(), v);
        }
        return copy;
    }
}
