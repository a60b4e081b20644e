/*
 * Contract the feed presenter uses to drive its screen: list filling and clearing, item updates
 * and removals, loading, footer, empty and error states, and opening the profiles screen.
 */
package com.sellaza.sellaza.ui.features.ufeed;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.NotificationUfeedModel;
import com.sellaza.sellaza.domain.models.User;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

interface UnifiedFeedView extends MeigicView, NotificationCenter.MatchNotification {

    void fillList(List<Moment> ufeedModel);

    void showEmpty();

    void hideLoading();

    void showFooter();

    void hideFooter();

    /**
     * The presenter uses this to choose between the footer spinner and the full loader, and to
     * decide whether to show the empty state.
     */
    boolean isListEmpty();

    void setupList();

    void clearList();

    void updateListItem(User user);

    /**
     * The presenter passes -1 as momentId to remove every moment by the user.
     */
    void removeItem(int momentId, int userId);

    void removeItemList(int momentId, int userId);

    void showLoading();

    void showErrorLoadData();

    void hideErrorLoadData();

    void openProfiles();

    void showGenericError();

    void showNoNetworkError();

    void fillListNotifications(List<NotificationUfeedModel> notifications);

    void deleteNotificationsUfeed();
}
