/*
 * Pairs a title with a URL, given together through the only constructor.
 */
package com.sellaza.sellaza.domain.models.dynamicdash;

public class PostModel {
    public String title;
    public String url;

    public PostModel(String title, String url) {
        this.title = title;
        this.url = url;

    }

}
