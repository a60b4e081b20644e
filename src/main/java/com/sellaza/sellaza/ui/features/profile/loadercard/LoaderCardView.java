/*
 * Callback the presenter uses to advance the loader card's color one step.
 */
package com.sellaza.sellaza.ui.features.profile.loadercard;

import org.webpartners.meigic.views.MeigicView;

public interface LoaderCardView extends MeigicView {
  void changeLoaderColor();
}
