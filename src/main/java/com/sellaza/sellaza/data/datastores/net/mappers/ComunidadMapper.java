/*
 * Copies a ComunidadEntity's id and name into a new ComunidadModel; no other fields are set.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.ComunidadEntity;
import com.sellaza.sellaza.domain.models.ComunidadModel;

public class ComunidadMapper implements ResponseMapper<ComunidadEntity, ComunidadModel> {

    @Override
    public ComunidadModel fromResponse(ComunidadEntity response) {
        ComunidadModel model = new ComunidadModel();
        // Response must be non-null because it is dereferenced directly.
        model.id = response.id;
        model.name = response.name;

        return model;
    }
}
