package com.sellaza.sellaza.domain.models;

/**
 * Payload of the Pusher broadcast event. An event containing "popup" carries a popup to show;
 * otherwise content is shown as text.
 */
public class BroadcastNotification {
    public String event;
    public String content;
    public PushPopup.Popup popup;
}
