/*
 * Flat record merging city, text, hashtags, age and gender with moment and user ids, a per-user
 * moment count, a float distance, venue info and a moment type; gender and momentType share the
 * Type class.
 */
package com.sellaza.sellaza.domain.models.dynamicdash;

import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Type;

import java.util.List;

public class MixedModel {
    public CityModel cityModel;
    public String text;
    public List<Hashtag> hashtags;
    public int age;
    public Type gender;
    public int momentId;
    public int userId;
    public int counterUserMoments;
    public float userLocationDistance;
    public FoursquareVenue venueInfo;
    public Type momentType;
}
