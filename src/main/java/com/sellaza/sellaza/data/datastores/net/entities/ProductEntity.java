/*
 * Request carries price, quantity and store product id; Response describes a product with code,
 * titles and purchase state.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class ProductEntity {

    public static class Request{
        public Float price;
        public Integer quantity;
        public String store_product_id;
    }

    public static class Response{
        public String code;
        /**
         * Explicitly false, so it stays false unless assigned true.
         */
        public boolean already_purchased=false;
        public Integer id;
        public Float price;
        public String store_product_id;
        public String subtitle;
        public String title;
    }

}
