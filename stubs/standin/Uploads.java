// Part of the stand-in servers (see StandIn): the routes of one area.
package standin;

class Uploads {

    static void register(StandIn server) {
    }
}
