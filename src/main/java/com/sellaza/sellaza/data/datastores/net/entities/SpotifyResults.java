/*
 * Wraps a Tracks page of generic items with href, limit, offset, total and next and previous
 * strings.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.ArrayList;

public class SpotifyResults<T> {
    public Tracks<T> tracks;

    public static class Tracks<T> {
        public String href;
        /**
         * Starts empty, unlike tracks itself, which stays null until assigned.
         */
        public ArrayList<T> items = new ArrayList<>();
        public int limit;
        public String next;
        public int offset;
        public String previous;
        public int total;
    }
}
