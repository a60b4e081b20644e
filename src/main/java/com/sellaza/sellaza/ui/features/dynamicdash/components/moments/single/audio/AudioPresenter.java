/*
 * Holds the moment for an Audio card and supplies its id, preview URL and type value. Each falls
 * back to -1 or an empty string when the moment or any field on the way is null. Setting the
 * moment immediately asks the view to refresh its player state, and destroy stops playback.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.audio;

import com.sellaza.sellaza.domain.models.Moment;

import org.webpartners.meigic.presenters.MeigicPresenter;

class AudioPresenter extends MeigicPresenter<AudioView> {

  private Moment moment;

  public AudioPresenter(AudioView view) {
    super(view);
  }

  @Override
  public void setup() {
  }

  @Override
  public void destroy() {
    view.stopPlaying();
  }

  public void setMoment(Moment moment) {
    this.moment = moment;
    view.updateProgressIconAnimationPlayPause();
  }

  public int getMomentId() {
    return moment != null && moment.id != null ? moment.id : -1;
  }

  public String getPreviewUrl() {
    return moment != null && moment.file != null && moment.file.file != null ? moment.file.file : "";
  }

  public String getMomentTypeValue() {
    return moment != null && moment.type != null && moment.type.value != null ? moment.type.value : "";
  }

  /**
   * Reads moment.userId without a null check, so it needs setMoment to have run first.
   */
  public int getUserId() {
    return moment.userId;
  }
}
