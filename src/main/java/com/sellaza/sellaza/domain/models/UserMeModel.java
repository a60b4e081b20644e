/*
 * Plain data holder with public boxed fields and no behaviour, carrying one account's balance,
 * verification flags, GPS coordinates with a date, filter settings and unread counts. Every field
 * starts as null, and nothing here converts it to or from User.
 */
package com.sellaza.sellaza.domain.models;

import java.util.Date;

public class UserMeModel {
    public Integer id;
    public Float balance;
    public File mainSelfie;
    public Boolean isUserVerified;
    public Boolean isVerifiedMainSelfie;
    public Boolean isGpsActive;
    public Integer profileVolume;
    public Boolean isEmailVerified;
    public Boolean isSocialUser;
    public Integer percentCompleted;
    public Type gender;
    public Integer age;
    public Integer tourStatus;
    public Boolean isOnboardingComplete;
    public Double latitudeGps;
    public Double longitudeGps;
    public Date gpsLocationDate;
    public String coldDataSelector;
    public Boolean ifFilterByGps;
    public Integer filterRadius;
    public Integer numberUnreadMessages;
    public Integer numberUnreadNotifications;
    public Integer numberUnreadRecommendations;
    public Boolean hasActiveProducts;

}
