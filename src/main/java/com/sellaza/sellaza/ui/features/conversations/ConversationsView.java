/*
 * Operations the conversations presenter calls on its screen: list setup, loading and footer
 * indicators, load errors, row updates by position, and error messages, along with the match and
 * message notification callbacks it inherits.
 */
package com.sellaza.sellaza.ui.features.conversations;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.ConversationModel;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface ConversationsView extends MeigicView,
        NotificationCenter.MatchNotification,
        NotificationCenter.MessageNotification {

    void setupList();

    void setCurrentConversationsState();

    void showLoading();

    void hideLoading();

    /**
     * page is the page number whose request failed.
     */
    void showErrorLoadData(int page);

    void hideErrorLoadData();

    void setFav(int position);

    void setUnFav(int position);

    /**
     * Used after both a block and an archive succeed.
     */
    void setDelete(int position);

    void showFooter();

    void hideFooter();

    void showResults(List<ConversationModel> conversationModels);

    void showEmptyView();

    void hideEmptyView();

    void showNetworkError();

    void showGenericError();

    void showError(String message);

    void removeAll();
}
