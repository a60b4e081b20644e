/*
 * Holds a hashtag's integer id and its description text.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class HashtagEntity {
    public Integer id;
    public String description;
}
