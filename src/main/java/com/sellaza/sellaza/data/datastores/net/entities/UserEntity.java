/*
 * Collects the user shapes. Response is a full profile with location, match flags, counters,
 * physical attributes and attached media. Request holds the editable profile fields. Small Request
 * and Response pairs cover actions on another user such as like, favourite, block, complain, hide
 * and visit, and Blocked.Response describes a block between two users. Enumerated attributes are
 * Integer codes in Request but Type objects in Response, so a Response cannot be sent back as a
 * Request without mapping each field.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;
import java.util.Date;

public class UserEntity {

    /**
     * Pairs a user id with the liked user as a full Response, while Like.Request sends likesUserId
     * as a String.
     */
    public static class Likes{
        public Integer userId;
        public Response likesUserId;
    }

    public static class Like{

        public static class Request{
            public String likesUserId;
        }

        public static class Response{

        }
    }

    public static class Fav{

        /**
         * Fav, Block, Complain and Hide all name the other user through a String to_user; Visit
         * uses pk instead.
         */
        public static class Request{
            public String to_user;
        }

        public static class Response{

        }
    }

    public static class Block{

        public static class Request{
            public String to_user;
        }

        public static class Response{

        }
    }

    public static class Complain{

        public static class Request{
            public String to_user;
            public String info;
        }

        public static class Response{

        }
    }

    public static class Hide{

        public static class Request{
            public String to_user;
        }

        public static class Response{

        }
    }

    public static class Visit{

        public static class Request{
            public String pk;
        }

        public static class Response{

        }
    }

    public static class Blocked{

        public static class Request{

        }

        public static class Response{
            /**
             * Both ends of the block as full Response objects, with the target's nickname repeated
             * flat in nickname_to_user.
             */
            public UserEntity.Response from_user;
            public UserEntity.Response to_user;
            public Integer id;
            public Integer status;
            public String nickname_to_user;
        }
    }

    public static class Response{
        public Integer user_id;
        public String cold_data_selector;
        public String nickname;
        public Double lat;
        public Double lon;
        public Double lat_gps;
        public Double lon_gps;
        /**
         * Three independent Boolean wrappers, each null when unset, so treat null apart from
         * false.
         */
        public Boolean i_like;
        public Boolean likes_me;
        public Boolean mutual_like;
        public Boolean is_favourite;
        /**
         * Both city and location are CityEntity here, while Request sends each as an Integer id.
         */
        public CityEntity city;
        public CityEntity location;
        public Boolean is_gps_active;
        public Float balance;
        public Integer age;
        public Boolean is_email_verified;
        public Date favourite_date;
        public CouponEntity coupon;
        public String user_description;
        public String want_description;
        public Type gender;
        public Type gender_want;
        public ArrayList<Type> relations_wanted;
        /**
         * Full File models here; Request sends selfies as an Integer array and main_selfie as a
         * String.
         */
        public ArrayList<File> selfies;
        /**
         * Item groups, each carrying its own like and favourite flags and nested book or Spotify
         * info.
         */
        public ArrayList<MomentItemGroupBookEntity> books;
        public ArrayList<MomentItemGroupSpotifyEntity> spotify;
        public ArrayList<Hashtag> hashtags;
        public File main_selfie;
        public File background_pic;
        public Boolean has_verified_main_selfie;
        public Type pet;
        public Type smoker;
        public Type children;
        public Type tattoos;
        public Type piercings;
        public Type eyes;
        public Type hair_color;
        public Type complexion;
        public Type civil_status;
        public Integer height;
        public Integer weight;
        /**
         * These age and height bounds repeat the search-range fields of PreferenceEntity.Response.
         */
        public Integer min_age;
        public Integer max_age;
        /**
         * Named in camelCase here, while Request names the same attribute whom_live.
         */
        public Type whomLive;
        public Integer count_match;
        public Integer count_they_like_me;
        public Integer count_favourite;
        public Type education;
        public Type profile_volume;
        public Type inbox_mode;
        public String job;
        public String define_description;
        public Integer min_height;
        public Integer max_height;
        public Integer counter_user_moments;
        public Integer hashtag_distance;
        public Float user_location_distance;
        public Float search_location_distance;
        public Boolean is_verified;
        public Integer percent_completed;
        public Boolean onboarding_complete;
        public Boolean has_active_products;
        public Integer unread_messages;
        public Integer unread_notifications;
        public Boolean filter_by_gps;
        public Integer filter_radius;
        public Boolean is_online;
    }


    public static class Request{
        public String nickname;
        public String user_description;
        public String want_description;
        public Integer[] selfies;
        public Integer location;
        public Integer gender;
        /**
         * A String, unlike the File in Response and the Integer ids used for selfies.
         */
        public String main_selfie;
        public Integer civil_status;
        public Integer pet;
        public Integer smoker;
        public Integer children;
        public Integer tattoos;
        public Integer piercings;
        public Integer eyes;
        public Integer hair_color;
        public Integer complexion;
        public Integer weight;
        public Integer height;
        public Integer age;
        public Integer city;
        public Integer inbox_mode;
        public Integer education;
        public Integer profile_volume;
        public Boolean is_gps_active;
        public Integer percent_completed;
        public String define_description;
        public String job;
        public Boolean onboarding_complete;
        /**
         * Hashtag ids, not the Hashtag objects that Response holds.
         */
        public Integer[] hashtags;
        public Integer whom_live;
    }
}
