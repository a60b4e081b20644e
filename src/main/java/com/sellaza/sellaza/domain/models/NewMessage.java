/*
 * Plain holder for a message: the sender's user_id, nickname and content text.
 */
package com.sellaza.sellaza.domain.models;

public class NewMessage {
    public Integer user_id;

    public String content;

    public String nickname;
}
