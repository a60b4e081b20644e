/*
 * Shows one book moment on the dynamic dashboard: the cover image, title, author and the poster's
 * header. build fills the header, then passes the moment to BookPresenter, which only stores it.
 * The book fields are pushed in later through the show methods, which BookPresenter.setup calls.
 * Tapping the user area opens the poster's profile.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Book
    extends MeigicViewGroup<BookPresenter, BookView>
    implements BookView {

  @BindView(R.id.dynamic_dash_moments_single_book_image) ImageView dynamicDashMomentsSingleBookImage;
  @BindView(R.id.dynamic_dash_moments_single_book_title) TextView dynamicDashMomentsSingleBookTitle;
  @BindView(R.id.dynamic_dash_moments_single_book_author) TextView dynamicDashMomentsSingleBookAuthor;

  protected ProfileHeaderHelper headerHelper;

  public Book(Context context) {
    super(context);
  }

  public Book(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Book(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The header comes from moment.user; the book fields appear only when the presenter's setup
   * runs.
   */
  public static Book build(Context context, Moment moment) {
    Book book = new Book(context);
    book.showProfile(moment.user);
    book.setMoment(moment);
    return book;
  }

  @OnClick(R.id.features_dynamicdash_moments_user_book_show)
  void clickOnShowUser() {
    // The context is cast to AppCompatActivity, so any other hosting context throws
    // ClassCastException on tap.
    Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
  }


  @Override
  protected BookPresenter initPresenter() {
    return new BookPresenter(this);
  }

  @Override
  protected void initView() {
    // Inflates the layout into this view and binds the fields the show methods write to.
    ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_moments_single_book, this));
    headerHelper = new ProfileHeaderHelper(this);
  }

  private void showProfile(User user) {
    headerHelper.execute(user);
  }

  private void setMoment(Moment moment) {
    presenter.setMoment(moment);
  }

  @Override
  public void showBookImage(String url) {
    // Loads the image at the URL into the cover view through ImageUtils.
    ImageUtils.setImageUrl(dynamicDashMomentsSingleBookImage, url);
  }

  @Override
  public void showBookTitle(String title) {
    dynamicDashMomentsSingleBookTitle.setText(title);
  }

  @Override
  public void showBookAuthor(String author) {
    dynamicDashMomentsSingleBookAuthor.setText(author);
  }

}
