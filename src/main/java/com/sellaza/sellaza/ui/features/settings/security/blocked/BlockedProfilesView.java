/*
 * Screen operations that BlockedProfilesPresenter calls on its view; remove takes a grid position,
 * which the fragment maps to a user id.
 */
package com.sellaza.sellaza.ui.features.settings.security.blocked;

import com.sellaza.sellaza.domain.models.User;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

import retrofit.RetrofitError;

public interface BlockedProfilesView extends MeigicView {
    void showEmpty();
    void hideEmpty();

    void showLoading();
    void hideLoading();

    void showError(RetrofitError error);

    void showResults(ArrayList<User> users);

    void remove(int p);
    void refresh();
}
