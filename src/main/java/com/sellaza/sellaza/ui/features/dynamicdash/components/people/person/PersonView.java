/*
 * The calls PersonPresenter makes to fill a Person card. A distance of zero or less means the
 * distance is hidden.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people.person;

import org.webpartners.meigic.views.MeigicView;

interface PersonView extends MeigicView {
    void setImage(String photoUrl, int gender);

    void showPhoto(String photoUrl);

    void setOnlineStatus(boolean online);

    void setName(String nickname);

    void setAgeAndCity(String age, String city, float userLocationDistance);
}
