/*
 * Loads the blocked users on setup and unblocks one on request, steering the view through loader,
 * empty state, results and errors. Both flows show the loader first and hide it on completion or
 * on failure. Only RetrofitError failures reach showError; any other failure just hides the
 * loader.
 */
package com.sellaza.sellaza.ui.features.settings.security.blocked;

import com.sellaza.sellaza.domain.usecases.profile.ObtainBlockProfilesUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UnblockProfileUseCase;
import com.sellaza.sellaza.events.SelectedProfile;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import retrofit.RetrofitError;

public class BlockedProfilesPresenter extends MeigicPresenter<BlockedProfilesView> {

    public BlockedProfilesPresenter(BlockedProfilesView view) {
        super(view);
    }

    @Override
    public void setup() {
        downloadProfiles();
    }

    private void downloadProfiles() {
        view.showLoading();

        final HashMap<String, String> query = new HashMap<>();
        query.put("page", "1");
        // Page 1 with Integer.MAX_VALUE as the page size asks for the whole list in one request.
        query.put("page_size", String.valueOf(Integer.MAX_VALUE));

        new ObtainBlockProfilesUseCase(query).execute(
            () -> view.hideLoading(),
            results -> {
                if(results.size() == 0) view.showEmpty();
                else {
                    view.hideEmpty();
                    // A copy is passed because the adapter keeps the list it is given and later
                    // removes entries from it.
                    view.showResults(new ArrayList<>(results));
                }
            },
            (e) -> {
                view.hideLoading();
                if(e instanceof RetrofitError) view.showError((RetrofitError)e);
            }
        );
    }

    public void unBlockProfile(SelectedProfile profile) {
        view.showLoading();

        new UnblockProfileUseCase(profile.userId).execute(
            o -> {
                // The card is removed only after the unblock call succeeds, so a failed unblock
                // leaves the card in the grid.
                view.remove(profile.position);
                view.refresh();
                view.hideLoading();
            },
            (e) -> {
                view.hideLoading();
                if(e instanceof RetrofitError) view.showError((RetrofitError)e);
            }
        );
    }

    @Override
    public void destroy() {}
}
