/*
 * Binds a SummaryCard's widgets and click handlers from a source view, and clears them again. The
 * constructor looks up each required view by id and stores eight widgets in the target's fields.
 * It attaches debouncing click listeners to five views, and each listener forwards to one of the
 * target's click methods. Those five views are kept in private fields so that unbind can detach
 * their listeners. unbind may run only once per binding: it nulls the target's fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.profile.summarycard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class SummaryCard_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private SummaryCard target;

  /**
   * This and the following four fields hold the clickable views only so that unbind can remove
   * their listeners later.
   */
  private View view7f09020b;

  private View view7f09022e;

  private View view7f090259;

  private View view7f090238;

  private View view7f09025a;

  @UiThread
  public SummaryCard_ViewBinding(SummaryCard target) {
    // Uses the target itself as the view root, so SummaryCard must be a View for this call to
    // compile.
    this(target, target);
  }

  @UiThread
  public SummaryCard_ViewBinding(final SummaryCard target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.feature_profile_bookmark, "field 'bookmark' and method 'clickOnBookmark'");
    target.bookmark = Utils.castView(view, R.id.feature_profile_bookmark, "field 'bookmark'", ImageView.class);
    view7f09020b = view;
    // A debouncing listener suppresses rapid repeated clicks, so one tap reaches clickOnBookmark
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_profile_love, "field 'love' and method 'clickOnLove'");
    target.love = Utils.castView(view, R.id.feature_profile_love, "field 'love'", ImageView.class);
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLove();
      }
    });
    // These six text views are only stored on the target and get no listeners.
    target.profileFavouriteHeader = Utils.findRequiredViewAsType(source, R.id.feature_profile_favourite_header, "field 'profileFavouriteHeader'", TextView.class);
    target.profileFavouriteText = Utils.findRequiredViewAsType(source, R.id.feature_profile_favourite_text, "field 'profileFavouriteText'", TextView.class);
    target.profileMatchHeader = Utils.findRequiredViewAsType(source, R.id.feature_profile_match_header, "field 'profileMatchHeader'", TextView.class);
    target.profileMatchText = Utils.findRequiredViewAsType(source, R.id.feature_profile_match_text, "field 'profileMatchText'", TextView.class);
    target.profileChatHeader = Utils.findRequiredViewAsType(source, R.id.feature_profile_chat_header, "field 'profileChatHeader'", TextView.class);
    target.profileChatText = Utils.findRequiredViewAsType(source, R.id.feature_profile_chat_text, "field 'profileChatText'", TextView.class);
    // The close, more and dismiss views get click handlers but no target field, so they are held
    // only in this binding's own fields.
    view = Utils.findRequiredView(source, R.id.feature_profile_summarycard_close, "method 'clickOnClose'");
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnClose();
      }
    });
    // The view with id feature_profile_more triggers clickOnChat.
    view = Utils.findRequiredView(source, R.id.feature_profile_more, "method 'clickOnChat'");
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_profile_summarycard_dismiss, "method 'clickOnDismiss'");
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so a repeated unbind hits the guard above
    // instead of touching nulled views.
    this.target = null;

    target.bookmark = null;
    target.love = null;
    target.profileFavouriteHeader = null;
    target.profileFavouriteText = null;
    target.profileMatchHeader = null;
    target.profileMatchText = null;
    target.profileChatHeader = null;
    target.profileChatText = null;

    // Removing each listener drops the anonymous classes that reference the target, so the views
    // no longer keep it alive.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
  }
}
