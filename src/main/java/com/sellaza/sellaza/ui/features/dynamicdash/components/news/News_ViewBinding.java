/*
 * Fills the News view's title, pager and indicator fields by looking up their ids inside a source
 * view, and clears them again on unbind.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.viewpagerindicator.CirclePageIndicator;

public class News_ViewBinding implements Unbinder {
  private News target;

  @UiThread
  public News_ViewBinding(News target) {
    // Uses the News view itself as the root to search in.
    this(target, target);
  }

  @UiThread
  public News_ViewBinding(News target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view found has another type, and
    // the error message names the field.
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_news_title, "field 'newsTitle'", TextView.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_news_pager, "field 'newsPager'", ViewPager.class);
    target.newIndicator = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_news_pager_indicator, "field 'newIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    News target = this.target;
    // A second unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.newsPager = null;
    target.newIndicator = null;
  }
}
