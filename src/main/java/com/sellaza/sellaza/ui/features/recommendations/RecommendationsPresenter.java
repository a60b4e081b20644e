/*
 * Drives the recommendations screen: loads pages of RecommendationModel through
 * ObtainRecommendations, accumulates them, and switches the view between loading, empty, results
 * and error states. setup registers error handlers and push subscriptions before starting the
 * first page, and destroy removes those subscriptions. A further page is fetched only when no call
 * is running, next is non-empty and the view has asked for more. update, run after the filter
 * screen returns, restarts at page 1 and bumps loadGeneration so responses from older requests are
 * dropped.
 */
package com.sellaza.sellaza.ui.features.recommendations;

import android.app.Activity;
import android.content.Intent;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.NotificationFilter;
import com.sellaza.sellaza.domain.models.RecommendationModel;
import com.sellaza.sellaza.domain.usecases.recommendation.ObtainRecommendations;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class RecommendationsPresenter extends MeigicPresenter<RecommendationsView> {

    private ArrayList<RecommendationModel> itemsRecommendations = new ArrayList<>();
    /**
     * Holds the page number for the next request. It is post-incremented on every download,
     * including ones that later fail.
     */
    private int PAGE = 1;
    private final String PAGE_SIZE = String.valueOf(20);
    /**
     * Only whether this is null or empty matters: it decides if more pages may be chained.
     */
    private String next = null;
    private boolean callInProgress = false;
    /**
     * Each request captures this value, and its callbacks return early if update has changed it
     * since.
     */
    private int loadGeneration = 0;
    /**
     * Marks a pending request from the view for more data; it is consumed as soon as a page load
     * is started for it.
     */
    private boolean endlessScrollListRecommendations = false;
    private NotificationFilter notificationFilter;
    /**
     * Maps error kinds to view callbacks and is handed to NetErrorResolver on failure.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    public RecommendationsPresenter(RecommendationsView view) { super(view); }

    @Override
    public void setup() {
        errors.put("network", s -> view.showNetworkError());
        errors.put("generic", s -> view.showGenericError());
        NotificationCenter.get().subscribeToPusherMatch(onMatch);
        NotificationCenter.get().subscribeToPusherNotifications(onNotification);

        view.showLoading();
        view.setupList();
        downloadRecommendation();
    }

    @Override
    public void destroy() {
        itemsRecommendations.clear();
        NotificationCenter.get().unsubscribeToPusherMatch(onMatch);
        NotificationCenter.get().unsubscribeToPusherNotifications(onNotification);
    }

    private void clear() {
        itemsRecommendations.clear();
    }

    /**
     * Joins the type ids of each enabled category. With notices and matches on, for example, type
     * becomes "56,100,118,130,59"; with no filter or every flag off, no type parameter is sent.
     */
    private HashMap<String, String> buildFilter(HashMap<String, String> params) {
        if (notificationFilter != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (notificationFilter.notices) {
                stringBuilder.append("56,100,118,130");
            }
            if (notificationFilter.visits) {
                if (stringBuilder.length() > 0) stringBuilder.append(",");
                stringBuilder.append("58");
            }
            if (notificationFilter.petitions) {
                if (stringBuilder.length() > 0) stringBuilder.append(",");
                stringBuilder.append("99,108,109");
            }
            if (notificationFilter.likesYou) {
                if (stringBuilder.length() > 0) stringBuilder.append(",");
                stringBuilder.append("57");
            }
            if (notificationFilter.matches) {
                if (stringBuilder.length() > 0) stringBuilder.append(",");
                stringBuilder.append("59");
            }
            if (!stringBuilder.toString().isEmpty()) {
                params.put("type", stringBuilder.toString());
            }
        }
        return params;
    }

    public void downloadRecommendation() {
        callInProgress = true;
        HashMap<String, String> params = new HashMap<>();
        params = buildFilter(params);
        // The first call sends page 1 and leaves PAGE at 2.
        params.put("page", String.valueOf(PAGE++));
        params.put("page_size", PAGE_SIZE);
        final int generation = loadGeneration;
        new ObtainRecommendations(params).execute(model -> {
            if (generation != loadGeneration) return;
            view.hideErrorLoadData();
            view.hideLoading();
            // New items are appended, and the view always receives the full accumulated list
            // rather than just this page.
            itemsRecommendations.addAll(model.recommendations);
            if (itemsRecommendations.size() == 0) {
                view.showEmpty();
            } else {
                view.hideEmpty();
                view.showResultsRecommendations(itemsRecommendations);
            }
            // next is stored before callInProgress is cleared, because setCallInProgress reads
            // next to decide whether to chain a pending page request.
            setNext(model.next);
            setCallInProgress(false);
        }, throwable -> {
            if (generation != loadGeneration) return;
            view.hideLoading();
            view.showErrorLoadData();
            new NetErrorResolver(errors, throwable).execute();
            // Clearing next after an error stops further pages from being chained until update
            // restarts paging.
            setNext(null);
            setCallInProgress(false);
        });
    }

    public void openNotificationFilter() {
        view.goToFilters(notificationFilter);
    }

    /**
     * Types 100, 99 and 56 open a moment, while 57, 58, 59, 108, 109 and 146 open a profile. Any
     * other id, such as 130 or 118, does nothing.
     */
    public void selectRoute(RecommendationModel recommendationModel) {
        switch (recommendationModel.type.id) {
            case 100: //PIDE PERMISOS
                view.goToMoment(recommendationModel);
                break;
            case 99: //CONCEDE PERMISOS
                view.goToMoment(recommendationModel);
                break;
            case 56:
                view.goToMoment(recommendationModel);
                break;
            case 57: //ME GUSTA
                view.goToProfile(recommendationModel);
                break;
            case 58: //VE TU PERFIL
                view.goToProfile(recommendationModel);
                break;
            case 59: //COINCIDENCIA
                view.goToProfile(recommendationModel);
                break;
            case 108: // ASK VIDEO
                view.goToProfile(recommendationModel);
                break;
            case 109: // ASK PHOTO
                view.goToProfile(recommendationModel);
                break;
            case 146:
                view.goToProfile(recommendationModel);
                break;
        }
    }

    /**
     * Request code 100 is the filter screen: on success it replaces the filter and reloads from
     * the first page.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    notificationFilter = data.getParcelableExtra("notification_filter_parcelable");
                    update();
                    break;
            }
        }
    }

    public void update() {
        PAGE = 1;
        // Bumping the generation before downloading makes any response still in flight from the
        // previous filter or page set be ignored.
        loadGeneration++;
        view.showLoading();
        view.setupList();
        clear();
        downloadRecommendation();
    }

    /**
     * These are kept in fields so that destroy unsubscribes the same instances that setup
     * subscribed.
     */
    private final Action1<Match> onMatch = match -> view.onMatchNotification(match);

    private final Action1<Object> onNotification = o -> view.onDefaultNotification();

    public NotificationFilter getNotificationFilter() {
        return notificationFilter;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /**
     * When a call finishes while a scroll request is pending and next is non-empty, the flag is
     * consumed and the next page starts right away.
     */
    public void setCallInProgress(boolean callInProgress) {
        this.callInProgress = callInProgress;
        if (!callInProgress && endlessScrollListRecommendations) {
            if (this.next != null && !this.next.isEmpty()) {
                endlessScrollListRecommendations = false;
                downloadRecommendation();
            }
        }
    }

    /**
     * A request made while idle loads at once if next allows it. A request made during a call
     * stays pending until setCallInProgress(false) picks it up.
     */
    public void setEndlessScrollListRecommendations(boolean endlessScrollListRecommendations) {
        this.endlessScrollListRecommendations = endlessScrollListRecommendations;
        if (endlessScrollListRecommendations && !callInProgress) {
            if (this.next != null && !this.next.isEmpty()) {
                this.endlessScrollListRecommendations = false;
                downloadRecommendation();
            }
        }
    }
}
