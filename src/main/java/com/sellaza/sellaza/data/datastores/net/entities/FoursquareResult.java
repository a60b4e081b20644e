/*
 * Wraps one FoursquareVenue under response, with a meta block holding an int code and a request
 * id.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.FoursquareVenue;

public class FoursquareResult {
    public Meta meta;
    public Response response;

    public static class Response {
        public FoursquareVenue venue;
    }

    public static class Meta {
        /**
         * Primitive int, so it reads 0 when never assigned.
         */
        public int code;
        public String requestId;
    }
}
