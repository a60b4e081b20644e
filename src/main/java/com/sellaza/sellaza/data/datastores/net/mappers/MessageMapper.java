/*
 * Converts between Message models and message entities in both directions. fromResponse builds a
 * Message and calls the Messager overload of fromResponse for the sender and the receiver, so both
 * must be non-null.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.MessageEntity;
import com.sellaza.sellaza.domain.models.Message;

public class MessageMapper {

    public static MessageEntity.Request toRequest(Message message) {
        MessageEntity.Request entity = new MessageEntity.Request();
        entity.content = message.message;
        // The type id is sent as text, so id 3 becomes "3"; message.type must be non-null.
        entity.message_type = String.valueOf(message.type.id);
        return entity;
    }

    public static Message fromResponse(MessageEntity.Response response) {
        Message message = new Message();
        message.id = response.message_id;
        message.date = response.message_date;
        message.favourited = response.favourite_message;
        message.readed = response.read;
        // Overload resolution picks the Messager fromResponse here because sender and receiver are
        // Messager responses.
        message.from = fromResponse(response.sender);
        message.to = fromResponse(response.receiver);
        message.message = response.content;
        message.type = response.message_type;
        message.spotifyTrack = response.spotify;
        return message;
    }

    public static MessageEntity.Messager.Request toRequest(Message.Messager messager) {
        MessageEntity.Messager.Request entity = new MessageEntity.Messager.Request();
        return entity;
    }

    public static Message.Messager fromResponse(MessageEntity.Messager.Response response) {
        Message.Messager messager = new Message.Messager();
        messager.userId = response.user_id;
        messager.userName = response.nickname;
        return messager;
    }
}
