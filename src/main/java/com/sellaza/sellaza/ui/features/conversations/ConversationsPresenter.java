/*
 * Presenter for the conversations list: it loads conversations page by page in a chosen sort
 * order, runs fav, unfav, block and archive actions, and forwards live match and chat-message
 * notifications to the view. setup must run before any loading, because it fills the error
 * handlers and subscribes the two notification listeners; destroy removes those same listeners.
 * Paging state (page, next, callInProgress and a pending-scroll flag) is shared by
 * downloadConversations, setCallInProgress and setEndlessScrollListRecommendations. A later page
 * is fetched only when a scroll request meets an idle call and a non-empty next token.
 */
package com.sellaza.sellaza.ui.features.conversations;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.NewMessage;
import com.sellaza.sellaza.domain.usecases.conversation.ArchiveConversationUseCase;
import com.sellaza.sellaza.domain.usecases.conversation.FavConversationUseCase;
import com.sellaza.sellaza.domain.usecases.conversation.ObtainConversationsUseCase;
import com.sellaza.sellaza.domain.usecases.conversation.UnfavConversationUseCase;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class ConversationsPresenter extends MeigicPresenter<ConversationsView> {

    public final int REQUEST_FOR_CHAT_FILTERS = 100;

    /**
     * Handlers keyed by error kind, handed to NetErrorResolver for every failed call.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();
    private boolean isSpammer;

    public ConversationsPresenter(ConversationsView view) {
        super(view);
    }

    @Override
    public void setup() {
        errors.put("unknown", s -> view.showError(s));
        errors.put("network", s -> view.showNetworkError());
        NotificationCenter.get().broadcastDefaultNotification();
        NotificationCenter.get().subscribeToPusherMatch(onMatch);
        NotificationCenter.get().subscribeToPusherChatMessage(onMessage);
        view.setCurrentConversationsState();
        view.setupList();
        view.showLoading();
    }

    @Override
    public void destroy() {
        NotificationCenter.get().unsubscribeToPusherMatch(onMatch);
        NotificationCenter.get().unsubscribeToPusherChatMessage(onMessage);
    }

    /**
     * Maps the stored sort preference 0 to 5 to the sort name sent with the request; -1 or any
     * other value gives an empty string.
     */
    private String getSorting() {
        int sorting = Preferences.loadInt(Preferences.CHAT_SORT_PREF);
        if (sorting != -1) {
            if (sorting == 0) {
                return "date";
            } else if (sorting == 1) {
                return "online";
            } else if (sorting == 2) {
                return "match";
            } else if (sorting == 3) {
                return "distance";
            } else if (sorting == 4) {
                return "affinity";
            } else if (sorting == 5) {
                return "inbox-favourite";
            }
        }
        return "";
    }

    /**
     * Resets paging to the first page and empties the list, so the next downloadConversations
     * starts over.
     */
    public void clear() {
        resetInitialsVariablesValues();
        view.removeAll();
    }

    private final int PAGE_SIZE = 30;

    private String next = null;
    private boolean callInProgress = false;
    private boolean endlessScrollListRecommendations = false;
    private int page = 1;

    private void resetInitialsVariablesValues() {
        page = 1;
        next = null;
        callInProgress = false;
        endlessScrollListRecommendations = false;
    }

    /**
     * next starts as null, so the first page has to be requested by calling this directly; the
     * scroll methods cannot start it.
     */
    public void downloadConversations() {
        callInProgress = true;

        if (page > 1) {
            view.showFooter();
        }

        // The post-increment sends the current page and then advances it, so after the first
        // request page is 2.
        new ObtainConversationsUseCase(PAGE_SIZE, page++, getSorting())
                .execute(conversations -> {
                    view.showResults(conversations.conversations);
                    view.hideFooter();
                    view.hideLoading();
                    view.hideErrorLoadData();
                    setNext(conversations.next);
                    setCallInProgress(false);
                }, e -> {
                    view.hideFooter();
                    view.hideLoading();
                    // page has already advanced, so page - 1 is the page that failed: a failed
                    // first request reports 1.
                    view.showErrorLoadData(page - 1);
                    // Clearing next stops further scroll-driven paging until clear resets the
                    // state.
                    setNext(null);
                    setCallInProgress(false);
                    new NetErrorResolver(errors, e).execute();
                });
    }

    public void fav(int conversationId, final int position) {
        new FavConversationUseCase(conversationId)
                .execute(s -> view.setFav(position),
                        e -> new NetErrorResolver(errors, e).execute());
    }

    public void unfav(int conversationiId, final int position) {
        new UnfavConversationUseCase(conversationiId)
                .execute(s -> view.setUnFav(position),
                        e -> new NetErrorResolver(errors, e).execute());
    }

    /**
     * Blocks the user rather than deleting the conversation; on success the row at position is
     * removed, as archive also does.
     */
    public void delete(int userId, final int position) {
        new BlockProfileUseCase(userId)
                .execute(s -> view.setDelete(position),
                        e -> new NetErrorResolver(errors, e).execute());
    }

    public void setSpammerStatus(boolean isSpammer) {
        this.isSpammer = isSpammer;
    }

    public boolean hasSpammerStatus() {
        return isSpammer;
    }

    public void archive(Integer conversationId, final int position) {
        new ArchiveConversationUseCase(conversationId)
                .execute(s -> view.setDelete(position),
                        e -> new NetErrorResolver(errors, e).execute());
    }

    public int getUserId() {
        return SellazaApplication.getDataStoreMediator().getUserId();
    }

    public void setNext(String next) {
        this.next = next;
    }

    /**
     * Ending a call starts the next page at once if a scroll request arrived while it was running
     * and the server returned a non-empty next token.
     */
    public void setCallInProgress(boolean callInProgress) {
        this.callInProgress = callInProgress;
        if (!callInProgress && endlessScrollListRecommendations && next != null && !next.isEmpty()) {
            endlessScrollListRecommendations = false;
            downloadConversations();
        }
    }

    /**
     * If a call is running or no next token exists yet, the flag stays set and setCallInProgress
     * acts on it later; it is cleared before each download so one scroll fetches one page.
     */
    public void setEndlessScrollListRecommendations(boolean endlessScrollListRecommendations) {
        this.endlessScrollListRecommendations = endlessScrollListRecommendations;
        if (endlessScrollListRecommendations && !callInProgress && next != null && !next.isEmpty()) {
            this.endlessScrollListRecommendations = false;
            downloadConversations();
        }
    }

    // NOTIFICATIONS

    private final Action1<Match> onMatch = match -> {
        view.onMatchNotification(match);
    };

    private final Action1<NewMessage> onMessage = message -> {
        view.onMessageNotification(message);
    };
}
