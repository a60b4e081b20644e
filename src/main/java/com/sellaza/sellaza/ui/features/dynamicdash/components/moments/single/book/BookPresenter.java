/*
 * Stores a book moment and, in setup, pushes each non-null book field (image link, title, author)
 * to the view. Fields that are null are skipped, so their views keep whatever they already show.
 * setup and getUserId dereference moment without a null check, so setMoment must run first.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.book;

import com.sellaza.sellaza.domain.models.Moment;

import org.webpartners.meigic.presenters.MeigicPresenter;

class BookPresenter extends MeigicPresenter<BookView> {

  private Moment moment;

  public BookPresenter(BookView view) {
    super(view);
  }

  @Override
  public void setup() {
    if(moment.book != null) {
      if (moment.book.image_link != null) {
        view.showBookImage(moment.book.image_link);
      }
      if (moment.book.title != null) {
        view.showBookTitle(moment.book.title);
      }
      if (moment.book.author != null) {
        view.showBookAuthor(moment.book.author);
      }
    }
  }

  @Override
  public void destroy() {
  }

  public void setMoment(Moment moment) {
    this.moment = moment;
  }

  public int getUserId() {
    return moment.userId;
  }
}
