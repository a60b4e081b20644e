// Stand-in for the reactive-billing library (Google Play in-app billing, a service not available here): only the members this app calls.
package com.github.lukaspili.reactivebilling.response;

/**
 * A billing answer; the codes are Play billing's (0 OK, 1 user canceled, 3 billing unavailable,
 * 8 item not owned …).
 */
public class Response {

    private final int responseCode;

    public Response(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }
}
