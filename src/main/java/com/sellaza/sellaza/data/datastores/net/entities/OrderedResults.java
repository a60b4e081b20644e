/*
 * Generic page of results with a total count and next and previous strings; results starts as an
 * empty list.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.ArrayList;
import java.util.List;

public class OrderedResults<T> {
    public int count;
    public String next;
    public String previous;
    public List<T> results = new ArrayList<>();
}
