/*
 * Maps one recommendation entity to its model. It copies id, date, type and text, and delegates
 * the user to UserMapper and the moment to MomentMapper. Both are mapped only when present.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.RecommendationEntity;
import com.sellaza.sellaza.domain.models.RecommendationModel;

public class RecommendationMapper implements ResponseMapper<RecommendationEntity, RecommendationModel> {

    @Override
    public RecommendationModel fromResponse(RecommendationEntity response) {

        RecommendationModel model = new RecommendationModel();

        model.id = response.id;
        model.recommendationDate = response.recommendation_date;
        // A missing user stays null instead of being passed to UserMapper.
        model.user = response.user != null ? UserMapper.fromResponse(response.user) : null;
        model.type = response.type;
        model.text = response.text;
        // The moment is mapped only when it exists and carries an id. A moment object without an
        // id yields null.
        model.moment = response.moment != null && response.moment.id != null ? MomentMapper.fromResponse(response.moment) : null;

        return model;

    }

}
