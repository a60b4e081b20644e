/*
 * A blog link with its title; DashboardMapper wraps each one into a PostModel.
 */
package com.sellaza.sellaza.data.datastores.net.entities.dynamicdash;

public class PostEntity {
    public String link;
    public String title;
}
