/*
 * A hashtag id and description, mapped one to one into a TagModel by DashboardMapper.
 */
package com.sellaza.sellaza.data.datastores.net.entities.dynamicdash;

public class TagEntity {
    public Integer id;
    public String description;
}
