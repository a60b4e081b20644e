/*
 * Maps a book moment group and its nested book details from entities to models. fromResponse fills
 * in defaults for the like and favourite flags and hands book_info to BookInfoMapper.
 * DashboardMapper also calls BookInfoMapper directly for the book details of dashboard moments.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.MomentItemGroupBookEntity;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.models.MomentItemGroupBookModel;

public class MomentItemGroupBookMapper implements ResponseMapper<MomentItemGroupBookEntity, MomentItemGroupBookModel>{


    @Override
    public MomentItemGroupBookModel fromResponse(MomentItemGroupBookEntity entity) {
        MomentItemGroupBookModel model = new MomentItemGroupBookModel();
        // A null ilikeMoment or favouriteMoment becomes false, so the model never holds a null
        // flag.
        model.ilikeMoment = entity.ilikeMoment != null ? entity.ilikeMoment : false;
        model.favouriteMoment = entity.favouriteMoment != null ? entity.favouriteMoment : false;
        model.id = entity.id;
        // A missing book_info leaves book_info null in the model.
        model.book_info = entity.book_info != null ? (new BookInfoMapper()).fromResponse(entity.book_info) : null;
        return model;
    }

    public static class BookInfoMapper implements ResponseMapper<MomentItemGroupBookEntity.BookInfoEntity, BookModel> {

        @Override
        public BookModel fromResponse(MomentItemGroupBookEntity.BookInfoEntity entity) {
            // Copies every book field as it is, with no defaults; the entity must be non-null.
            BookModel model = new BookModel();
            model.id = entity.id;
            model.author = entity.author;
            model.availability = entity.availability;
            model.condition = entity.condition;
            model.image_link = entity.image_link;
            model.price = entity.price;
            model.sale_price = entity.sale_price;
            model.link = entity.link;
            model.summary = entity.summary;
            model.title = entity.title;
            return model;
        }
    }
}
