/*
 * Assigns Book's cover, title and author fields from views found under a source view, and routes
 * clicks on the user area to clickOnShowUser through a debouncing listener. unbind nulls those
 * fields and detaches the listener, and it can succeed only once per binding.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Book_ViewBinding implements Unbinder {
  private Book target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View view2131296868;

  @UiThread
  public Book_ViewBinding(Book target) {
    // The card itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public Book_ViewBinding(final Book target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the found view is not an ImageView or
    // TextView as required.
    target.dynamicDashMomentsSingleBookImage = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_book_image, "field 'dynamicDashMomentsSingleBookImage'", ImageView.class);
    target.dynamicDashMomentsSingleBookTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_book_title, "field 'dynamicDashMomentsSingleBookTitle'", TextView.class);
    target.dynamicDashMomentsSingleBookAuthor = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_book_author, "field 'dynamicDashMomentsSingleBookAuthor'", TextView.class);
    // The debouncing listener forwards a click to the card, which opens the poster's profile.
    view2131296868 = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_user_book_show, "method 'clickOnShowUser'");
    view2131296868.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickOnShowUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Book target = this.target;
    // Clearing target right after this check makes a second unbind throw rather than touch
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicDashMomentsSingleBookImage = null;
    target.dynamicDashMomentsSingleBookTitle = null;
    target.dynamicDashMomentsSingleBookAuthor = null;

    // Detaching the listener stops the view from keeping the card reachable.
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
