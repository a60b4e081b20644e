/*
 * Holds one box's StatusBoxModel, passes it to the view on setup and answers the click handler's
 * type query. setStatusBox must come first, because both setup and getStatusBoxType read the
 * stored model.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status.box;

import com.sellaza.sellaza.domain.models.dynamicdash.StatusBoxModel;

import org.webpartners.meigic.presenters.MeigicPresenter;

class BoxPresenter extends MeigicPresenter<BoxView> {

  private StatusBoxModel statusBox;

  BoxPresenter(BoxView view) {
    super(view);
  }

  @Override public void setup() {
    view.configViewBox(statusBox);
  }

  @Override public void destroy() {

  }

  void setStatusBox(StatusBoxModel statusBox) {
    this.statusBox = statusBox;
  }

  StatusBoxModel.TypeContent getStatusBoxType(){
    return statusBox.type;
  }
}
