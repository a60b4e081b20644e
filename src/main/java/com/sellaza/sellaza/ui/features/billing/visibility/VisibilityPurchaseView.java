/*
 * View type for the visibility screen that declares no callbacks beyond its base.
 */
package com.sellaza.sellaza.ui.features.billing.visibility;

import org.webpartners.meigic.views.MeigicView;

public interface VisibilityPurchaseView extends MeigicView {

}
