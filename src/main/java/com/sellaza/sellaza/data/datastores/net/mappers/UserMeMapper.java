/*
 * Copies a UserMeEntity response field by field into a UserMeModel, renaming the snake_case entity
 * fields to the model's camelCase ones. Unlike UserMapper.fromResponse, nullable values such as
 * balance, the GPS filter settings and the product flag are passed through without defaults.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.UserMeEntity;
import com.sellaza.sellaza.domain.models.UserMeModel;

public class UserMeMapper implements ResponseMapper<UserMeEntity, UserMeModel> {

    @Override
    public UserMeModel fromResponse(UserMeEntity res) {
        UserMeModel userMeModel = new UserMeModel();
        userMeModel.id = res.user_id;
        userMeModel.age = res.age;
        userMeModel.mainSelfie = res.main_selfie;
        userMeModel.isOnboardingComplete = res.onboarding_complete;
        userMeModel.percentCompleted = res.percent_completed;
        userMeModel.isEmailVerified = res.is_email_verified;
        userMeModel.isUserVerified = res.user_verified;
        // Three fields get defaults: the volume id falls back to 102 when profile_volume is
        // missing, and the two unread counters below fall back to 0.
        userMeModel.profileVolume = res.profile_volume == null ? 102 : res.profile_volume.id;
        userMeModel.isSocialUser = res.is_social_user;
        userMeModel.tourStatus = res.tour_status;
        userMeModel.coldDataSelector = res.cold_data_selector;
        userMeModel.isVerifiedMainSelfie = res.has_verified_main_selfie;
        userMeModel.isGpsActive = res.is_gps_active;
        userMeModel.latitudeGps = res.lat_gps;
        userMeModel.longitudeGps = res.lon_gps;
        userMeModel.gpsLocationDate = res.gps_location_date;
        // Notifications are cast to int and messages converted with intValue() so both fit the
        // model's int fields.
        userMeModel.numberUnreadNotifications = (int) (res.unread_notifications != null ? res.unread_notifications : 0);
        userMeModel.numberUnreadMessages = res.unread_messages != null ? res.unread_messages.intValue() : 0;
        userMeModel.balance = res.balance;
        userMeModel.ifFilterByGps = res.filter_by_gps;
        userMeModel.filterRadius = res.filter_radius;
        userMeModel.gender = res.gender;
        userMeModel.hasActiveProducts = res.has_active_products;
        userMeModel.numberUnreadRecommendations = res.unread_recommendations;

        return userMeModel;
    }
}
