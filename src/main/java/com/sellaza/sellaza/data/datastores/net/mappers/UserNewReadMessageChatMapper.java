/*
 * Copies nickname and user id from a UserNewReadMessageChatEntity into a
 * UserNewReadMessageChatModel, renaming user_id to userId; fromResponse is static and needs no
 * mapper instance.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.UserNewReadMessageChatEntity;
import com.sellaza.sellaza.domain.models.UserNewReadMessageChatModel;

public class UserNewReadMessageChatMapper {
    public String nickname;
    public Integer user_id;

    public static UserNewReadMessageChatModel fromResponse(UserNewReadMessageChatEntity response) {
        UserNewReadMessageChatModel model = new UserNewReadMessageChatModel();
        model.nickname = response.nickname;
        model.userId = response.user_id;
        return model;
    }
}
