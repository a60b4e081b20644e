// Part of the stand-in servers (see StandIn): the popup text service (WebSellazaRepository), over data/popups.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Web {

    static final String TOKEN = "YOUR_POPUP_API_TOKEN";

    static void register(StandIn server) {
        // A bare array of the slug's texts; the app shows the last one.
        server.route("GET", "/murdock/single.php", true, call -> {
            if (!TOKEN.equals(call.query.get("token"))) throw new StandIn.Reply(401, "Token no válido.");
            String slug = call.query.get("id");
            JsonArray texts = new JsonArray();
            for (JsonElement p : server.data.getAsJsonArray("popups")) {
                JsonObject popup = p.getAsJsonObject();
                if (popup.get("slug").getAsString().equals(slug)) texts.add(popup);
            }
            if (texts.size() == 0) throw new StandIn.Reply(404, "Popup no encontrado: " + slug);
            return StandIn.json(texts);
        });
    }
}
