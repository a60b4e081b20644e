/*
 * Callbacks AudioPresenter uses to stop playback and refresh the card's player state.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.audio;

import org.webpartners.meigic.views.MeigicView;

interface AudioView extends MeigicView {
  void stopPlaying();

  void updateProgressIconAnimationPlayPause();
}
