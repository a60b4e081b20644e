/*
 * Converts between the domain User model and the network UserEntity shapes. Nested static classes
 * each build a small request for one action aimed at another user, carrying that user's integer id
 * as a decimal string. toRequest flattens a User for upload, turning option objects into their ids
 * and the hashtag and selfie lists into Integer arrays. fromResponse builds a User from a server
 * response and fills defaults for absent flags and counters. Every method is static and keeps no
 * state; fromResponse only creates mapper instances for nested data during a call.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.MomentItemGroupBookEntity;
import com.sellaza.sellaza.data.datastores.net.entities.MomentItemGroupSpotifyEntity;
import com.sellaza.sellaza.data.datastores.net.entities.UserEntity;
import com.sellaza.sellaza.domain.models.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserMapper {

    /**
     * Builds the favourite request; the target id goes into to_user as text, so 7 becomes "7".
     */
    public static class Fav {
        public static UserEntity.Fav.Request toRequest(int toUser) {
            UserEntity.Fav.Request request = new UserEntity.Fav.Request();
            request.to_user = String.valueOf(toUser);
            return request;
        }
    }

    /**
     * Same shape as Fav: the blocked user's id is written to to_user as a decimal string.
     */
    public static class Block {
        public static UserEntity.Block.Request toRequest(int toUser) {
            UserEntity.Block.Request request = new UserEntity.Block.Request();
            request.to_user = String.valueOf(toUser);
            return request;
        }
    }

    /**
     * Pairs the target id, as a string, with the free-text info, which is passed through
     * unchanged, null included.
     */
    public static class Complain {
        public static UserEntity.Complain.Request toRequest(int toUser, String info) {
            UserEntity.Complain.Request request = new UserEntity.Complain.Request();
            request.to_user = String.valueOf(toUser);
            request.info = info;
            return request;
        }
    }

    /**
     * Hide request; like Fav and Block, only to_user is set.
     */
    public static class Hide {
        public static UserEntity.Hide.Request toRequest(int toUser) {
            UserEntity.Hide.Request request = new UserEntity.Hide.Request();
            request.to_user = String.valueOf(toUser);
            return request;
        }
    }

    /**
     * Unlike the other actions, the id is written to the pk field, not to_user.
     */
    public static class Visit {
        public static UserEntity.Visit.Request toRequest(int userId) {
            UserEntity.Visit.Request request = new UserEntity.Visit.Request();
            request.pk = String.valueOf(userId);
            return request;
        }
    }

    /**
     * Writes the liked user's id as a string into likesUserId.
     */
    public static class Like {
        public static UserEntity.Like.Request toRequest(int likesUserId) {
            UserEntity.Like.Request request = new UserEntity.Like.Request();
            request.likesUserId = String.valueOf(likesUserId);
            return request;
        }
    }

    /**
     * Copies scalar profile fields as they are and reduces each option object to its id; an unset
     * option is sent as null.
     */
    public static UserEntity.Request toRequest(User user) {
        UserEntity.Request request = new UserEntity.Request();

        // The main selfie is the one option sent as an empty string rather than null when missing;
        // a selfie with id 42 is sent as "42".
        request.main_selfie = user.mainSelfie == null ? "" : String.valueOf(user.mainSelfie.id);
        request.height = user.height;
        request.weight = user.weight;
        request.nickname = user.nickname;
        request.city = user.cityModel == null ? null : user.cityModel.id;
        request.location = user.location == null ? null : user.location.id;
        request.gender = user.gender == null ? null : user.gender.id;
        request.age = user.age;
        request.hair_color = user.hairColor == null ? null : user.hairColor.id;
        request.eyes = user.eyes == null ? null : user.eyes.id;
        request.civil_status = user.civilStatus == null ? null : user.civilStatus.id;
        request.tattoos = user.tattoos == null ? null : user.tattoos.id;
        request.piercings = user.piercings == null ? null : user.piercings.id;
        request.complexion = user.complexion == null ? null : user.complexion.id;
        request.education = user.education == null ? null : user.education.id;
        request.smoker = user.smoker == null ? null : user.smoker.id;
        request.pet = user.pet == null ? null : user.pet.id;
        request.whom_live = user.whomLive == null ? null : user.whomLive.id;
        request.define_description = user.defineDescription;
        request.want_description = user.wantDescription;
        request.user_description = user.userDescription;
        request.inbox_mode = user.inboxMode == null ? null : user.inboxMode.id;
        request.onboarding_complete = user.onboardingComplete;
        request.percent_completed = user.percentCompleted;
        request.children = user.children == null ? null : user.children.id;
        request.job = user.job;
        // With no volume set, 102 is sent, the same default fromResponse applies when a response
        // has no profile_volume; a missing GPS flag is sent as false.
        request.profile_volume = user.volume == null ? 102 : user.volume;
        request.is_gps_active = user.gpsActive == null ? false : user.gpsActive;

        // user.hashtags must be non-null here because size() is called on it directly; an empty
        // list leaves request.hashtags unset instead of sending an empty array.
        if(user.hashtags.size() > 0) {
            request.hashtags = MapperUtils.map(user.hashtags, hashtag -> hashtag.id).toArray(new Integer[user.hashtags.size()]);
        }

        // A null or empty selfie list yields an empty array, never null; otherwise each selfie
        // becomes its id and null selfies stay null entries so positions line up, e.g. selfies
        // with ids 3, null, 9 become [3, null, 9].
        if(user.selfies != null && user.selfies.size() > 0) {
            List<Integer> integers = MapperUtils.map(user.selfies, medium -> medium == null ? null : medium.id);
            request.selfies = integers != null ? integers.toArray(new Integer[user.selfies.size()]) : new Integer[0];
        } else {
            request.selfies = new Integer[0];
        }
        return request;
    }

    /**
     * Needs a non-null response, since its fields are read directly. Most fields are copied as is,
     * while nullable flags and counters are replaced by fixed defaults so the User holds usable
     * values.
     */
    public static User fromResponse(UserEntity.Response response) {
        User user = new User();
        user.userId = response.user_id;
        user.verified = response.is_verified;
        user.mainSelfie = response.main_selfie;
        user.selfies = response.selfies;
        user.height = response.height;
        user.weight =  response.weight;
        user.nickname = response.nickname;
        // City and location are each mapped with a new CityMapper and left null when the response
        // omits them.
        user.cityModel = response.city == null ? null : new CityMapper().fromResponse(response.city);
        user.gender = response.gender;
        user.age = response.age;
        user.location = response.location == null ? null : new CityMapper().fromResponse(response.location);
        // Absent booleans such as i_like, likes_me, is_favourite, is_online and mutual_like become
        // false rather than null.
        user.iLike = response.i_like != null ? response.i_like : false;
        user.likesMe = response.likes_me != null ? response.likes_me : false;
        user.hashtags = response.hashtags;
        user.hairColor = response.hair_color;
        user.eyes = response.eyes;
        user.civilStatus = response.civil_status;
        user.tattoos = response.tattoos;
        user.piercings = response.piercings;
        user.complexion = response.complexion;
        user.education = response.education;
        user.smoker = response.smoker;
        user.pet = response.pet;
        user.whomLive = response.whomLive;
        user.favourite = response.is_favourite != null ? response.is_favourite : false;
        user.defineDescription = response.define_description;
        user.wantDescription = response.want_description;
        user.userDescription = response.user_description;
        user.genderWant = response.gender_want;
        user.hashtagDistance =  response.hashtag_distance;
        user.online = response.is_online != null ? response.is_online : false;
        user.inboxMode = response.inbox_mode;
        user.onboardingComplete = response.onboarding_complete;
        user.percentCompleted = response.percent_completed;
        user.children = response.children;
        user.job = response.job;
        user.searchLocationDistance = response.search_location_distance;
        user.userLocationDistance = response.user_location_distance;
        user.lat = response.lat;
        user.lon = response.lon;
        user.latGps = response.lat_gps;
        user.lonGps = response.lon_gps;
        user.countFavourite = response.count_favourite;
        user.countTheyLikeMe = response.count_they_like_me;
        user.countMatch = response.count_match;
        user.mutualLike = response.mutual_like != null ? response.mutual_like : false;
        user.minAge = response.min_age;
        user.maxAge = response.max_age;
        user.minHeight = response.min_height;
        user.maxHeight = response.max_height;
        user.relationsWanted = response.relations_wanted;
        // Volume is the id of profile_volume, or 102 when it is missing; superUser is true only
        // when that id is 101, so a response without profile_volume never yields a super user.
        user.volume = response.profile_volume == null ? 102 : response.profile_volume.id;
        user.emailVerified = response.is_email_verified;
        user.backgroundPic = response.background_pic == null ? null : response.background_pic.file;
        user.gpsActive = response.is_gps_active == null ? false : response.is_gps_active;
        user.superUser = response.profile_volume != null && response.profile_volume.id == 101;
        user.coldDataSelector = response.cold_data_selector;
        // Defaults for absent values: no moment count gives 0, no filter radius gives 50, and no
        // favourite date gives the current time at mapping.
        user.momentCounter = response.counter_user_moments != null ? response.counter_user_moments : 0;
        user.filterByGps = response.filter_by_gps != null ? response.filter_by_gps : false;
        user.filterRadius = response.filter_radius != null ? response.filter_radius : 50;
        user.favouriteDate = response.favourite_date != null ? response.favourite_date : new Date();
        // Both unread counters fall back to 0; notifications are cast and messages taken with
        // intValue() so they fit the int fields.
        user.countNotifications = (int) (response.unread_notifications != null ? response.unread_notifications : 0);
        user.balance = response.balance != null ? response.balance : 0.0f;
        user.isVerifiedMainSelfie = response.has_verified_main_selfie != null ? response.has_verified_main_selfie : false;
        user.numberUnreadMessages = response.unread_messages != null ? response.unread_messages.intValue() : 0;
        // The coupon is mapped with CouponMapper only when present, otherwise left null.
        user.coupon = response.coupon != null ? new CouponMapper().fromResponse(response.coupon) : null;
        // The Spotify and book lists start empty, so the User never holds null for them; response
        // entries, if any, are mapped in order, each with a fresh mapper.
        user.spotify = new ArrayList<>();
        user.books = new ArrayList<>();
        user.hasActiveProducts = response.has_active_products != null ? response.has_active_products : false;
        if(response.spotify != null && response.spotify.size() > 0) {
            for(MomentItemGroupSpotifyEntity entity : response.spotify) {
                user.spotify.add(new MomentItemGroupSpotifyMapper().fromResponse(entity));
            }
        }
        if(response.books != null && response.books.size() > 0) {
            for(MomentItemGroupBookEntity entity : response.books) {
                user.books.add(new MomentItemGroupBookMapper().fromResponse(entity));
            }
        }

        return user;
    }
}
