/*
 * Pairs a book item's id and like and favourite flags with a nested BookInfoEntity;
 * MomentEntity.Response reuses BookInfoEntity directly for its book field.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class MomentItemGroupBookEntity {
    public Integer id;
    public Boolean ilikeMoment;
    public Boolean favouriteMoment;
    public BookInfoEntity book_info;

    public static class BookInfoEntity{

        public Integer id;
        public String image_link;
        public String link;
        public String title;
        public String summary;
        public String availability;
        /**
         * Price and sale price are kept as strings, so any arithmetic needs parsing first.
         */
        public String price;
        public String sale_price;
        public String condition;
        public String author;
    }


}
