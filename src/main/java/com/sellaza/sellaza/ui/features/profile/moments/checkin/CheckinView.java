/*
 * Callbacks that CheckinPresenter uses to push check-in content into its view, added to the shared
 * moment callbacks.
 */
package com.sellaza.sellaza.ui.features.profile.moments.checkin;

import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface CheckinView extends MomentView {

    void showHashtags(String tags);
    void showText(String text);
    void showLike(boolean like);
    void setLocationName(String name);
    void setAddress(String address);
    void setMap(double lat, double lng);
    void hideText();
    void hideHashtags();

}
