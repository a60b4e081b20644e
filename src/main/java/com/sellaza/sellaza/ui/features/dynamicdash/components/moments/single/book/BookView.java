/*
 * Display calls BookPresenter.setup makes, one for each book field that is present.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.book;

import org.webpartners.meigic.views.MeigicView;

interface BookView extends MeigicView {
  void showBookImage(String url);
  void showBookTitle(String title);
  void showBookAuthor(String author);
}
