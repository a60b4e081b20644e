/*
 * The calls CheckinPresenter makes to push a check-in moment's profile, venue name, address and
 * map position into its view.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.checkin;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

interface CheckinView extends MeigicView {
    void showProfile(User user);
    void setLocationName(String name);
    void setAddress(String address);
    void setMap(double latitude, double longitude);
}
