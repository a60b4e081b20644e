package com.sellaza.sellaza.domain.models;

/**
 * Payload of the Pusher reward event, shaped like BroadcastNotification.
 */
public class Reward {
    public String event;
    public String content;
    public PushPopup.Popup popup;
}
