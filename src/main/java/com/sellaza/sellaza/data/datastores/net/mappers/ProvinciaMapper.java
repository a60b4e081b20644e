/*
 * Maps a province entity to its model, copying id and name. The nested ca entity is converted
 * through a new ComunidadMapper.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.ProvinciaEntity;
import com.sellaza.sellaza.domain.models.ProvinciaModel;

public class ProvinciaMapper implements ResponseMapper<ProvinciaEntity, ProvinciaModel> {
    @Override
    public ProvinciaModel fromResponse(ProvinciaEntity response) {

        ProvinciaModel model = new ProvinciaModel();

        model.id = response.id;
        model.name = response.name;
        // The ca entity is passed on without a null check.
        model.ca = new ComunidadMapper().fromResponse(response.ca);

        return model;

    }
}
