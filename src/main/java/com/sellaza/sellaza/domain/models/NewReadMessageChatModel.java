/*
 * Records which message ids a given user has read, along with that user's id, nickname and
 * details.
 */
package com.sellaza.sellaza.domain.models;

import java.util.List;

public class NewReadMessageChatModel {

    public Integer userId;
    public String nickname;
    public UserNewReadMessageChatModel user;
    public List<Integer> readMessages;
}
