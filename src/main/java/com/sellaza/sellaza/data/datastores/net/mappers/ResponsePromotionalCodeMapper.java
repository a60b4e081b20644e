/*
 * Maps the server's reply to a promotional code request into its model.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.ResponsePromotionalCodeEntity;
import com.sellaza.sellaza.domain.models.ResponsePromotionalCodeModel;

public class ResponsePromotionalCodeMapper implements ResponseMapper<ResponsePromotionalCodeEntity, ResponsePromotionalCodeModel> {

    /**
     * Copies only description and detail; nothing is checked or defaulted.
     */
    @Override
    public ResponsePromotionalCodeModel fromResponse(ResponsePromotionalCodeEntity response) {

        ResponsePromotionalCodeModel model = new ResponsePromotionalCodeModel();

        model.description = response.description;
        model.detail = response.detail;

        return model;

    }

}
