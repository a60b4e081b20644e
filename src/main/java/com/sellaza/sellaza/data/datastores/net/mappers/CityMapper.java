/*
 * Converts a CityEntity into a CityModel by copying the id, name and coordinates, and by mapping
 * the nested provincia through a new ProvinciaMapper.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.CityEntity;
import com.sellaza.sellaza.domain.models.CityModel;

public class CityMapper implements ResponseMapper<CityEntity, CityModel> {
    @Override
    public CityModel fromResponse(CityEntity entity) {
        // The entity must be non-null; the callers in these mappers check city for null before
        // calling.
        CityModel cityModel = new CityModel();
        cityModel.id = entity.id;
        cityModel.name = entity.name;
        cityModel.provincia = (new ProvinciaMapper()).fromResponse(entity.provincia);
        cityModel.lat = entity.lat;
        cityModel.lon = entity.lon;
        return cityModel;
    }
}
