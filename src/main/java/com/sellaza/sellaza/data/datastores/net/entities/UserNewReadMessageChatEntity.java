/*
 * User id and nickname, nested in NewReadMessageChatEntity through its user field.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class UserNewReadMessageChatEntity {
    public Integer user_id;
    public String nickname;
}
