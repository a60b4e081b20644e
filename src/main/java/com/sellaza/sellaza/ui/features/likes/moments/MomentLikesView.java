/*
 * Callbacks MomentLikesPresenter uses to show pages, loading state and load errors.
 */
package com.sellaza.sellaza.ui.features.likes.moments;

import com.sellaza.sellaza.domain.models.Moment;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface MomentLikesView extends MeigicView {

    void showError(Throwable e);

    void showLoading();

    void hideLoading();

    void showResults(List<Moment> content);

}
