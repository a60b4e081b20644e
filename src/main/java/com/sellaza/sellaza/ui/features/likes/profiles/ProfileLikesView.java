/*
 * Calls the presenter makes on the likes screen: adding a page of users, toggling the loader,
 * updating fav or love on the item at a given position, opening a chat, and showing an info
 * message or one of three error kinds.
 */
package com.sellaza.sellaza.ui.features.likes.profiles;

import com.sellaza.sellaza.domain.models.User;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

interface ProfileLikesView extends MeigicView {

    void showResults(ArrayList<User> items);

    void showLoading();

    void hideLoading();

    void openChatWith(int userId, String nickname);

    void setFav(int position, boolean favorite);

    void setLove(int position, boolean love);

    void showInfo(int textResId);
    void showGenericError();
    void showNoNetworkError();
    void showPaymentError();
}
