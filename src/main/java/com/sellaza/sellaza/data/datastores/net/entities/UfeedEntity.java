/*
 * Page of MomentEntity.Response items plus notifications; unlike ResultsEntity, both lists start
 * null.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.ArrayList;

public class UfeedEntity {
    public int count;
    public String next;
    public String previous;
    public ArrayList<MomentEntity.Response> results;
    public ArrayList<NotificationUfeedEntity> notifications;
}
