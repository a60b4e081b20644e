/*
 * View contract for Photo; adds nothing to MeigicView.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.photo;

import org.webpartners.meigic.views.MeigicView;

public interface PhotoView extends MeigicView{
}
