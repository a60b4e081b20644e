/*
 * Callbacks CloudPresenter uses to draw the cloud: the coloured title, and the tag list for the
 * adapter.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.cloud;

import com.sellaza.sellaza.domain.models.dynamicdash.TagModel;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

interface CloudView extends MeigicView {

    void showTitle(String title, String sectionTextColor);

    void setupAdapter(List<TagModel> tags);
}
