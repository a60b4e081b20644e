/*
 * Callbacks AgeFilterPresenter uses to report errors and to clear or fill the fields, plus save
 * for the owner.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.age;

import org.webpartners.meigic.views.MeigicView;

public interface AgeFilterView extends MeigicView {

    void errorEmptyFields();

    void errorFormat();

    void errorMinAge();

    void errorMaxAge();

    void resetMinAge();

    void resetMaxAge();

    void resetAll();

    AgeFilterViewModel save();

    void setMinAgeValue(String age);

    void setMaxAgeValue(String age);
}
