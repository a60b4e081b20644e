/*
 * Holds a compact user summary: id, balance, GPS position and its date, profile flags, progress
 * and unread counters. It overlaps UserEntity.Response but adds gps_location_date, is_social_user,
 * tour_status, unread_recommendations and user_verified.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.Type;

import java.util.Date;

public class UserMeEntity {
    public Integer user_id;
    public Float balance;
    public Double lat_gps;
    public Double lon_gps;
    public Date gps_location_date;
    public Type gender;
    public String cold_data_selector;
    public Integer age;
    public Boolean is_gps_active;
    public Type profile_volume;
    public File main_selfie;
    public Integer percent_completed;
    public Boolean onboarding_complete;
    public Boolean has_active_products;
    public Boolean is_social_user;
    public Integer tour_status;
    public Boolean has_verified_main_selfie;
    public Integer unread_messages;
    public Integer unread_notifications;
    public Boolean filter_by_gps;
    public Integer filter_radius;
    public Boolean is_email_verified;
    public Integer unread_recommendations;
    /**
     * A flag separate from has_verified_main_selfie and is_email_verified.
     */
    public Boolean user_verified;
}
