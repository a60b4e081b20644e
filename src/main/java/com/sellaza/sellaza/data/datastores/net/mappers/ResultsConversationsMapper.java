/*
 * Maps a paged list of conversations into its model. It copies the total count and the previous
 * and next page links. Each result is converted through a single ConversationMapper.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.ConversationEntity;
import com.sellaza.sellaza.data.datastores.net.entities.ResultsConversationsEntity;
import com.sellaza.sellaza.domain.models.ResultsConversationsModel;

import java.util.ArrayList;

public class ResultsConversationsMapper implements ResponseMapper<ResultsConversationsEntity, ResultsConversationsModel> {
    @Override
    public ResultsConversationsModel fromResponse(ResultsConversationsEntity response) {

        ResultsConversationsModel resultsConversationsModel = new ResultsConversationsModel();

        resultsConversationsModel.count = response.count;
        resultsConversationsModel.previous = response.previous;
        resultsConversationsModel.next = response.next;
        // The list is created before the results are read, so it is empty, never null, when the
        // server sends no results.
        resultsConversationsModel.conversations = new ArrayList<>();

        // One mapper instance is reused for every conversation on the page.
        ConversationMapper conversationMapper = new ConversationMapper();

        // A null or empty results list skips the loop and leaves the empty list in place.
        if(response.results != null && response.results.size() > 0) {

            for(ConversationEntity.Response conversationEntity: response.results) {

                resultsConversationsModel.conversations.add(conversationMapper.fromResponse(conversationEntity));

            }

        }

        return resultsConversationsModel;

    }
}
