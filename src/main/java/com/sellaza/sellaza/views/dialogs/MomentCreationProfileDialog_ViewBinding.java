/*
 * Generated ButterKnife binding that finds the profile dialog's nine clickable views and gives
 * each a debouncing listener: seven call the matching create method and two only close. Each view
 * is kept in a field so unbind can remove its listener; the dialog itself receives no bound
 * fields.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentCreationProfileDialog_ViewBinding implements Unbinder {
  private MomentCreationProfileDialog target;

  private View selfieView;

  private View bookView;

  private View spotifyView;

  private View audioView;

  private View mediaView;

  private View positionView;

  private View planView;

  private View sellazaView;

  private View bottomBarView;

  /**
   * Each lookup is required, so a layout missing any of the nine ids throws here, naming the
   * method in the message.
   */
  @UiThread
  public MomentCreationProfileDialog_ViewBinding(MomentCreationProfileDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_moment_selfie, "method 'createSelfie'");
    selfieView = view;
    // Debouncing drops taps that arrive before its shared enable flag is re-posted on the main
    // thread, so a fast double tap does not start Uploader twice from one burst.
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
    // The sellaza view and the bottom bar call close-only methods, so they share the create items'
    // debouncing without launching anything.
    view = Utils.findRequiredView(source, R.id.dialog_moment_sellaza, "method 'heartClose'");
    sellazaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heartClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_moment_bottom_bar, "method 'bottomBarClose'");
    bottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomBarClose();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; target is cleared without a local copy because no dialog fields need
    // resetting.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class's reference to the dialog along with the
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
    // The two close-only views are released the same way as the create items.
    sellazaView.setOnClickListener(null);
    sellazaView = null;
    bottomBarView.setOnClickListener(null);
    bottomBarView = null;
  }
}
