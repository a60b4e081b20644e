/*
 * Keeps one SelectedOption for the date selector, setting its option code from 0 to 3 as the view
 * reports clicks and calling the view back once a choice is complete.
 */
package com.sellaza.sellaza.ui.features.plan.date;

import com.sellaza.sellaza.domain.models.SelectedOption;

import java.util.Date;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class PlanDatePresenter extends MeigicPresenter<PlanDateView> {

    /**
     * Starts at -1, a code that none of the select methods set, so it marks that nothing has been
     * chosen yet.
     */
    private SelectedOption selectedOption = new SelectedOption(-1);

    public PlanDatePresenter(PlanDateView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    public void selectToday() {
        selectedOption.option = 0;
        view.callSelectAction();
    }

    public void selectAny() {
        selectedOption.option = 1;
        view.callSelectAction();
    }

    public void selectWeekend() {
        selectedOption.option = 2;
        view.callSelectAction();
    }

    /**
     * Does not call back; the choice completes in setFixedDate. A date from an earlier fixed pick
     * stays in place until a new one arrives.
     */
    public void selectFixed() {
        selectedOption.option = 3;
    }

    public void setFixedDate(Date date) {
        selectedOption.date = date;
        view.callSelectAction();
    }

    /**
     * Returns the live instance, which later selections keep changing, or null while fixed has no
     * date yet.
     */
    public SelectedOption getSelectedOption() {
        return selectedOption.option == 3 && selectedOption.date == null ? null : selectedOption;
    }

    @Override
    public void destroy() {

    }
}
