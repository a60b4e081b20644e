/*
 * Defines the message shapes: an outgoing Request with a type string and content, and a Response
 * with id, date, read flag, sender and receiver as Messager.Response, a Type and an optional
 * Spotify track.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.models.Type;

import java.util.Date;

public class MessageEntity {

    public static class Messager {

        /**
         * Declares no fields.
         */
        public static class Request {
        }

        public static class Response {
            public int user_id;
            public String nickname;
        }


    }

    public static class Request {
        public String message_type;
        public String content;
    }

    public static class Response {
        public Integer message_id;
        public Date message_date;
        public Boolean read;
        public Messager.Response sender; //user_id
        public Messager.Response receiver;//user_id
        /**
         * A Type object here but a String in Request, so the two forms of a message are not
         * interchangeable.
         */
        public Type message_type;
        public String content;
        public SpotifyTrack spotify;
        public Boolean favourite_message;
    }
}
