/*
 * Maps a paged list of recommendations into its model. It copies count and page links, then
 * converts each result through one RecommendationMapper. Entries without a user or moment come out
 * with those fields null.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.RecommendationEntity;
import com.sellaza.sellaza.data.datastores.net.entities.ResultsRecommendationsEntity;
import com.sellaza.sellaza.domain.models.ResultsRecommendationsModel;

import java.util.ArrayList;

public class ResultsRecommendationsMapper implements ResponseMapper<ResultsRecommendationsEntity, ResultsRecommendationsModel> {

    @Override
    public ResultsRecommendationsModel fromResponse(ResultsRecommendationsEntity response) {

        ResultsRecommendationsModel resultsRecommendationsModel = new ResultsRecommendationsModel();

        resultsRecommendationsModel.count = response.count;
        resultsRecommendationsModel.previous = response.previous;
        resultsRecommendationsModel.next = response.next;
        // The list is created up front, so it is empty rather than null when there are no results.
        resultsRecommendationsModel.recommendations = new ArrayList<>();

        RecommendationMapper recommendationMapper = new RecommendationMapper();

        // A null or empty results list leaves the list empty. Otherwise results are added in
        // server order.
        if(response.results != null && response.results.size() > 0) {

            for(RecommendationEntity recommendationEntity: response.results) {

                resultsRecommendationsModel.recommendations.add(recommendationMapper.fromResponse(recommendationEntity));

            }

        }

        return resultsRecommendationsModel;

    }

}
