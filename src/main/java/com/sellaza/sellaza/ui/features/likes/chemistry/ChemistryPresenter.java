/*
 * Loads profiles page by page for the chemistry screen and sends favourite and like toggles,
 * reporting each outcome back through ChemistryView. setup fills the error routing map and then
 * starts the first download. Every failure is handed to NetErrorResolver with that map, whose
 * network, generic and payment entries call the matching view error methods. The page position
 * lives here, so each downloadProfiles call fetches the next page.
 */
package com.sellaza.sellaza.ui.features.likes.chemistry;

import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.usecases.profile.DislikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.FavProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.LikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfileChemistryUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UnfavProfileUseCase;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

class ChemistryPresenter extends MeigicPresenter<ChemistryView> {

    /**
     * Maps error kinds to view reactions. It must be filled before any request can fail, which is
     * why setup fills it before starting the first download.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    /**
     * Next page to request, starting at 1. PAGE_SIZE is fixed at twenty items and kept as a string
     * because the use case takes strings.
     */
    private int PAGE = 1;
    private String PAGE_SIZE = String.valueOf(20);

    ChemistryPresenter(ChemistryView view) {
        super(view);
    }

    @Override
    public void setup() {
        errors.put("network", (error) -> view.showNoNetworkError());
        errors.put("generic", (error) -> view.showGenericError());
        errors.put("payment", (error) -> view.showPaymentError());

        downloadProfiles();
    }

    void downloadProfiles() {
        // Only the first page shows the full loader; later pages load behind the grid that is
        // already filled.
        if (PAGE == 1) view.showLoading();

        // The post-increment sends the current page and advances the counter at once, before the
        // request completes and whether or not it succeeds. The first call asks for page 1 and
        // leaves PAGE at 2.
        new ObtainProfileChemistryUseCase(String.valueOf(PAGE++), PAGE_SIZE)
                .execute(
                        next -> {
                            // The raw cast needs the use case's result to be an ArrayList at
                            // runtime; anything else throws ClassCastException here.
                            view.showResults((ArrayList) next);
                            view.hideLoading();
                        }, error -> {
                            // The loader is hidden on failure too, so it does not stay up after a
                            // failed first page.
                            view.hideLoading();
                            new NetErrorResolver(errors, error).execute();
                        }
                );
    }

    void sendFav(int userId, boolean isFav, int position) {
        // isFav is the item's current state. A profile not yet favourited gets a fav request and
        // is set to true on success; otherwise an unfav request sets it to false. The view is
        // untouched until the server answers.
        if (!isFav) {
            new FavProfileUseCase(userId)
                    .execute(
                            next -> view.setFav(position, true),
                            error -> new NetErrorResolver(errors, error).execute()
                    );
        } else {
            new UnfavProfileUseCase(userId)
                    .execute(
                            next -> view.setFav(position, false),
                            error -> new NetErrorResolver(errors, error).execute()
                    );
        }
    }

    void sendLove(int userId, boolean isLoved, int position) {
        // Same toggle for likes: an unliked profile gets a like and a liked one a dislike. The
        // item at that position is updated only on success.
        if (!isLoved) {
            new LikeProfileUseCase(userId)
                    .execute(
                            next -> view.setLove(position, true),
                            error -> new NetErrorResolver(errors, error).execute()
                    );
        } else {
            new DislikeProfileUseCase(userId)
                    .execute(
                            next -> view.setLove(position, false),
                            error -> new NetErrorResolver(errors, error).execute()
                    );
        }
    }

    @Override
    public void destroy() {}

}
