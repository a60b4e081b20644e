/*
 * Marker view contract for the landing screen; it adds no methods to MeigicView.
 */
package com.sellaza.sellaza.ui.features.landing;

import org.webpartners.meigic.views.MeigicView;

public interface LandingView extends MeigicView {
}
