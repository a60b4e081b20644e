/*
 * Generated ButterKnife binding that finds the menu's seven item views and gives each a debouncing
 * click listener calling the matching create method on the fragment. The views are held only so
 * unbind can remove those listeners; the fragment gets no bound fields.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentCreationMenuDialog_ViewBinding implements Unbinder {
  private MomentCreationMenuDialog target;

  private View selfieView;

  private View bookView;

  private View spotifyView;

  private View audioView;

  private View mediaView;

  private View positionView;

  private View planView;

  /**
   * Every view is required, so a layout missing any of the seven ids throws here with the quoted
   * member name in the message.
   */
  @UiThread
  public MomentCreationMenuDialog_ViewBinding(MomentCreationMenuDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_moment_selfie, "method 'createSelfie'");
    selfieView = view;
    // Debouncing drops taps that arrive before its shared enable flag is re-posted on the main
    // thread, so a fast double tap on an item does not start Uploader twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSelfie();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_moment_book, "method 'createBook'");
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createBook();
      }
    });
    // The music id is wired to createSpotify, which sends type code 3.
    view = Utils.findRequiredView(source, R.id.dialog_moment_music, "method 'createSpotify'");
    spotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSpotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_moment_audio, "method 'createAudio'");
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_moment_media, "method 'createMedia'");
    mediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_moment_position, "method 'createPosition'");
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_moment_plan, "method 'createPlan'");
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPlan();
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the other bindings, target is cleared without a local copy because no fragment fields
    // need resetting.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's reference to the fragment along with the
    // view reference.
    selfieView.setOnClickListener(null);
    selfieView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    spotifyView.setOnClickListener(null);
    spotifyView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    mediaView.setOnClickListener(null);
    mediaView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    planView.setOnClickListener(null);
    planView = null;
  }
}
