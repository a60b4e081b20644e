/*
 * Response describes a product group: code, titles, its ProductEntity.Response list and two
 * feature string arrays; Request declares no fields.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.ArrayList;

public class ProductGroupEntity {

    public static class Request{

    }

    public static class Response{
        public String code;
        public Integer id;
        public String subtitle;
        public String title;
        public ArrayList<ProductEntity.Response> group_products;
        public String[] features_extended;
        public String[] features;
    }

}
