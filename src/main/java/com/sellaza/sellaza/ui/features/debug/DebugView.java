/*
 * Marker view contract for the debug screen, adding no methods beyond MeigicView.
 */
package com.sellaza.sellaza.ui.features.debug;

import org.webpartners.meigic.views.MeigicView;

interface DebugView extends MeigicView {

}
