/*
 * Callback that the box presenter uses to draw a StatusBoxModel into its card.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status.box;

import com.sellaza.sellaza.domain.models.dynamicdash.StatusBoxModel;

import org.webpartners.meigic.views.MeigicView;

interface BoxView extends MeigicView {

  void configViewBox(StatusBoxModel statusBox);
}
