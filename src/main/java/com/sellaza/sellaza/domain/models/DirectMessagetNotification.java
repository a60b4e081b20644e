package com.sellaza.sellaza.domain.models;

/**
 * Payload of a direct message from the service to one user, shaped like BroadcastNotification.
 */
public class DirectMessagetNotification {
    public String event;
    public String content;
    public PushPopup.Popup popup;
}
