/*
 * Screen callbacks the filter presenter uses: build the list adapter and return the filter.
 */
package com.sellaza.sellaza.ui.features.recommendations.filter;

import com.sellaza.sellaza.domain.models.NotificationFilter;

import org.webpartners.meigic.views.MeigicView;

public interface FilterView extends MeigicView {
	void setupAdapter();

	NotificationFilter getFilter();
}
