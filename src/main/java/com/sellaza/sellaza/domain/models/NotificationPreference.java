/*
 * One notification setting: whether it is activated, its transport type and notification type as
 * id/value pairs, and an extra internal string.
 */
package com.sellaza.sellaza.domain.models;

public class NotificationPreference {

    public Boolean activated;

    public Pref notification_transport_type;

    public Pref notification_type;

    public String internalValue;

    public static class Pref{
        public int id;
        public String value;
    }
}
