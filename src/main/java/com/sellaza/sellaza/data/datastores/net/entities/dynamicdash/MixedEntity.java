/*
 * One item shape shared by user cards and moment cards on the dashboard. DashboardMapper's toUser
 * reads the user fields, while toMoment reads the moment fields and also builds the embedded user,
 * so a single entity feeds both.
 */
package com.sellaza.sellaza.data.datastores.net.entities.dynamicdash;

import com.sellaza.sellaza.data.datastores.net.entities.CityEntity;
import com.sellaza.sellaza.data.datastores.net.entities.MomentItemGroupBookEntity;
import com.sellaza.sellaza.data.datastores.net.entities.MomentItemGroupSpotifyEntity;
import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Type;

import java.util.List;

public class MixedEntity {
    public Integer counter_user_moments;
    public Integer user_id;
    /**
     * Starts as an empty string rather than null.
     */
    public String nickname = "";
    public Type gender;
    public Integer age;
    public File main_selfie;
    public CityEntity city;
    public File file;
    public List<Hashtag> hashtags;
    public Float user_location_distance;
    /**
     * Starts as false rather than null; toUser copies it into User.online.
     */
    public Boolean is_online = false;
    public Integer moment_id;
    public Type moment_type;
    public FoursquareVenue venue_info;
    public String text;
    public MomentItemGroupBookEntity.BookInfoEntity book;
    public MomentItemGroupSpotifyEntity.SpotifyInfoEntity spotify;
}
