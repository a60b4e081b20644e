/*
 * Uses the same id plus like and favourite layout for a Spotify item, with SpotifyInfoEntity
 * holding the track: name, preview URL, an Album and a list of Artist entries. Album and Artist
 * share SpotifyUrl for external links, and Album carries sized Image entries.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.List;

public class MomentItemGroupSpotifyEntity  {

    public Integer id;
    public Boolean ilikeMoment;
    public Boolean favouriteMoment;
    public SpotifyInfoEntity spotify_info;

    public static class SpotifyInfoEntity {

        public String preview_url;
        public String id;
        public String name;
        public Album album;
        /**
         * Null until assigned; Album keeps its own separate artists list.
         */
        public List<Artist> artists;
        public String href;
        public String type;

    }

    public static class SpotifyUrl{
        public String spotify;
    }

    public static class Artist {

        public String id;
        public String name;
        public String uri;
        public String type;
        public String href;
        public SpotifyUrl external_urls;

    }

    public static class Image{
        /**
         * Primitive ints, so a missing size reads 0 rather than null.
         */
        public int width;
        public int height;
        public String url;
    }

    public static class Album {

        public String id;
        public String uri;
        public String name;
        public String album_type;
        public String type;
        public String href;
        public SpotifyUrl external_urls;
        public List<Image> images;
        public List<Artist> artists;

    }
}
