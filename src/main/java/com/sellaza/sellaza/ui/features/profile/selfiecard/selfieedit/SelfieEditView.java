/*
 * A view contract with no methods, used as the presenter's view type.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit;

import org.webpartners.meigic.views.MeigicView;

public interface SelfieEditView extends MeigicView {
}
