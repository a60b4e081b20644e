/*
 * A single display call: show the title in the given color string.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.share;

import org.webpartners.meigic.views.MeigicView;

interface ShareView extends MeigicView {
    void showTitle(String title, String textColor);
}
