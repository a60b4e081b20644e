/*
 * Turns conversation responses into ConversationModel objects, and turns the counter response into
 * an InboxCounter. fromResponse copies the user details and substitutes defaults for missing flags
 * and counts. It hands the last message to MessageMapper, the city to CityMapper and each hashtag
 * to HashtagMapper.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.ConversationEntity;
import com.sellaza.sellaza.data.datastores.net.entities.HashtagEntity;
import com.sellaza.sellaza.domain.models.ConversationModel;
import com.sellaza.sellaza.domain.models.InboxCounter;

import java.util.ArrayList;

public class ConversationMapper {

    public static ConversationEntity.Request toRequest(ConversationModel conversation) {
        ConversationEntity.Request entity = new ConversationEntity.Request();
        return entity;
    }

    public static ConversationModel fromResponse(ConversationEntity.Response response) {
        ConversationModel model = new ConversationModel();
        model.userId = response.user_id;
        model.gender = response.gender;
        model.age = response.age;
        model.userImage = response.main_selfie;
        model.isOnline = response.is_online;
        model.isFavourite = response.inbox_favourite;
        model.userName = response.nickname;
        // Only the first element of last_message is used; a null or empty list leaves lastMessage
        // null.
        model.lastMessage = (response.last_message != null && !response.last_message.isEmpty() )? MessageMapper.fromResponse(response.last_message.get(0)) :null;
        model.cityModel = (response.city != null)? (new CityMapper()).fromResponse(response.city) : null;
        // Starts as an empty list, so hashtags is never null even when the response has none.
        model.hashtags = new ArrayList<>();
        // A missing is_new_chat falls back to false, and a missing counter_user_moments falls back
        // to 0, instead of staying null.
        model.isNewChat = (response.is_new_chat != null) ? response.is_new_chat : false;
        model.registerDate = response.register_date;
        model.lastConnectionDate = response.last_connection_date;
        model.counterUserMoments = (response.counter_user_moments != null) ? response.counter_user_moments : 0;
        model.relationsWanted = response.relations_wanted;

        // A HashtagMapper is created only when there is at least one hashtag, and the response
        // order is kept.
        if (response.hashtags!= null && response.hashtags.size() > 0) {
            HashtagMapper hashtagMapper = new HashtagMapper();
            for (HashtagEntity hashtag: response.hashtags) {
                model.hashtags.add(hashtagMapper.fromResponse(hashtag));
            }
        }

        return model;
    }

    public static class Counter {
        public static InboxCounter fromResponse(ConversationEntity.Counter response) {
            InboxCounter model = new InboxCounter();
            // unread is the sum of the three chat-type counts, for example 2, 0 and 3 give 5; each
            // count is also kept separately.
            model.unread = response.chat_type_0_messages + response.chat_type_1_messages + response.chat_type_2_messages;
            model.chatType0 = response.chat_type_0_messages;
            model.chatType1 = response.chat_type_1_messages;
            model.chatType2 = response.chat_type_2_messages;

            return model;
        }
    }
}
