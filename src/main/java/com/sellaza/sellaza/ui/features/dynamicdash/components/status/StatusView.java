/*
 * Calls the status presenter makes back into its view: fill the pager with boxes, and remove the
 * pager's page listeners on destroy.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status;

import com.sellaza.sellaza.domain.models.dynamicdash.StatusBoxModel;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface StatusView extends MeigicView {

  void setupPager(List<StatusBoxModel> listBoxes);

  void cleanOnPageChangeListener();
}
