/*
 * setup asks TypeFilterUseCase for types filtered by "PLAN", ignores the first callback's value
 * and prints errors; the last callback clears every type's selected flag before handing the list
 * to the view.
 */
package com.sellaza.sellaza.ui.features.plan.selector;

import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class PlanSelectorPresenter extends MeigicPresenter<PlanSelectorView> {

    public PlanSelectorPresenter(PlanSelectorView view) {
        super(view);
    }

    @Override
    public void setup() {
        TypeFilterUseCase tfUseCase = new TypeFilterUseCase("PLAN");
        tfUseCase.execute(data -> {}, Throwable::printStackTrace, types -> {
            for (Type t : types) {
                t.selected = false;
            }

            view.setTypeAdapter(types);
        });
    }

    @Override
    public void destroy() {
        view.destroy();
    }
}
