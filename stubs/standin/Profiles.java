// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

import com.google.gson.JsonObject;

class Profiles {

    static void register(StandIn server) {
    }

    /** A user as another user (viewer, or null) sees it, with the relative flags (i_like, likes_me ...). */
    static JsonObject view(StandIn server, JsonObject user, Integer viewer) {
        return user.deepCopy();
    }
}
