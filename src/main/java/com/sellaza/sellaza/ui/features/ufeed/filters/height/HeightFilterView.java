/*
 * Callbacks HeightFilterPresenter uses to report validation errors, clear or fill the height
 * fields, plus save() for collecting the result.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.height;

import org.webpartners.meigic.views.MeigicView;

public interface HeightFilterView extends MeigicView {

    void errorEmptyFields();
    void errorFormat();
    void errorMinHeight();
    void errorBetweenHeights();
    void errorMaxHeight();
    void resetMinHeight();
    void resetMaxHeight();
    void resetAll();
    HeightFilterViewModel save();

    void setMinHeightValue(String valueOf);

    void setMaxHeightValue(String valueOf);
}
