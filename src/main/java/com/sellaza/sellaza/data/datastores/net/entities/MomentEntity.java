/*
 * Collects the moment shapes. Request and Response describe a moment itself. Like, Fav, Block,
 * Complain, Privacy and Unlock each pair a fieldless Response with a small Request naming the
 * target, and Likes records one like with its user, moment and date. Request refers to type,
 * volume and file by Integer, while Response carries Type and File objects plus nested user,
 * Spotify, book and venue data. Response values therefore need mapping before they can be reused
 * in a Request.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MomentEntity {

    public static class Likes{
        public Integer id;
        public UserEntity.Response user;
        /**
         * The fully qualified name resolves to this class's own Response.
         */
        public com.sellaza.sellaza.data.datastores.net.entities.MomentEntity.Response moment;
        public Date likeMomentDate;
    }

    public static class Like{
        public static class Response{

        }

        public static class Request{
            public String moment;
        }
    }

    public static class Fav{
        public static class Response{

        }

        public static class Request{
            public String moment;
        }
    }

    public static class Block{
        public static class Response{

        }

        /**
         * Block and Complain name the target through to_moment, Like and Fav through moment, and
         * Privacy through requestedMoment; all are Strings.
         */
        public static class Request{
            public String to_moment;
        }
    }

    public static class Complain{
        public static class Response{

        }

        public static class Request{
            public String to_moment;
            public String info;
        }
    }

    public static class Privacy{
        public static class Response{

        }

        public static class Request{
            public String requestedMoment;
        }
    }

    public static class Unlock{
        public static class Response{

        }

        public static class Request{
            /**
             * Primitive ints, unlike the String targets of the other action requests, so unset
             * values read 0.
             */
            public int allowedUser;
            public int allowedMoment;
        }
    }

    public static class Request{
        public Integer id;
        public Integer userId;
        public Integer momentType;
        public Date momentDate;
        public Double lonMoment;
        public Double latMoment;
        public Integer momentVolume;
        public Boolean ilikeMoment;
        public Boolean favouriteMoment;
        public Integer file;

        public String text;
        public String resourceUri;
        public Date favorite_date;
        public String language;
        public String checkInText;

        /**
         * Hashtag models, whereas UserEntity.Request sends its hashtags as Integer ids.
         */
        public List<Hashtag> hashtags;
    }

    public static class Response{
        public Integer id;
        public Integer userId;
        public UserEntity.Response user;
        public Type momentType;
        public Type momentVolume;
        public Date momentDate;
        public String text;
        public String resourceUri;
        public Boolean ilikeMoment;
        public Boolean favouriteMoment;
        public Date favorite_date;
        public String language;
        public Double lonMoment;
        public Double latMoment;

        public String checkInText;

        /**
         * Boolean wrapper, null when unset, so distinguish null from false when checking it.
         */
        public Boolean access_granted;
        public ArrayList<Hashtag> hashtags;
        public File file;
        public MomentItemGroupSpotifyEntity.SpotifyInfoEntity spotify;
        public MomentItemGroupBookEntity.BookInfoEntity book;
        public FoursquareVenue venue_info;
    }
}
