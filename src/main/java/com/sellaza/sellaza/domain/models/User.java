/*
 * Holds one user's profile as a mutable Android Parcelable model with nullable boxed fields, so
 * that it can be passed between Android components. The parcel constructor and writeToParcel
 * handle the same fields in the same order. getAvatar, getSafeFile and getPosition turn raw fields
 * into display-ready values, falling back to a default drawable or to other coordinates. Natural
 * ordering is by nickname, ignoring case. Equality depends only on userId. The nested Avatar and
 * SafeFile holders pick a thumbnail URL and fall back to the full-size URL when a thumbnail is
 * missing.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class User  implements Parcelable, Comparable<User> {
    /**
     * balance and countNotifications appear in neither the parcel constructor nor writeToParcel,
     * so they do not survive a round trip through a Parcel.
     */
    public float balance;
    public int countNotifications;
      /**
       * Starts as false for objects built with the no-args constructor; the parcel constructor
       * replaces it with whatever was written, which may be null.
       */
      public Boolean itsMe = false;

    public Boolean hasActiveProducts = false;

    /**
     * Defaults to true only for the no-args constructor; a parcelled copy takes the written value
     * instead.
     */
    public Boolean hasColdData = true;

    public Integer userId;
    public Boolean verified;
    public File mainSelfie;
    public File file;
    public List<File> selfies;
    public Integer height;
    public Integer weight;
    public String nickname;
    public CityModel cityModel;
    public CityModel location;
    public Type gender;
    public Integer age;
    public Boolean iLike;
    public Boolean likesMe;
    public List<Hashtag> hashtags;
    public Type hairColor;
    public Type eyes;
    public Type civilStatus;
    public Type tattoos;
    public Type piercings;
    public Type complexion;
    public Type education;
    public Type smoker;
    public Type pet;
    public Type whomLive;
    public Boolean favourite;
    public String defineDescription;
    public String wantDescription;
    public String userDescription;
    public Type genderWant;
    public Integer hashtagDistance;
    public Boolean online;
    public Type inboxMode;
    public Boolean onboardingComplete;
    public Integer percentCompleted;
    public Type children;
    public String job;
    public Float searchLocationDistance;
    public Float userLocationDistance;
    public Double lat;
    public Double lon;
    public Double latGps;
    public Double lonGps;
    public Integer countFavourite;
    public Integer countTheyLikeMe;
    public Integer countMatch;
    public Boolean mutualLike;
    public Integer minAge;
    public Integer maxAge;
    public Integer minHeight;
    public Integer maxHeight;
    public List<Type> relationsWanted;
    public Integer volume;
    public Boolean emailVerified;
    public String backgroundPic;
    public Boolean gpsActive;
    public Boolean superUser;
    public String coldDataSelector;
    public Integer momentCounter;
    public Boolean filterByGps;
    public Integer filterRadius;
    public Date favouriteDate;
    public Boolean isVerifiedMainSelfie;
    public Integer numberUnreadMessages;
    public CouponModel coupon;

    public ArrayList<MomentItemGroupSpotifyModel> spotify;
    public ArrayList<MomentItemGroupBookModel> books;

    /**
     * No args constructor for use in serialization
     *
     */
    public User() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the object. Boxed
     * values are read with readValue, so a null written on the other side comes back as null.
     */
    protected User(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mainSelfie = (File) in.readParcelable(File.class.getClassLoader());
        file = (File) in.readParcelable(File.class.getClassLoader());
        selfies = in.createTypedArrayList(File.CREATOR);
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        weight = (Integer) in.readValue(Integer.class.getClassLoader());
        nickname = in.readString();
        cityModel = in.readParcelable(CityModel.class.getClassLoader());
        location = in.readParcelable(CityModel.class.getClassLoader());
        gender = in.readParcelable(Type.class.getClassLoader());
        age = (Integer) in.readValue(Integer.class.getClassLoader());
        iLike = (Boolean) in.readValue(Boolean.class.getClassLoader());
        likesMe = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hashtags = in.createTypedArrayList(Hashtag.CREATOR);
        hairColor = in.readParcelable(Type.class.getClassLoader());
        eyes = in.readParcelable(Type.class.getClassLoader());
        civilStatus = in.readParcelable(Type.class.getClassLoader());
        tattoos = in.readParcelable(Type.class.getClassLoader());
        piercings = in.readParcelable(Type.class.getClassLoader());
        complexion = in.readParcelable(Type.class.getClassLoader());
        education = in.readParcelable(Type.class.getClassLoader());
        smoker = in.readParcelable(Type.class.getClassLoader());
        pet = in.readParcelable(Type.class.getClassLoader());
        whomLive = in.readParcelable(Type.class.getClassLoader());
        favourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        defineDescription = in.readString();
        wantDescription = in.readString();
        userDescription = in.readString();
        genderWant = in.readParcelable(Type.class.getClassLoader());
        hashtagDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        online = (Boolean) in.readValue(Boolean.class.getClassLoader());
        inboxMode = in.readParcelable(Type.class.getClassLoader());
        onboardingComplete = (Boolean) in.readValue(Boolean.class.getClassLoader());
        percentCompleted = (Integer) in.readValue(Integer.class.getClassLoader());
        children = in.readParcelable(Type.class.getClassLoader());
        job = in.readString();
        searchLocationDistance = (Float) in.readValue(Float.class.getClassLoader());
        userLocationDistance = (Float) in.readValue(Float.class.getClassLoader());
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lon = (Double) in.readValue(Double.class.getClassLoader());
        latGps = (Double) in.readValue(Double.class.getClassLoader());
        lonGps = (Double) in.readValue(Double.class.getClassLoader());
        countFavourite = (Integer) in.readValue(Integer.class.getClassLoader());
        countTheyLikeMe = (Integer) in.readValue(Integer.class.getClassLoader());
        countMatch = (Integer) in.readValue(Integer.class.getClassLoader());
        mutualLike = (Boolean) in.readValue(Boolean.class.getClassLoader());
        minAge = (Integer) in.readValue(Integer.class.getClassLoader());
        maxAge = (Integer) in.readValue(Integer.class.getClassLoader());
        minHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        maxHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        relationsWanted = in.createTypedArrayList(Type.CREATOR);
        volume = (Integer) in.readValue(Integer.class.getClassLoader());
        emailVerified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        backgroundPic = in.readString();
        gpsActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        superUser = (Boolean) in.readValue(Boolean.class.getClassLoader());
        coldDataSelector = in.readString();
        momentCounter = (Integer) in.readValue(Integer.class.getClassLoader());
        filterByGps = (Boolean) in.readValue(Boolean.class.getClassLoader());
        filterRadius = (Integer) in.readValue(Integer.class.getClassLoader());
        // A value of -1 marks a null date. A real date exactly 1 ms before the epoch would
        // therefore also come back as null.
        long tmpFavouriteDate = in.readLong();
        favouriteDate = tmpFavouriteDate == -1 ? null : new Date(tmpFavouriteDate);
        itsMe = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasColdData = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isVerifiedMainSelfie = (Boolean) in.readValue(Boolean.class.getClassLoader());
        numberUnreadMessages = (Integer) in.readValue(Integer.class.getClassLoader());
        coupon = in.readParcelable(CouponModel.class.getClassLoader());
        spotify = in.createTypedArrayList(MomentItemGroupSpotifyModel.CREATOR);
        books = in.createTypedArrayList(MomentItemGroupBookModel.CREATOR);
        hasActiveProducts = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Gets its result the same way as getAvatar, except that it sets the image directly through
     * ImageUtils and uses only the full-size selfie URL.
     */
    @Deprecated
    public void setAvatarImage(ImageView imageView) {
        if (mainSelfie != null){
            ImageUtils.setImageUrl(imageView, mainSelfie.file);
        } else if (gender.id == 1) {
            ImageUtils.setImageDrawableNative(imageView, R.drawable.sample_profile_male);
        }
        else {
            ImageUtils.setImageDrawableNative(imageView, R.drawable.sample_profile_female);
        }
    }

    /**
     * Uses mainSelfie's three URLs when a selfie exists (isUrl true). Otherwise it picks a
     * drawable resource by gender: id 1 gives the male sample and any other id gives the female
     * one. gender is read only in the no-selfie branch, so it must be set whenever mainSelfie is
     * null.
     */
    public Avatar getAvatar() {
        Avatar avatar = new Avatar();
        if (mainSelfie != null){
            avatar.url100 = mainSelfie.file;
            avatar.url60 = mainSelfie.thumbnail_mid;
            avatar.url30 = mainSelfie.thumbnail;
            avatar.isUrl = true;
        } else if (gender.id == 1) {
            avatar.id = R.drawable.sample_profile_male;
            avatar.isUrl = false;
        }
        else {
            avatar.id = R.drawable.sample_profile_female;
            avatar.isUrl = false;
        }
        return avatar;
    }

    /**
     * Uses the GPS coordinate when present and the stored lat or lon otherwise, choosing each axis
     * on its own. The result is unboxed into primitive doubles, so at least one value of each pair
     * must be non-null.
     */
    public Position getPosition() {
        Position position = new Position();
        position.lat = latGps == null ? lat : latGps;
        position.lon = lonGps == null ? lon : lonGps;
        return position;
    }

    /**
     * Checks only defineDescription. A string of only spaces, such as "   ", counts as no
     * description because it is trimmed first.
     */
    public boolean hasDescription() {
        return defineDescription != null && !defineDescription.trim().isEmpty();
    }

    /**
     * When file is null, every URL stays null, so all three SafeFile getters return null.
     */
    public SafeFile getSafeFile() {
        SafeFile safeFile = new SafeFile();
        if (file != null){
            safeFile.url100 = file.file;
            safeFile.url60 = file.thumbnail_mid;
            safeFile.url30 = file.thumbnail;
        }
        return safeFile;
    }

    /**
     * Delegates to the NICKNAME comparator, so sorting Users with natural order is
     * case-insensitive by nickname.
     */
    @Override
    public int compareTo(User other) {
        return Comparators.NICKNAME.compare(this, other);
    }

    public static class Comparators {
        /**
         * Compares upper-cased nicknames. For example, "anna" and "Bob" become "ANNA" and "BOB",
         * so anna sorts first. Both nicknames must be non-null.
         */
        public static Comparator<User> NICKNAME = (u1, u2) -> u1.nickname.toUpperCase().compareTo(u2.nickname.toUpperCase());

        /**
         * Sorts oldest favourite first. Both favouriteDate values must be non-null.
         */
        public static Comparator<User> FAVDATE = (u1, u2) -> u1.favouriteDate.compareTo(u2.favouriteDate);
    }

    /**
     * Two Users are equal when their userId values are equal, whatever their other fields. userId
     * must be non-null on the receiver.
     */
    @Override
    public boolean equals(Object other){
        if (other instanceof User){
            return userId.equals(((User)other).userId);
        }
        return false;
    }

    /**
     * Builds a sample user with fixed values. gender Type(1) makes getAvatar choose the male
     * drawable if mainSelfie is ever cleared; the fields not set here stay null, apart from the
     * ones with field defaults.
     */
    public static User mock() {
        User user = new User();
        user.userId = 0;
        user.verified = true;
        user.mainSelfie = File.mock();
        user.selfies = new ArrayList<>();
        user.height = 170;
        user.weight = 70;
        user.nickname = "Luffy";
        user.cityModel = CityModel.mock();
        user.location = CityModel.mock();
        user.gender = new Type(1);
        user.age = 20;
        user.iLike = false;
        user.likesMe = false;
        user.hashtags = new ArrayList<>();
        user.favourite = false;
        user.online = false;
        user.volume = 102;
        user.momentCounter = 7;
        user.userLocationDistance = 0f;
        return user;
    }

    /**
     * Android uses this to rebuild Users from a Parcel, through the protected constructor, and to
     * allocate typed arrays.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read contract for the parcel constructor, so both methods must
     * change together. Lists use writeTypedList, which fits their reading with the matching
     * CREATOR through createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(verified);
        dest.writeParcelable(mainSelfie, flags);
        dest.writeParcelable(file, flags);
        dest.writeTypedList(selfies);
        dest.writeValue(height);
        dest.writeValue(weight);
        dest.writeString(nickname);
        dest.writeParcelable(cityModel, flags);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(gender, flags);
        dest.writeValue(age);
        dest.writeValue(iLike);
        dest.writeValue(likesMe);
        dest.writeTypedList(hashtags);
        dest.writeParcelable(hairColor, flags);
        dest.writeParcelable(eyes, flags);
        dest.writeParcelable(civilStatus, flags);
        dest.writeParcelable(tattoos, flags);
        dest.writeParcelable(piercings, flags);
        dest.writeParcelable(complexion, flags);
        dest.writeParcelable(education, flags);
        dest.writeParcelable(smoker, flags);
        dest.writeParcelable(pet, flags);
        dest.writeParcelable(whomLive, flags);
        dest.writeValue(favourite);
        dest.writeString(defineDescription);
        dest.writeString(wantDescription);
        dest.writeString(userDescription);
        dest.writeParcelable(genderWant, flags);
        dest.writeValue(hashtagDistance);
        dest.writeValue(online);
        dest.writeParcelable(inboxMode, flags);
        dest.writeValue(onboardingComplete);
        dest.writeValue(percentCompleted);
        dest.writeParcelable(children, flags);
        dest.writeString(job);
        dest.writeValue(searchLocationDistance);
        dest.writeValue(userLocationDistance);
        dest.writeValue(lat);
        dest.writeValue(lon);
        dest.writeValue(latGps);
        dest.writeValue(lonGps);
        dest.writeValue(countFavourite);
        dest.writeValue(countTheyLikeMe);
        dest.writeValue(countMatch);
        dest.writeValue(mutualLike);
        dest.writeValue(minAge);
        dest.writeValue(maxAge);
        dest.writeValue(minHeight);
        dest.writeValue(maxHeight);
        dest.writeTypedList(relationsWanted);
        dest.writeValue(volume);
        dest.writeValue(emailVerified);
        dest.writeString(backgroundPic);
        dest.writeValue(gpsActive);
        dest.writeValue(superUser);
        dest.writeString(coldDataSelector);
        dest.writeValue(momentCounter);
        dest.writeValue(filterByGps);
        dest.writeValue(filterRadius);
        // Encodes a null date as -1, so the reader can tell it apart from a written timestamp.
        dest.writeLong(favouriteDate != null ? favouriteDate.getTime() : -1);
        dest.writeValue(itsMe);
        dest.writeValue(hasColdData);
        dest.writeValue(isVerifiedMainSelfie);
        dest.writeValue(numberUnreadMessages);
        dest.writeParcelable(coupon, flags);
        dest.writeTypedList(spotify);
        dest.writeTypedList(books);
        dest.writeValue(hasActiveProducts);
    }

    /**
     * Primitive fields, so a Position always holds numbers, never null.
     */
    public static class Position {
        public double lat;
        public double lon;
    }

    /**
     * When isUrl is true the URL getters apply; when it is false, id holds a drawable resource and
     * the URLs stay null.
     */
    public static class Avatar {
        public int id;
        private String url100;
        private String url60;
        private String url30;

        public boolean isUrl;

        public String getUrl100() {
            return url100;
        }

        // falls back to the full-size url when no thumbnail is set
        public String getUrl30Safe() {
            if (url30 == null) {
                return url100;
            }
            return url30;
        }

        /**
         * Same fallback as getUrl30Safe, for the middle thumbnail.
         */
        public String getUrl60Safe() {
            if (url60 == null) {
                return url100;
            }
            return url60;
        }
    }

    /**
     * Has the same URL fallback as Avatar but no resource id. Its fields are set only by
     * getSafeFile in the enclosing class.
     */
    public static class SafeFile {
        public String getUrl100() {
            return url100;
        }

        // falls back to the full-size url when no thumbnail is set
        public String getUrl30Safe() {
            if (url30 == null) {
                return url100;
            }
            return url30;
        }

        /**
         * Returns url60, or url100 when url60 is null; both are null when the source file was
         * absent.
         */
        public String getUrl60Safe() {
            if (url60 == null) {
                return url100;
            }
            return url60;
        }

        private String url100;
        private String url60;
        private String url30;
    }
}
