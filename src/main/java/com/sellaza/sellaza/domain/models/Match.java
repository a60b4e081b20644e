/*
 * Carries a matched user between Android components by flattening it into a Parcel and rebuilding
 * it. Match holds a few message and user identifiers plus a nested MinUser profile, and its parcel
 * constructor reads fields in exactly the order writeToParcel writes them. MinUser follows the
 * same pairing for its much longer field list. The CREATOR fields are how the platform finds these
 * constructors when unparcelling, so both halves of each class must be kept in step: adding,
 * removing or reordering a field on one side without the other shifts every later read.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellaza.sellaza.data.datastores.net.entities.MomentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Model object for Matched object
 */

public class Match implements Parcelable {

    /**
     * Nested profile of the other user; it is written last and read last, and a null value comes
     * back as null.
     */
    public MinUser user;
    /**
     * Boxed types let a value be absent: writeValue and readValue tag each value with its type, so
     * null round-trips where a primitive could not.
     */
    public Integer message_type_id;
    public String message_type_value;
    public Integer user_id;
    public String nickname;

    public Match() {
    }

    /**
     * Rebuilds a Match from a parcel made by writeToParcel; reads must follow the write order
     * field by field, because a Parcel carries no field names.
     */
    protected Match(Parcel in) {
        message_type_id = (Integer) in.readValue(Integer.class.getClassLoader());
        message_type_value = in.readString();
        user_id = (Integer) in.readValue(Integer.class.getClassLoader());
        nickname = in.readString();
        // MinUser's class loader lets the parcel locate MinUser.CREATOR for the nested object.
        user = in.readParcelable(MinUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes message_type_id, message_type_value, user_id, nickname and then user, the same
     * sequence the parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message_type_id);
        dest.writeString(message_type_value);
        dest.writeValue(user_id);
        dest.writeString(nickname);
        dest.writeParcelable(user, 0);
    }

    /**
     * Platform entry point for unparcelling: createFromParcel hands the parcel to the protected
     * constructor and newArray supplies a typed array of the requested size.
     */
    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    /**
     * Reduced profile of the matched user, parcelled the same way as Match: each field below is
     * written by writeToParcel and read back by the parcel constructor in the same sequence.
     */
    public static class MinUser implements Parcelable {

        /**
         * Wrapper types let each scalar be absent; readValue gives back null wherever writeValue
         * wrote null.
         */
        public Integer user_id;
        public Boolean is_verified;
        /**
         * main_selfie is a single parcelable File, while selfies is a typed list of File rebuilt
         * through File.CREATOR.
         */
        public File main_selfie;
        public ArrayList<File> selfies;
        public Integer height;
        public Integer weight;
        public String nickname;
        /**
         * cityModel and location share the CityModel type but occupy separate parcel slots, so
         * each keeps its own value.
         */
        public CityModel cityModel;
        /**
         * Most descriptive attributes are Type parcelables; each is read with Type's class loader
         * at its own position in the sequence.
         */
        public Type gender;
        public Integer age;
        public CityModel location;
        public Boolean i_like;
        public Boolean likes_me;
        public ArrayList<Hashtag> hashtags;
        public Type hair_color;
        public Type eyes;
        public Type civil_status;
        public Type tattoos;
        public Type piercings;
        public Type complexion;
        public Type education;
        public Type smoker;
        public Type pet;
        public Type whomLive;
        /**
         * Moment responses use the generic writeList and readList pair instead of a typed list, so
         * each element is written with its own type tag.
         */
        public ArrayList<MomentEntity.Response> moment;
        public Boolean is_favourite;
        public String define_description;
        public String want_description;
        public String user_description;
        public Type gender_want;
        public Integer hashtag_distance;
        public Boolean is_online;
        public Type inbox_mode;
        public Boolean onboarding_complete;
        public Integer percent_completed;
        public Type children;
        public String job;
        public Float search_location_distance;
        public Float user_location_distance;
        public Float lat;
        public Float lon;
        public Integer count_favourite;
        public Integer count_they_like_me;
        public Integer count_match;
        public Boolean mutual_like;
        public Integer min_age;
        public Integer max_age;
        public Integer min_height;
        public Integer max_height;
        public ArrayList<Type> relations_wanted;
        public Type profile_volume;
        public Boolean is_email_verified;

        public MinUser() {
        }

