package com.sellaza.sellaza.domain.models;

/**
 * Payload of the unread-recommendations event: the text to show and the deep link to open.
 */
public class UnreadRecommendationPusherNotificationModel {
    public String content;
    public String uri;
}
