/*
 * Binds a Selfie's view fields to views found by id under a source view, and wires three debounced
 * click handlers to its love, overflow and chat methods. The constructor does every lookup and
 * assignment up front. unbind later nulls the same fields and detaches the listeners. The three
 * stored click views are kept so that unbind can reach them again. unbind may run only once per
 * binding, because a second call finds the target already cleared and throws.
 */
package com.sellaza.sellaza.ui.features.profile.moments.selfie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Selfie_ViewBinding implements Unbinder {
  private Selfie target;

  private View view7f090309;

  private View view7f09030a;

  private View view7f09030b;

  @UiThread
  public Selfie_ViewBinding(Selfie target) {
    // With one argument, the target itself is the root searched for child views.
    this(target, target);
  }

  @UiThread
  public Selfie_ViewBinding(final Selfie target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has the wrong
    // class, so a layout missing any of these ids fails here rather than later.
    target.freeChatParent = Utils.findRequiredViewAsType(source, R.id.free_chat_parent, "field 'freeChatParent'", LinearLayout.class);
    target.freeChat = Utils.findRequiredViewAsType(source, R.id.free_chat, "field 'freeChat'", ImageView.class);
    target.freeChatText = Utils.findRequiredViewAsType(source, R.id.free_chat_text, "field 'freeChatText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.selfie_image, "field 'image'", ImageView.class);
    target.hashtags = Utils.findRequiredViewAsType(source, R.id.selfie_hashtags, "field 'hashtags'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.selfie_name, "field 'name'", TextView.class);
    target.online = Utils.findRequiredView(source, R.id.selfie_online, "field 'online'");
    target.city = Utils.findRequiredViewAsType(source, R.id.selfie_city, "field 'city'", TextView.class);
    target.timeFav = Utils.findRequiredViewAsType(source, R.id.time_moment, "field 'timeFav'", LinearLayout.class);
    target.momentMenu = Utils.findRequiredViewAsType(source, R.id.menu_moment, "field 'momentMenu'", LinearLayout.class);
    // One lookup fills the loveIcon field and attaches the love click handler.
    view = Utils.findRequiredView(source, R.id.moments_menu_love, "field 'loveIcon' and method 'clickOnLove'");
    target.loveIcon = Utils.castView(view, R.id.moments_menu_love, "field 'loveIcon'", ImageView.class);
    view7f090309 = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a rapid
    // double tap calls clickOnLove once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLove();
      }
    });
    target.profileArea = Utils.findRequiredView(source, R.id.profile_area, "field 'profileArea'");
    target.momentsCounter = Utils.findRequiredViewAsType(source, R.id.selfie_moments, "field 'momentsCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moments_menu_more, "method 'eventOverflow'");
    view7f09030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventOverflow();
      }
    });
    view = Utils.findRequiredView(source, R.id.moments_menu_talk, "method 'clickOnChat'");
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Selfie target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means a repeated unbind hits the check above instead of
    // nulling the fields a second time.
    this.target = null;

    target.freeChatParent = null;
    target.freeChat = null;
    target.freeChatText = null;
    target.image = null;
    target.hashtags = null;
    target.name = null;
    target.online = null;
    target.city = null;
    target.timeFav = null;
    target.momentMenu = null;
    target.loveIcon = null;
    target.profileArea = null;
    target.momentsCounter = null;

    // Each anonymous listener holds the target, so removing the listeners stops the views from
    // keeping the Selfie reachable.
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
