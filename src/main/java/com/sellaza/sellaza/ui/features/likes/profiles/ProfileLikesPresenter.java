/*
 * Drives the profile likes screen. setup registers error handlers and requests the first page, and
 * further pages follow whenever the view calls downloadProfiles. Fav and love actions send the
 * opposite of the item's current state, then report the new state back at the same position. Every
 * failure goes through NetErrorResolver with the shared errors map.
 */
package com.sellaza.sellaza.ui.features.likes.profiles;

import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.DislikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.FavProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.LikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfileLikesUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UnfavProfileUseCase;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

class ProfileLikesPresenter extends MeigicPresenter<ProfileLikesView> {

    /**
     * Maps error keys to view reactions. NetErrorResolver picks a failure's handler from this map,
     * so setup fills it before starting any request.
     */
    private HashMap<String, Action1<String>> errors;

    /**
     * Number of the next page to request, starting at 1.
     */
    private int PAGE = 1;
    /**
     * Page size is sent as text, like the page number.
     */
    private String PAGE_SIZE = String.valueOf(20);

    ProfileLikesPresenter(ProfileLikesView view) {
        super(view);

        errors = new HashMap<>();
    }

    @Override
    public void destroy() {
        // nothing to do
    }

    @Override
    public void setup() {
        errors.put("network", (error) -> view.showNoNetworkError());
        errors.put("generic", (error) -> view.showGenericError());
        errors.put("payment", (error) -> view.showPaymentError());

        downloadProfiles();
    }

    void downloadProfiles() {
        // Only the first page shows the full loader; later pages loaded while scrolling appear
        // without it.
        if (PAGE == 1) {
            view.showLoading();
        }

        // Post-increment means the first call requests "1" and leaves PAGE at 2. A failed request
        // steps PAGE back so that page is requested again.
        new ObtainProfileLikesUseCase(String.valueOf(PAGE++), PAGE_SIZE).execute(
                (list) -> {
                    view.showResults((ArrayList<User>) list);
                    view.hideLoading();
                },
                (error) -> {
                    PAGE--;
                    view.hideLoading();
                    new NetErrorResolver(errors, error).execute();
                });
    }

    void sendFav(int userIdFav, boolean isFav, int position) {
        // isFav is the item's state before the tap. false sends a fav and, on success, marks the
        // item at position as fav; true sends an unfav and clears that mark.
        if (!isFav) {
            new FavProfileUseCase(userIdFav)
                    .execute(
                            (success) -> view.setFav(position, true),
                            (error) -> new NetErrorResolver(errors, error).execute());
        } else {
            new UnfavProfileUseCase(userIdFav)
                    .execute(
                            (success) -> view.setFav(position, false),
                            (error) -> new NetErrorResolver(errors, error).execute());
        }
    }

    void sendLove(int userIdLove, boolean isLove, int position) {
        // Same pattern as sendFav: isLove false sends a like and sets love on success, while true
        // sends a dislike and clears it.
        if (!isLove) {
            new LikeProfileUseCase(userIdLove)
                    .execute(
                            (success) -> view.setLove(position, true),
                            (error) -> new NetErrorResolver(errors, error).execute());
        } else {
            new DislikeProfileUseCase(userIdLove)
                    .execute(
                            (success) -> view.setLove(position, false),
                            (error) -> new NetErrorResolver(errors, error).execute());
        }
    }
}
