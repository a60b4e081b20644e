package com.sellaza.sellaza.domain.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the unified feed: its moments and the notifications shown above them.
 */
public class UfeedModel {
    public int count;
    public String next;
    public String previous;
    public ArrayList<Moment> moments;
    public List<NotificationUfeedModel> notifications;
}
