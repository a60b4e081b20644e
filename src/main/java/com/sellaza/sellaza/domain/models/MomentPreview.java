/*
 * Gathers the optional pieces of a moment (image or video Uri, audio file name, Spotify track,
 * Foursquare venue, source link, book and plan) and carries them across Android components as a
 * Parcel. The Parcel constructor and writeToParcel list the eight fields in the same order.
 * writeString and writeParcelable both record null, so an absent piece comes back null on the
 * other side. SourceLink is a nested Parcelable of four strings that follows the same rule.
 */
package com.sellaza.sellaza.domain.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MomentPreview implements Parcelable {

    public Uri imageUri;

    public Uri videoUri;

    public String audioFileName;

    public SpotifyTrack spotifyTrackId;

    public FoursquareVenue foursquareVenue;

    public SourceLink sourceLink;

    public BookModel bookModel;

    public Plan plan;

    public MomentPreview(Uri imageUri, Uri videoUri, String audioFileName, SpotifyTrack spotifyTrackId, FoursquareVenue foursquareVenue, SourceLink sourceLink, BookModel bookModel, Plan plan) {
        this.imageUri = imageUri;
        this.videoUri = videoUri;
        this.audioFileName = audioFileName;
        this.spotifyTrackId = spotifyTrackId;
        this.foursquareVenue = foursquareVenue;
        this.sourceLink = sourceLink;
        this.bookModel = bookModel;
        this.plan = plan;
    }

    /**
     * Returns true as soon as any one of imageUri, audioFileName, spotifyTrackId, videoUri,
     * bookModel or plan is set. Only these six fields count, so foursquareVenue and sourceLink do
     * not change the result.
     */
    public boolean isNotNull(){
        return this.imageUri != null || this.audioFileName != null || this.spotifyTrackId != null || this.videoUri != null || this.bookModel != null || this.plan != null;
    }

    /**
     * Reads in the exact order writeToParcel writes. Each nested type's own class loader is passed
     * so that its CREATOR can be found when the value is unparcelled.
     */
    protected MomentPreview(Parcel in) {
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        videoUri = in.readParcelable(Uri.class.getClassLoader());
        audioFileName = in.readString();
        spotifyTrackId = in.readParcelable(SpotifyTrack.class.getClassLoader());
        foursquareVenue = in.readParcelable(FoursquareVenue.class.getClassLoader());
        sourceLink = in.readParcelable(SourceLink.class.getClassLoader());
        bookModel = in.readParcelable(BookModel.class.getClassLoader());
        plan = in.readParcelable(Plan.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field left null is written as a null marker, and the matching readParcelable or
        // readString then returns null.
        dest.writeParcelable(imageUri, 0);
        dest.writeParcelable(videoUri, 0);
        dest.writeString(audioFileName);
        dest.writeParcelable(spotifyTrackId, 0);
        dest.writeParcelable(foursquareVenue, 0);
        dest.writeParcelable(sourceLink, 0);
        dest.writeParcelable(bookModel, 0);
        dest.writeParcelable(plan, 0);
    }

    public static final Creator<MomentPreview> CREATOR = new Creator<MomentPreview>() {
        @Override
        public MomentPreview createFromParcel(Parcel in) {
            return new MomentPreview(in);
        }

        @Override
        public MomentPreview[] newArray(int size) {
            return new MomentPreview[size];
        }
    };

    /**
     * Four strings written and read in the same order: title, description, imageUrl, source. Any
     * of them may be null.
     */
    public static class SourceLink implements Parcelable{
        public String title;

        public String description;

        public String imageUrl;

        public String source;

        public SourceLink(String title, String description, String imageUrl, String source) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
            this.source = source;
        }


        protected SourceLink(Parcel in) {
            title = in.readString();
            description = in.readString();
            imageUrl = in.readString();
            source = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(imageUrl);
            dest.writeString(source);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SourceLink> CREATOR = new Creator<SourceLink>() {
            @Override
            public SourceLink createFromParcel(Parcel in) {
                return new SourceLink(in);
            }

            @Override
            public SourceLink[] newArray(int size) {
                return new SourceLink[size];
            }
        };
    }

}
