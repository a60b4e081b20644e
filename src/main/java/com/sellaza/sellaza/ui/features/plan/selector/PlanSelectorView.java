/*
 * Contract through which PlanSelectorPresenter hands loaded types to PlanSelector and asks it for
 * the choice or teardown.
 */
package com.sellaza.sellaza.ui.features.plan.selector;

import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface PlanSelectorView extends MeigicView {
    void setTypeAdapter(ArrayList<Type> types);
    Type getSelectedType();
    void destroy();
}
