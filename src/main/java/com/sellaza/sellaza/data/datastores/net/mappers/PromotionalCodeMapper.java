/*
 * Builds the entity sent when redeeming a promotional code.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.PromotionalCodeEntity;
import com.sellaza.sellaza.domain.models.PromotionalCodeModel;

public class PromotionalCodeMapper implements RequestMapper<PromotionalCodeEntity, PromotionalCodeModel> {

    /**
     * Copies the code and the installation code into the entity, with no checks on either value.
     */
    @Override
    public PromotionalCodeEntity toRequest(PromotionalCodeModel promotionalCode){

        PromotionalCodeEntity promotionalCodeEntity = new PromotionalCodeEntity();

        promotionalCodeEntity.code = promotionalCode.code;
        promotionalCodeEntity.instalation_code = promotionalCode.instalationCode;

        return promotionalCodeEntity;

    }

}
