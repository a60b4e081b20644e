/*
 * Request sends the transport type and notification type as Integer ids with an activated flag.
 * Response returns the same two as Pref objects carrying id, label, language, value and type
 * strings.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class NotificationPreferenceEntity {
    public static class Request {
        public Integer notification_transport_type;
        public Integer notification_type;
        public Boolean activated;
    }

    public static class Response {
        public Pref notification_transport_type;
        public Pref notification_type;
        public Boolean activated;

        public static class Pref {
            public int id;
            public String label;
            public String language;
            public String value;
            public String type;
        }

    }
}
