/*
 * Callbacks the chemistry presenter uses to append result pages, show or hide the loader, update
 * one grid item's fav or love state by position, open a chat, and show info or error messages.
 */
package com.sellaza.sellaza.ui.features.likes.chemistry;

import com.sellaza.sellaza.domain.models.User;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

interface ChemistryView extends MeigicView {

    void showResults(ArrayList<User> chemistries);

    void showLoading();

    void hideLoading();

    void openChatWith(int userId, String name);

    void setFav(int position, boolean status);

    void setLove(int position, boolean status);

    void showInfo(int text);

    void showInfo(String text);

    void showGenericError();

    void showNoNetworkError();

    void showPaymentError();

}
