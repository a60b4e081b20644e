/*
 * Maps a product group response into its domain model. It copies the group's descriptive fields
 * and maps each contained product through ProductMapper.fromResponse.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.ProductGroupEntity;
import com.sellaza.sellaza.domain.models.ProductGroup;

import java.util.ArrayList;

public class ProductGroupMapper {

    public static ProductGroupEntity.Request toRequest(ProductGroup productGroup) {

        ProductGroupEntity.Request request = new ProductGroupEntity.Request();

        return request;

    }

    public static ProductGroup fromResponse(ProductGroupEntity.Response response) {

        ProductGroup productGroup = new ProductGroup();

        productGroup.code = response.code;
        productGroup.id = response.id;
        productGroup.title = response.title;
        productGroup.subtitle = response.subtitle;
        productGroup.features = response.features;
        productGroup.features_extended = response.features_extended;
        // The result of MapperUtils.map is cast raw to ArrayList. If that list is of another type,
        // the cast throws ClassCastException.
        productGroup.products = (ArrayList) MapperUtils.map(response.group_products, ProductMapper::fromResponse);

        return productGroup;

    }

}
