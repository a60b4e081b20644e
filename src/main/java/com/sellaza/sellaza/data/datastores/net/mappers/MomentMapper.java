/*
 * Converts moments and moment actions between domain models and network entities. Outbound,
 * toRequest flattens nested objects such as file, type and volume into their ids. The action
 * requests for block, privacy, complaint, like and favourite carry only the moment id, turned into
 * a string. Inbound, fromResponse builds a Moment from a server response, fills in defaults for
 * missing flags and delegates the user, book and Spotify parts to their own mappers.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.MomentEntity;
import com.sellaza.sellaza.domain.models.Moment;

public class MomentMapper {

    /**
     * Maps a response whose moment is nested under a moment field, as returned in like listings.
     */
    public static class Likes {

        /**
         * Copies like, favourite and access flags as they come, with no defaults. The nested user
         * is always passed to UserMapper. Unlike the top-level fromResponse, it does not set
         * checkInText, book, Spotify or venue info.
         */
        public static Moment fromResponse(MomentEntity.Likes response) {

            Moment moment = new Moment();

            moment.id = response.moment.id;
            moment.date = response.moment.momentDate;
            moment.file = response.moment.file;
            moment.text = response.moment.text;
            moment.type = response.moment.momentType;
            moment.volume = response.moment.momentVolume;
            moment.language = response.moment.language;
            moment.lat = response.moment.latMoment;
            moment.lon = response.moment.lonMoment;
            moment.uri = response.moment.resourceUri;
            moment.like = response.moment.ilikeMoment;
            moment.favourite = response.moment.favouriteMoment;
            moment.accessGranted = response.moment.access_granted;
            moment.user = UserMapper.fromResponse(response.moment.user);
            moment.hashtags = response.moment.hashtags;

            return moment;

        }

    }

    /**
     * Builds the create or update payload, sending ids in place of the nested file, type and
     * volume objects.
     */
    public static MomentEntity.Request toRequest(Moment moment) {

        MomentEntity.Request request = new MomentEntity.Request();

        request.id = moment.id;
        request.momentDate = moment.date;
        // A moment without a file sends a null file id instead of failing.
        request.file = moment.file == null ? null : moment.file.id;
        request.text = moment.text;
        // Type is not null-checked, so a moment with no type throws NullPointerException here.
        request.momentType = moment.type.id;
        request.momentVolume = moment.volume != null ? moment.volume.id : null;
        request.language = moment.language;
        request.latMoment = moment.lat;
        request.lonMoment = moment.lon;
        request.resourceUri = moment.uri;
        request.hashtags = moment.hashtags;
        request.ilikeMoment = moment.like;
        request.favouriteMoment = moment.favourite;
        request.checkInText = moment.checkInText;

        return request;

    }


    /**
     * Main inbound mapping, used directly by UfeedMapper and RecommendationMapper.
     */
    public static Moment fromResponse(MomentEntity.Response response) {

        Moment moment = new Moment();

        moment.id = response.id;
        moment.date = response.momentDate;
        moment.file = response.file;
        moment.text = response.text;
        moment.type = response.momentType;
        moment.volume = response.momentVolume;
        moment.language = response.language;
        moment.lat = response.latMoment;
        moment.lon = response.lonMoment;
        moment.uri = response.resourceUri;
        // Missing flags get defaults. Null like and favourite become false, and a null
        // access_granted becomes true, so a moment with no access info is treated as accessible.
        moment.like = response.ilikeMoment != null ? response.ilikeMoment : false;
        moment.favourite = response.favouriteMoment != null ? response.favouriteMoment : false;
        moment.accessGranted = response.access_granted != null ? response.access_granted : true;
        // A missing user stays null rather than being passed to UserMapper.
        moment.user = response.user != null ? UserMapper.fromResponse(response.user) : null;
        moment.hashtags = response.hashtags;
        moment.checkInText = response.checkInText;
        // Book and Spotify details are mapped only when present, with a new sub-mapper created on
        // each call.
        moment.book = response.book != null ? new MomentItemGroupBookMapper.BookInfoMapper().fromResponse(response.book) : null;
        moment.spotify = response.spotify != null ? new MomentItemGroupSpotifyMapper.SpotifyInfoMapper().fromResponse(response.spotify) : null;
        moment.venueInfo = response.venue_info;

        return moment;

    }

    public static class Block {

        public static MomentEntity.Block.Request toRequest (int momentId) {

            MomentEntity.Block.Request request = new MomentEntity.Block.Request();

            // The id is sent as its decimal string, so 42 becomes "42". Privacy, Complain, Like
            // and Fav do the same.
            request.to_moment = String.valueOf(momentId);

            return request;

        }

    }

    public static class Privacy {

        public static MomentEntity.Privacy.Request toRequest (int momentId) {

            MomentEntity.Privacy.Request request = new MomentEntity.Privacy.Request();

            request.requestedMoment = String.valueOf(momentId);

            return request;

        }

        public static Object fromResponse(MomentEntity.Privacy.Response response) {

            return new Object();

        }

    }

    public static class Complain {

        /**
         * Sends the complaint text unchanged next to the moment id.
         */
        public static MomentEntity.Complain.Request toRequest (int momentId, String info) {

            MomentEntity.Complain.Request request = new MomentEntity.Complain.Request();

            request.to_moment = String.valueOf(momentId);
            request.info = info;

            return request;

        }

    }

    public static class Like {

        public static MomentEntity.Like.Request toRequest(int momentId) {

            MomentEntity.Like.Request request = new MomentEntity.Like.Request();

            request.moment = String.valueOf(momentId);

            return request;

        }

    }

    public static class Fav {

        public static MomentEntity.Fav.Request toRequest(int momentId) {

            MomentEntity.Fav.Request request = new MomentEntity.Fav.Request();

            request.moment = String.valueOf(momentId);

            return request;

        }

    }

}
