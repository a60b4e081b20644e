/*
 * Fills the Post view's title and content fields by looking up their ids within a source view, and
 * sets them to null on unbind.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Post_ViewBinding implements Unbinder {
  private Post target;

  @UiThread
  public Post_ViewBinding(Post target) {
    this(target, target);
  }

  @UiThread
  public Post_ViewBinding(Post target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_post_title, "field 'postTitle'", TextView.class);
    target.newsContent = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_news_content, "field 'newsContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Post target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postTitle = null;
    target.newsContent = null;
  }
}
