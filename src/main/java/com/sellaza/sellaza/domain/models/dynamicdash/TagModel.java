/*
 * Pairs an integer id with a tag string; the only constructor requires both.
 */
package com.sellaza.sellaza.domain.models.dynamicdash;

public class TagModel {
    public int id;
    public String tag;

    public TagModel(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

}
