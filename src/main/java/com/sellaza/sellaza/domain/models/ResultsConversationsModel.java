package com.sellaza.sellaza.domain.models;

import java.util.List;

/**
 * One page of conversations; next is null or empty on the last page.
 */
public class ResultsConversationsModel {
    public int count;
    public String next;
    public String previous;
    public List<ConversationModel> conversations;
}
