package com.sellaza.sellaza.data.datastores.net.entities;

/**
 * A hashtag created by the user, as the create call answers it.
 */
public class CustomHashtag {
    public Integer id;
    public String description;

    public Integer getHashtagId() {
        return id;
    }

    public String getHashtag() {
        return description;
    }
}
