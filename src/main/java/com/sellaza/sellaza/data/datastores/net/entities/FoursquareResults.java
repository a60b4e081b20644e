/*
 * Same meta-and-response envelope as FoursquareResult, but response holds an array of
 * FoursquareVenue instead of a single venue.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.FoursquareVenue;

public class FoursquareResults {
    public Meta meta;
    public Response response;

    public static class Response {
        /**
         * The array stays null until assigned, so check it before iterating.
         */
        public FoursquareVenue[] venues;
    }

    public static class Meta {
        public int code;
        public String requestId;
    }
}