        /**
         * Reads every field in the sequence writeToParcel uses; reading a slot with the wrong
         * call, such as readValue where writeParcelable was used, misreads that field and every
         * one after it.
         */
        protected MinUser(Parcel in) {
            user_id = (Integer) in.readValue(Integer.class.getClassLoader());
            is_verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
            main_selfie = in.readParcelable(File.class.getClassLoader());
            // createTypedArrayList builds the list through File.CREATOR, and a list that was
            // written as null comes back as null.
            selfies = in.createTypedArrayList(File.CREATOR);
            height = (Integer) in.readValue(Integer.class.getClassLoader());
            weight = (Integer) in.readValue(Integer.class.getClassLoader());
            nickname = in.readString();
            cityModel = in.readParcelable(CityModel.class.getClassLoader());
            gender = in.readParcelable(Type.class.getClassLoader());
            age = (Integer) in.readValue(Integer.class.getClassLoader());
            location = in.readParcelable(CityModel.class.getClassLoader());
            i_like = (Boolean) in.readValue(Boolean.class.getClassLoader());
            likes_me = (Boolean) in.readValue(Boolean.class.getClassLoader());
            hashtags = in.createTypedArrayList(Hashtag.CREATOR);
            hair_color = in.readParcelable(Type.class.getClassLoader());
            eyes = in.readParcelable(Type.class.getClassLoader());
            civil_status = in.readParcelable(Type.class.getClassLoader());
            tattoos = in.readParcelable(Type.class.getClassLoader());
            piercings = in.readParcelable(Type.class.getClassLoader());
            complexion = in.readParcelable(Type.class.getClassLoader());
            education = in.readParcelable(Type.class.getClassLoader());
            smoker = in.readParcelable(Type.class.getClassLoader());
            pet = in.readParcelable(Type.class.getClassLoader());
            whomLive = in.readParcelable(Type.class.getClassLoader());
            // moment is created empty before readList fills it, so after unparcelling it is never
            // null.
            moment = new ArrayList<>();
            in.readList(moment, List.class.getClassLoader());
            is_favourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
            define_description = in.readString();
            want_description = in.readString();
            user_description = in.readString();
            gender_want = in.readParcelable(Type.class.getClassLoader());
            hashtag_distance = (Integer) in.readValue(Integer.class.getClassLoader());
            is_online = (Boolean) in.readValue(Boolean.class.getClassLoader());
            inbox_mode = in.readParcelable(Type.class.getClassLoader());
            onboarding_complete = (Boolean) in.readValue(Boolean.class.getClassLoader());
            percent_completed = (Integer) in.readValue(Integer.class.getClassLoader());
            children = in.readParcelable(Type.class.getClassLoader());
            job = in.readString();
            // Distances and coordinates are Float values read through readValue, so a null written
            // by the sender stays null.
            search_location_distance = (Float) in.readValue(Float.class.getClassLoader());
            user_location_distance = (Float) in.readValue(Float.class.getClassLoader());
            lat = (Float) in.readValue(Float.class.getClassLoader());
            lon = (Float) in.readValue(Float.class.getClassLoader());
            count_favourite = (Integer) in.readValue(Integer.class.getClassLoader());
            count_they_like_me = (Integer) in.readValue(Integer.class.getClassLoader());
            count_match = (Integer) in.readValue(Integer.class.getClassLoader());
            mutual_like = (Boolean) in.readValue(Boolean.class.getClassLoader());
            min_age = (Integer) in.readValue(Integer.class.getClassLoader());
            max_age = (Integer) in.readValue(Integer.class.getClassLoader());
            min_height = (Integer) in.readValue(Integer.class.getClassLoader());
            max_height = (Integer) in.readValue(Integer.class.getClassLoader());
            // relations_wanted is a typed list of Type, matching writeTypedList in writeToParcel.
            relations_wanted = in.createTypedArrayList(Type.CREATOR);
            profile_volume = in.readParcelable(Type.class.getClassLoader());
            is_email_verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of the parcel constructor: nested parcelables are written with flags 0 and
         * scalars through writeValue, which keeps null distinct from zero or false.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(user_id);
            dest.writeValue(is_verified);
            dest.writeParcelable(main_selfie, 0);
            dest.writeTypedList(selfies);
            dest.writeValue(height);
            dest.writeValue(weight);
            dest.writeString(nickname);
            dest.writeParcelable(cityModel, 0);
            dest.writeParcelable(gender, 0);
            dest.writeValue(age);
            dest.writeParcelable(location, 0);
            dest.writeValue(i_like);
            dest.writeValue(likes_me);
            dest.writeTypedList(hashtags);
            dest.writeParcelable(hair_color, 0);
            dest.writeParcelable(eyes, 0);
            dest.writeParcelable(civil_status, 0);
            dest.writeParcelable(tattoos, 0);
            dest.writeParcelable(piercings, 0);
            dest.writeParcelable(complexion, 0);
            dest.writeParcelable(education, 0);
            dest.writeParcelable(smoker, 0);
            dest.writeParcelable(pet, 0);
            dest.writeParcelable(whomLive, 0);
            // writeList pairs with readList in the constructor; changing one side to a typed list
            // without the other would break the match.
            dest.writeList(moment);
            dest.writeValue(is_favourite);
            dest.writeString(define_description);
            dest.writeString(want_description);
            dest.writeString(user_description);
            dest.writeParcelable(gender_want, 0);
            dest.writeValue(hashtag_distance);
            dest.writeValue(is_online);
            dest.writeParcelable(inbox_mode, 0);
            dest.writeValue(onboarding_complete);
            dest.writeValue(percent_completed);
            dest.writeParcelable(children, 0);
            dest.writeString(job);
            dest.writeValue(search_location_distance);
            dest.writeValue(user_location_distance);
            dest.writeValue(lat);
            dest.writeValue(lon);
            dest.writeValue(count_favourite);
            dest.writeValue(count_they_like_me);
            dest.writeValue(count_match);
            dest.writeValue(mutual_like);
            dest.writeValue(min_age);
            dest.writeValue(max_age);
            dest.writeValue(min_height);
            dest.writeValue(max_height);
            dest.writeTypedList(relations_wanted);
            dest.writeParcelable(profile_volume, 0);
            dest.writeValue(is_email_verified);
        }

        /**
         * Lets readParcelable and createTypedArrayList rebuild MinUser objects, including the one
         * nested inside Match.
         */
        public static final Parcelable.Creator<MinUser> CREATOR = new Parcelable.Creator<MinUser>() {
            @Override
            public MinUser createFromParcel(Parcel source) {

                return new MinUser(source);

            }

            @Override
            public MinUser[] newArray(int size) {

                return new MinUser[size];
            }
        };
    }
}
