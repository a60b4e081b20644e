/*
 * Fetches liked moments page by page for MomentLikesView, starting in setup and continuing each
 * time downloadMoments is called.
 */
package com.sellaza.sellaza.ui.features.likes.moments;

import com.sellaza.sellaza.domain.usecases.moment.ObtainMomentLikes;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class MomentLikesPresenter extends MeigicPresenter<MomentLikesView> {

    private int PAGE = 1;
    private String PAGE_SIZE = String.valueOf(20);

    public MomentLikesPresenter(MomentLikesView view) {
        super(view);
    }

    @Override
    public void setup() {
        downloadMoments();
    }

    @Override
    public void destroy() {

    }

    public void downloadMoments() {
        // The full loader shows only for the first page. PAGE advances on every call, whether the
        // request succeeds or fails, so requests go page 1, then 2, and so on.
        if (PAGE == 1) view.showLoading();

        new ObtainMomentLikes(String.valueOf(PAGE++), PAGE_SIZE)
                .execute(
                        next -> {
                            view.showResults(next);
                            view.hideLoading();
                        },
                        error -> {
                            view.hideLoading();
                            // The loader is hidden before any error is shown, and a null error is
                            // not passed on.
                            if (error != null) view.showError(error);
                        }
                );
    }

}
