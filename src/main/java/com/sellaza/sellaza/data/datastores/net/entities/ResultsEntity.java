/*
 * Generic page like OrderedResults, but typed as ArrayList; results starts as an empty list.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.ArrayList;

public class ResultsEntity<T> {
    public int count;
    public String next;
    public String previous;
    public ArrayList<T> results=new ArrayList<>();
}
