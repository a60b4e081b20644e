package com.sellaza.sellaza.domain.models;

/**
 * Unread messages per chat type and their total.
 */
public class InboxCounter {
    public int unread;
    public Integer chatType0;
    public Integer chatType1;
    public Integer chatType2;
}
