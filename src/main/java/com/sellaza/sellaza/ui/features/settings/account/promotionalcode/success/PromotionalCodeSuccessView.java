/*
 * Empty view contract the success fragment implements for its presenter.
 */
package com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success;

import org.webpartners.meigic.views.MeigicView;

public interface PromotionalCodeSuccessView extends MeigicView {
}
