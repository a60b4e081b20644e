/*
 * Builds the read-state model for one chat from its server entity. It copies nickname, read
 * message list and user id, and maps the nested user through UserNewReadMessageChatMapper.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.NewReadMessageChatEntity;
import com.sellaza.sellaza.domain.models.NewReadMessageChatModel;

public class NewReadMessageChatMapper {

    public static NewReadMessageChatModel fromResponse(NewReadMessageChatEntity response){

        NewReadMessageChatModel newReadMessageChatModel = new NewReadMessageChatModel();

        newReadMessageChatModel.nickname = response.nickname;
        // The user is passed on without a null check, so any null handling is up to
        // UserNewReadMessageChatMapper.
        newReadMessageChatModel.user = UserNewReadMessageChatMapper.fromResponse(response.user);
        newReadMessageChatModel.readMessages = response.read_messages;
        newReadMessageChatModel.userId = response.user_id;

        return newReadMessageChatModel;

    }

}
