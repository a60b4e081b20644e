/*
 * Per-section integer counts for the dashboard, boxed so each may be null.
 */
package com.sellaza.sellaza.data.datastores.net.entities.dynamicdash;

public class CountersEntity {
    public Integer nearby_users;
    public Integer by_hashtag;
    public Integer for_you;
    public Integer plans;
    public Integer high_quality;
}
