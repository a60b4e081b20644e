/*
 * Contract between PlanDatePresenter and PlanDate: the four click handlers, the current selection
 * and the completion callback.
 */
package com.sellaza.sellaza.ui.features.plan.date;

import com.sellaza.sellaza.domain.models.SelectedOption;

import org.webpartners.meigic.views.MeigicView;

public interface PlanDateView extends MeigicView {
    void today();
    void any();
    void weekend();
    void fixed();

    SelectedOption getSelectedOption();
    void callSelectAction();
}
