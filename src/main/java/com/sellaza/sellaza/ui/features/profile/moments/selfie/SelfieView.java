/*
 * Declares the calls a selfie moment screen must accept: setters for the user, image, moment and
 * profile details, and handlers for the love, profile, overflow and chat actions. It also has
 * methods that show errors and that show or hide the free-chat badge, hashtags, moments counter
 * and menu.
 */
package com.sellaza.sellaza.ui.features.profile.moments.selfie;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

public interface SelfieView extends MeigicView {

    void setUser(User user);

    void setImage(String name, int itemCount);

    void setMoment(Moment moment);

    void setName(String name);

    void setVerified(boolean verified);

    void setOnlineStatus(boolean statusOnline);

    /**
     * distance is a boxed Float, so callers may pass null.
     */
    void setAgeAndCity(String age, String city, Float distance);

    void setHashtags(String hashtags);

    void eventLove(int momentId);

    void eventProfile();

    void eventOverflow();

    void clickOnChat();

    void destroy();

    void refresh();

    void loadAdmob(boolean loadAdmob);

    void showMomentsCounter(int moments);


    void showNoNetworkError();

    void showGenericError();

    void showPaymentError();

    void hideFreeChatBadge();

    void showFreeChatBadge();
    void hideHashtags();

    void hideMomentsCounter();

    void hideMenu();
}
