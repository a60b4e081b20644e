/*
 * Represents a feed moment that can be sorted newest first, compared by id, parcelled between
 * Android components and reduced to image URLs with fallbacks. It extends MomentInProfileModel, so
 * the user it parcels is the inherited field. The parcel constructor and writeToParcel must stay
 * in the same order; nullable dates travel as longs with -1 for null, and isOpened as a single
 * byte. The mock factories build Moment objects with fixed values and an owner from User.mock().
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellaza.sellaza.ui.features.ufeed.ElementPaintUfeed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Moment extends MomentInProfileModel implements Parcelable, Comparable, ElementPaintUfeed {

    public Integer id;
    public Integer userId;
    public Date date;
    public File file;
    public String text;
    public Type type;
    public Type volume;
    public String language;
    public Double lat;
    public Double lon;
    public String uri;
    public List<Hashtag> hashtags;
    public Boolean like;
    public Boolean favourite;
    public String checkInText;
    public Date favouriteMomentDate;
    public FoursquareVenue venueInfo;

    /**
     * Plain ints default to 0 and accessGranted to true when a Moment comes from the empty
     * constructor.
     */
    public int fromNotificationType = 0;
    public int allowedUserId = 0;
    public Boolean accessGranted = true;

    public boolean isOpened;

    public Moment() {
    }

    protected Moment(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Dates travel as epoch milliseconds; a null date was written as -1 and is read back as
        // null.
        long tmpDate = in.readLong();
        date = tmpDate == -1 ? null : new Date(tmpDate);
        file = in.readParcelable(File.class.getClassLoader());
        text = in.readString();
        type = in.readParcelable(Type.class.getClassLoader());
        volume = in.readParcelable(Type.class.getClassLoader());
        language = in.readString();
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lon = (Double) in.readValue(Double.class.getClassLoader());
        uri = in.readString();
        hashtags = in.createTypedArrayList(Hashtag.CREATOR);
        like = (Boolean) in.readValue(Boolean.class.getClassLoader());
        favourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        accessGranted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        checkInText = in.readString();
        // user is the field inherited from MomentInProfileModel, read here with User's class
        // loader.
        user = in.readParcelable(User.class.getClassLoader());
        // isOpened is stored as a byte: any nonzero value reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        isOpened = in.readByte() != 0;
        long tmpFavouriteMomentDate = in.readLong();
        favouriteMomentDate = tmpFavouriteMomentDate == -1 ? null : new Date(tmpFavouriteMomentDate);
        fromNotificationType = in.readInt();
        allowedUserId = in.readInt();
        venueInfo = in.readParcelable(FoursquareVenue.class.getClassLoader());
    }

    /**
     * Holds up to three image URLs for the moment's file; the 30 and 60 getters fall back to
     * url100 when their own size is missing.
     */
    public static class SafeFile {
        private String url100;
        private String url60;
        private String url30;

        public String getUrl100() {
            return url100;
        }

        public String getUrl30Safe() {
            // Example: with url30 null and url100 set this returns url100; if both are null it
            // returns null.
            return url30 == null ? url100 : url30;
        }

        public String getUrl60Safe() {
            return url60 == null ? url100 : url60;
        }
    }

    /**
     * Copies file, thumbnail_mid and thumbnail from the moment's File into url100, url60 and
     * url30; with no file all three stay null, so every getter returns null.
     */
    public SafeFile getSafeFile() {
        SafeFile f = new SafeFile();

        if (file != null) {
            f.url100 = file.file;
            f.url60 = file.thumbnail_mid;
            f.url30 = file.thumbnail;
        }

        return f;
    }

    /**
     * Builds a Moment with most fields set, including the current date, a fixed text body, an
     * empty hashtag list and false like and favourite flags.
     */
    public static Moment mock() {
        Moment m = new Moment();
        m.id = m.userId = 0;
        m.date = new Date();
        m.file = File.mock();
        m.text = "{\"what\":\"eiii\",\"plan_type_id\":85,\"when\":{\"when_type_id\":114,\"when_spec\":\"\"},\"where\":{\"where_type_id\":112,\"where_spec\":\"50abb5cee4b00e0a782b6f60\"},\"hashtags\":\"churritos,porras\",\"venue_name\":\"Churrería malasaña\"}";
        m.type = new Type(40);
        m.volume = new Type(102);
        m.language = "es";
        m.lat = m.lon = 0d;
        m.uri = "";
        m.hashtags = new ArrayList<>();
        m.like = false;
        m.favourite = false;
        m.accessGranted = true;
        m.user = User.mock();
        return m;
    }

    /**
     * Like mock but sets only ids, file, type, volume, uri, access and user; date, text and the
     * other fields stay null.
     */
    public static Moment mockSelfie() {
        Moment m = new Moment();
        m.id = m.userId = 0;
        m.file = File.mock();
        m.type = new Type(119);
        m.volume = new Type(102);
        m.uri = "http://vignette2.wikia.nocookie.net/onepiece/images/6/65/Monkey_D._Luffy_Lucy_Portrait.png/revision/latest?cb=20151204092243";
        m.accessGranted = true;
        m.user = User.mock();
        return m;
    }

    public static Moment mockPlan() {
        Moment m = new Moment();
        m.id = m.userId = 0;
        m.file = File.mock();
        m.text = "{\"what\":\"eiii\",\"plan_type_id\":85,\"when\":{\"when_type_id\":114,\"when_spec\":\"\"},\"where\":{\"where_type_id\":112,\"where_spec\":\"50abb5cee4b00e0a782b6f60\"},\"hashtags\":\"churritos,porras\",\"venue_name\":\"Churrería malasaña\"}";
        m.type = new Type(50);
        m.volume = new Type(102);
        m.accessGranted = true;
        m.user = User.mock();
        return m;
    }

    /**
     * Variant that sets the current date and a uri string but leaves text null.
     */
    public static Moment mockCheckin() {
        Moment m = new Moment();
        m.id = m.userId = 0;
        m.date = new Date();
        m.file = File.mock();
        m.type = new Type(44);
        m.volume = new Type(102);
        m.uri = "4adcda35f964a5207d3b21e3";
        m.accessGranted = true;
        m.user = User.mock();
        return m;
    }

    /**
     * Orders newest first: a later date returns -1. If either date is null the pair counts as
     * equal, so in a stable sort such moments keep their relative order.
     */
    @Override
    public int compareTo(Object another) {
        Moment other = (Moment) another;
        if (date == null || other.date == null) return 0;

        if (date.after(other.date)) return -1;
        if (date.before(other.date)) return 1;

        return 0;
    }

    /**
     * Equality uses id only, so two Moment objects with the same id are equal whatever their other
     * fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Moment && id.equals(((Moment) obj).id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the parcel constructor reads; nested parcelables receive the caller's
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeParcelable(file, flags);
        dest.writeString(text);
        dest.writeParcelable(type, flags);
        dest.writeParcelable(volume, flags);
        dest.writeString(language);
        dest.writeValue(lat);
        dest.writeValue(lon);
        dest.writeString(uri);
        dest.writeTypedList(hashtags);
        dest.writeValue(like);
        dest.writeValue(favourite);
        dest.writeValue(accessGranted);
        dest.writeString(checkInText);
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (isOpened ? 1 : 0));
        dest.writeLong(favouriteMomentDate != null ? favouriteMomentDate.getTime() : -1);
        dest.writeInt(fromNotificationType);
        dest.writeInt(allowedUserId);
        dest.writeParcelable(venueInfo, flags);
    }

    public static final Creator<Moment> CREATOR = new Creator<Moment>() {
        @Override
        public Moment createFromParcel(Parcel in) {
            return new Moment(in);
        }

        @Override
        public Moment[] newArray(int size) {
            return new Moment[size];
        }
    };

    /**
     * book and spotify are not written to the parcel, so a rebuilt Moment has both set to null.
     */
    public BookModel book;
    public SpotifyTrack spotify;

}
