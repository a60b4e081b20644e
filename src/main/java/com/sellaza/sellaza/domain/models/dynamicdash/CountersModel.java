/*
 * Holds five public integer counts, one per dashboard section, each zero until set.
 */
package com.sellaza.sellaza.domain.models.dynamicdash;

public class CountersModel {
    public int byHashtag;
    public int forYou;
    public int highQuality;
    public int nearbyUsers;
    public int plans;

}
