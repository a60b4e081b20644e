/*
 * Converts products between domain model and network entity. Inbound, it copies identity, price
 * and text fields. Outbound, it builds a purchase line from price and store product id.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.ProductEntity;
import com.sellaza.sellaza.domain.models.Product;

public class ProductMapper {

    public static ProductEntity.Request toRequest(Product product) {

        ProductEntity.Request request = new ProductEntity.Request();

        request.price = product.price;
        request.store_product_id = product.storeProductId;
        // Every request orders exactly one unit, whatever the product holds.
        request.quantity = 1;

        return request;

    }

    public static Product fromResponse(ProductEntity.Response response) {

        Product product = new Product();

        product.code = response.code;
        product.id = response.id;
        product.price = response.price;
        product.storeProductId = response.store_product_id;
        product.title = response.title;
        product.subtitle = response.subtitle;

        return product;

    }

}
