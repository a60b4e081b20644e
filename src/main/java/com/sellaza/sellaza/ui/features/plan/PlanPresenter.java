/*
 * Holds the choices made in the plan flow and moves the PlanView between steps according to the
 * type of panel it is given. A selector panel with a chosen type leads to the date panel, a date
 * panel with a chosen option leads to the venue list, and any other panel, including null,
 * finishes the flow. Going back goes from date to selector, from selector to close, and from
 * anything else to date.
 */
package com.sellaza.sellaza.ui.features.plan;

import com.sellaza.sellaza.domain.models.SelectedOption;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.ui.features.plan.date.PlanDateView;
import com.sellaza.sellaza.ui.features.plan.selector.PlanSelectorView;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class PlanPresenter extends MeigicPresenter<PlanView> {

    /**
     * Set when Done is pressed on the selector; it stays null until a type is chosen.
     */
    private Type selectedType;
    /**
     * Set when Done is pressed on the date panel.
     */
    private SelectedOption selectedOption;

    public PlanPresenter(PlanView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    @Override
    public void destroy() {

    }

    public void goNextView(Object panelView) {
        if (panelView instanceof PlanSelectorView) {
            selectedType = ((PlanSelectorView) panelView).getSelectedType();
            // A null selection means nothing was chosen, so the flow stays on the selector.
            if (selectedType != null) {
                view.hideContinue();
                view.openPlanDate();
            }
        }
        else {
            if (panelView instanceof PlanDateView) {
                selectedOption = ((PlanDateView) panelView).getSelectedOption();
                if (selectedOption != null) {
                    view.hideContinue();
                    view.openVenueList();
                }
            }
            else {
                // Reached when the panel is null, which happens while the venue list is shown.
                view.finishProcess();
            }
        }
    }

    public void goPrevView(Object panelView) {
        if (panelView instanceof PlanSelectorView) {
            view.close();
        }
        else {
            if (panelView instanceof PlanDateView) {
                view.openPlanSelector();
            }
            else {
                // From the venue list, whose panel is null, Back returns to the date panel.
                view.openPlanDate();
            }
        }
    }

    /**
     * Read by the activity when it builds the venue list arguments.
     */
    public Type getType() {
        return selectedType;
    }

    public SelectedOption getOption() {
        return selectedOption;
    }
}
