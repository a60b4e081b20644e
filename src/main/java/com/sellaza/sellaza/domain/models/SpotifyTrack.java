/*
 * Mirrors a track from the Spotify Web API together with its album, artists and external link, and
 * makes the whole tree parcelable. Album, Artist, Image and SpotifyUrl are nested parcelables.
 * Artist and SpotifyUrl are reused at several levels: the track, the album and each artist all
 * carry a SpotifyUrl, and both the track and its album hold a list of Artists. Every class writes
 * and reads its fields in one fixed order. getAlbumImage is the only logic beyond parcelling, and
 * it picks a cover URL from the album's image list.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A Spotify track with its album and artists, in the Spotify Web API's shape.
 */
public class SpotifyTrack implements Parcelable {

    public String id;
    public String name;
    public String href;
    public String type;
    public String preview_url;
    public Album album;
    public List<Artist> artists;
    public SpotifyUrl external_urls;

    public SpotifyTrack() {
    }

    /**
     * The read order is the five strings, then album, artists and external_urls, matching
     * writeToParcel. Any reordering corrupts every later field.
     */
    protected SpotifyTrack(Parcel in) {
        id = in.readString();
        name = in.readString();
        href = in.readString();
        type = in.readString();
        preview_url = in.readString();
        album = in.readParcelable(Album.class.getClassLoader());
        // The artists list is rebuilt through Artist.CREATOR. A list written as null comes back
        // null, not empty.
        artists = in.createTypedArrayList(Artist.CREATOR);
        external_urls = in.readParcelable(SpotifyUrl.class.getClassLoader());
    }

    /**
     * URL of the album's first image, or null when there is no album or it has no images.
     */
    public String getAlbumImage() {
        // Each check guards the next dereference. A missing album, a null images list and an empty
        // list all give null. Otherwise the first image's url is returned with no regard to its
        // size; for example, images [640px, 300px] return the 640px URL.
        if (album == null || album.images == null || album.images.isEmpty()) return null;
        return album.images.get(0).url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(href);
        dest.writeString(type);
        dest.writeString(preview_url);
        // Album writes its own nested images, artists and link inside this call, so the track's
        // parcel holds the whole tree.
        dest.writeParcelable(album, flags);
        dest.writeTypedList(artists);
        dest.writeParcelable(external_urls, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a SpotifyTrack from a Parcel.
     */
    public static final Creator<SpotifyTrack> CREATOR = new Creator<SpotifyTrack>() {
        @Override
        public SpotifyTrack createFromParcel(Parcel in) {
            return new SpotifyTrack(in);
        }

        @Override
        public SpotifyTrack[] newArray(int size) {
            return new SpotifyTrack[size];
        }
    };

    /**
     * The album part of a track. Its images list is what getAlbumImage reads.
     */
    public static class Album implements Parcelable {
        public String id;
        public String uri;
        public String name;
        public String album_type;
        public String type;
        public String href;
        public SpotifyUrl external_urls;
        public List<Image> images;
        public List<Artist> artists;

        public Album() {
        }

        /**
         * Reads the six strings, then external_urls, images and artists, in the order
         * writeToParcel writes them.
         */
        protected Album(Parcel in) {
            id = in.readString();
            uri = in.readString();
            name = in.readString();
            album_type = in.readString();
            type = in.readString();
            href = in.readString();
            external_urls = in.readParcelable(SpotifyUrl.class.getClassLoader());
            // Images and artists are rebuilt through their own CREATORs. A null list stays null.
            images = in.createTypedArrayList(Image.CREATOR);
            artists = in.createTypedArrayList(Artist.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(uri);
            dest.writeString(name);
            dest.writeString(album_type);
            dest.writeString(type);
            dest.writeString(href);
            dest.writeParcelable(external_urls, flags);
            dest.writeTypedList(images);
            dest.writeTypedList(artists);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Album> CREATOR = new Creator<Album>() {
            @Override
            public Album createFromParcel(Parcel in) {
                return new Album(in);
            }

            @Override
            public Album[] newArray(int size) {
                return new Album[size];
            }
        };
    }

    /**
     * An artist as listed on a track or an album. The same class serves both places.
     */
    public static class Artist implements Parcelable {
        public String id;
        public String name;
        public String uri;
        public String type;
        public String href;
        public SpotifyUrl external_urls;

        public Artist() {
        }

        /**
         * Reads the five strings first and the nested link last, matching writeToParcel.
         */
        protected Artist(Parcel in) {
            id = in.readString();
            name = in.readString();
            uri = in.readString();
            type = in.readString();
            href = in.readString();
            external_urls = in.readParcelable(SpotifyUrl.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(uri);
            dest.writeString(type);
            dest.writeString(href);
            dest.writeParcelable(external_urls, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Artist> CREATOR = new Creator<Artist>() {
            @Override
            public Artist createFromParcel(Parcel in) {
                return new Artist(in);
            }

            @Override
            public Artist[] newArray(int size) {
                return new Artist[size];
            }
        };
    }

    /**
     * One cover image with its pixel size and URL.
     */
    public static class Image implements Parcelable {
        public int width;
        public int height;
        public String url;

        public Image() {
        }

        /**
         * Reads width and height as plain ints before the url, in the order they are written.
         */
        protected Image(Parcel in) {
            width = in.readInt();
            height = in.readInt();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }

    /**
     * Wraps only the Spotify link for a track, album or artist.
     */
    public static class SpotifyUrl implements Parcelable {
        public String spotify;

        public SpotifyUrl() {
        }

        /**
         * A single string is read and written. A null SpotifyUrl field is handled one level up by
         * readParcelable and writeParcelable.
         */
        protected SpotifyUrl(Parcel in) {
            spotify = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(spotify);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SpotifyUrl> CREATOR = new Creator<SpotifyUrl>() {
            @Override
            public SpotifyUrl createFromParcel(Parcel in) {
                return new SpotifyUrl(in);
            }

            @Override
            public SpotifyUrl[] newArray(int size) {
                return new SpotifyUrl[size];
            }
        };
    }
}
