/*
 * Presenter for the debug screen; setup and destroy do nothing, since the activity handles every
 * action itself.
 */
package com.sellaza.sellaza.ui.features.debug;

import org.webpartners.meigic.presenters.MeigicPresenter;

class DebugPresenter extends MeigicPresenter<DebugView> {

  DebugPresenter(DebugView view) {
    super(view);
  }

  @Override
  public void setup() {

  }

  @Override
  public void destroy() {

  }
}
