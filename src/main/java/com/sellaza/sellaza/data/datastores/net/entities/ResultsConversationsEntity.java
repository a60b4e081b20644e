/*
 * Page of ConversationEntity.Response items with a count and next and previous strings; results
 * starts as an empty list.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.ArrayList;

public class ResultsConversationsEntity {

    public int count;
    public String next;
    public String previous;
    public ArrayList<ConversationEntity.Response> results=new ArrayList<>();
}
