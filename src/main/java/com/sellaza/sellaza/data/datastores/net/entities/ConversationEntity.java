/*
 * Groups the conversation shapes: Counter holds per-type and unread message totals, Request
 * declares no fields, and Response summarises the other user with nested city, hashtags and recent
 * messages.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;
import java.util.Date;

public class ConversationEntity {

    public static class Counter{

        public Integer chat_type_0_messages;
        public Integer chat_type_1_messages;
        public Integer chat_type_2_messages;
        public Integer unread_messages;
    }

    public static class Request{

    }

    public static class Response{
        public Integer age;
        public Type gender;
        public Date register_date;
        public Date last_connection_date;
        public String nickname;
        public CityEntity city;
        public ArrayList<Type> relations_wanted;
        public Integer user_id;
        public Boolean inbox_favourite;
        public Boolean is_online;
        public Boolean is_new_chat;
        public File main_selfie;
        public Integer counter_user_moments;
        public ArrayList<HashtagEntity> hashtags;
        /**
         * A list despite the singular name; it may hold several entries, none, or be null when
         * unset.
         */
        public ArrayList<MessageEntity.Response> last_message;

    }

}
