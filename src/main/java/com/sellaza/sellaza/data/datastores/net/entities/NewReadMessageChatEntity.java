/*
 * Lists the ids of messages read in a chat, with the user given both flat and nested.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.List;

public class NewReadMessageChatEntity {
    public Integer user_id;
    public String nickname;
    public List<Integer> read_messages;
    public UserNewReadMessageChatEntity user;
}
