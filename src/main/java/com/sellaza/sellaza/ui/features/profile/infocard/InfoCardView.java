/*
 * Lists the calls the presenter makes on the info card: fill the header, the list (summary or
 * full), the love state and the menu actions, switch edit features, and show info or error
 * messages. InfoCard implements it.
 */
package com.sellaza.sellaza.ui.features.profile.infocard;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.ObjectPair;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface InfoCardView extends MeigicView {


    void setUser(User user);

    void showLove(boolean likesMe, boolean ilike);


    void showResumeTypes(List<ObjectPair> types);

    void showTypes(List<ObjectPair> types);

    void showProfileHeader(User user);

    void addActions(User user);

    void showInfo(String status);

    void enableEditFeatures();

    void disableEditFeatures();

    void showError(int res);
}
