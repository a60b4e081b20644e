/*
 * Carries only a user's nickname and id, both nullable.
 */
package com.sellaza.sellaza.domain.models;

public class UserNewReadMessageChatModel {
    public String nickname;
    public Integer userId;
}
