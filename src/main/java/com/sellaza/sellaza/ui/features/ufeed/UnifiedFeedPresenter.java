/*
 * Loads the unified feed page by page and applies the results to UnifiedFeedView. setup registers
 * the error handlers, resets paging and requests the user's own profile, then calls view.setupList
 * whether that request succeeds or fails. downloadMoments builds the query from the profile's
 * filters, the three constructor filter strings and the page counter. Only the moments whose type
 * is accepted are added to the list. handleResult applies results from the filter screen, which
 * update the in-memory profile and reload the feed, and from the profile screen, which remove or
 * refresh items. blockProfile, hideProfile and hideMoment remove items once their request
 * succeeds.
 */
package com.sellaza.sellaza.ui.features.ufeed;

import android.app.Activity;
import android.content.Intent;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.BlockMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.ObtainMomentsUseCase;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.HideProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.utils.ParcelableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

class UnifiedFeedPresenter extends MeigicPresenter<UnifiedFeedView> {

    /**
     * PAGE is the next page to request, counted from 1. It goes up only after a successful
     * response, so a failed page is requested again with the same number.
     */
    private int PAGE = 1;
    private final String PAGE_SIZE = "20";
    /**
     * Each filter is a "key=value" string split at its first '='. For example, "city=12" adds key
     * "city" with value "12". A non-empty filter with no '=' makes substring throw, because
     * indexOf returns -1.
     */
    private String filterOne, filterTwo, filterOrigin;
    private boolean fillMomentsFromFilter = false;
    private User user;
    /**
     * Handlers keyed "network" and "generic". NetErrorResolver picks one for a failed download,
     * and the block and hide methods call "generic" directly.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    UnifiedFeedPresenter(UnifiedFeedView view, String filterOne, String filterTwo, String filterOrigin) {
        super(view);

        this.filterOne = filterOne;
        this.filterTwo = filterTwo;
        this.filterOrigin = filterOrigin;

    }

    @Override
    public void setup() {
        // Aquí se crean los errores que se van a mostrar en cada caso
        errors.put("network", s -> view.showNoNetworkError());
        errors.put("generic", s -> view.showGenericError());

        startItems();

        // setupList runs once the profile request ends. If loading fails, the stack trace is
        // printed and the list is set up without the profile's filters.
        loadUser();
    }

    @Override
    public void destroy() {
        // With user cleared, later downloads send no profile filters and no radius.
        user = null;
    }

    private void startItems() {
        PAGE = 1;
    }

    /**
     * Handle on pull to refresh.
     */
    void onRefresh() {
        PAGE = 1;
        downloadMoments(true);
    }

    void downloadMoments(boolean refresh) {
        // The footer spinner shows only when paging past page 1 into a non-empty list. Otherwise
        // the full loader shows, except on refresh, where neither is shown.
        if (PAGE > 1 && !view.isListEmpty()) view.showFooter();
        else if (!refresh) view.showLoading(); // Protection if onRefresh call

        HashMap<String, String> parameters = new HashMap<>();
        // Profile filters go in first, so page, page_size and the constructor filters overwrite
        // any of the same keys.
        if (user != null) parameters = filterByPreferences(parameters);
        parameters.put("page", String.valueOf(PAGE));
        parameters.put("page_size", PAGE_SIZE);

        if (filterOne != null && !filterOne.isEmpty())
            parameters.put(filterOne.substring(0, filterOne.indexOf("=")),
                    filterOne.substring(filterOne.indexOf("=") + 1, filterOne.length()));

        if (filterTwo != null && !filterTwo.isEmpty())
            parameters.put(filterTwo.substring(0, filterTwo.indexOf("=")),
                    filterTwo.substring(filterTwo.indexOf("=") + 1, filterTwo.length()));

        if (filterOrigin != null && !filterOrigin.isEmpty()) {
            parameters.put(filterOrigin.substring(0, filterOrigin.indexOf("=")),
                    filterOrigin.substring(filterOrigin.indexOf("=") + 1, filterOrigin.length()));
        }

        // radius is added last, so it overwrites a "radius" key set by any constructor filter.
        if (user != null) parameters.put("radius", String.valueOf(user.filterRadius));

        new ObtainMomentsUseCase(parameters).execute(() -> {

                    // The callback with no argument shows the empty state if nothing was loaded,
                    // and hides the footer.
                    if (view.isListEmpty()) view.showEmpty();
                    view.hideFooter();

                }, ufeedModel -> {
                    // Page 1 replaces the whole list, which covers both a refresh and a reload
                    // after new filters.
                    if (PAGE == 1) view.clearList();
                    view.hideErrorLoadData();

                    if (ufeedModel.notifications != null) {
                        view.fillListNotifications(ufeedModel.notifications);
                    }

                    // On pages after the first, deleteNotificationsUfeed is called after the new
                    // notifications have been added.
                    if (PAGE > 1)
                        view.deleteNotificationsUfeed();

                    view.fillList(selectFilterTypeMoment(ufeedModel.moments));
                    PAGE++;
                },
                e -> {
                    new NetErrorResolver(errors, e).execute();
                    view.showErrorLoadData();
                    view.hideLoading();
                    view.hideFooter();
                });
    }

    /**
     * Keeps, in their original order, only moments whose type id is one of the nine listed values.
     * Every moment must have a non-null type.
     */
    private List<Moment> selectFilterTypeMoment(ArrayList<Moment> moments) {
        ArrayList<Moment> newMoments = new ArrayList<>();
        for (Moment moment : moments) {
            if (moment.type.id == 39 || moment.type.id == 40 || moment.type.id == 41 || moment.type.id == 43 ||
                    moment.type.id == 45 || moment.type.id == 48 || moment.type.id == 50 || moment.type.id == 119 ||
                    moment.type.id == 141) {
                newMoments.add(moment);
            }
        }
        return newMoments;
    }


    private void loadUser() {
        new ObtainMyProfileUseCase().execute(user -> {
            this.user = user;
            Preferences.saveBoolean(Preferences.FEED_LOCATION_PREF, this.user.filterByGps);
            view.setupList();
        }, e -> {
            e.printStackTrace();
            view.setupList();
        });

    }

    /**
     * Fills in the given map and returns that same map. It needs a non-null user, which
     * downloadMoments checks before calling it.
     */
    private HashMap<String, String> filterByPreferences(HashMap<String, String> params) {
        if (user.genderWant != null) params.put("genderWant", String.valueOf(user.genderWant.id));
        if (user.minAge != null) params.put("minAge", String.valueOf(user.minAge));
        if (user.maxAge != null) params.put("maxAge", String.valueOf(user.maxAge));

        if (user.location != null) {
            // Device GPS coordinates are used only if both the profile's gpsActive flag and the
            // stored GPS preference are on. A stored value of 0 falls back to the profile's latGps
            // or lonGps, so latitude 0 sends user.latGps.
            if (user.gpsActive && SellazaApplication.getDataStoreMediator().getLocationGpsPreference()){
                Double latitude = SellazaApplication.getDataStoreMediator().getLocationGpsLatitude();
                Double longitude = SellazaApplication.getDataStoreMediator().getLocationGpsLongitude();
                params.put("latitude", String
                        .valueOf(latitude == 0 ? user.latGps : latitude));
                params.put("longitude", String
                        .valueOf(longitude == 0 ? user.lonGps : longitude));
            }
            else{
                params.put("latitude", String.valueOf(user.location.lat));
                params.put("longitude", String.valueOf(user.location.lon));
            }
        }

        // Relation type ids are joined with commas and the trailing comma is cut off. For example,
        // ids 2 and 5 build "2,5," and send "2,5".
        if(user.relationsWanted != null && user.relationsWanted.size() > 0) {
            StringBuilder relations = new StringBuilder();
            for(Type type : user.relationsWanted) {
                relations.append(type.id + ",");
            }
            String relationsFormatted = String.valueOf(relations.toString()
                    .substring(0, relations.toString().length() - 1));
            params.put("relationsWant", relationsFormatted);
        }

        return params;
    }

    void handleResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:

                    handleFilterByView(data);
                    break;
                case ParcelableList.PROFILE_FOR_RESULT:
                    // If the removal extra is present, items are removed; if not, the returned
                    // user's item is refreshed.
                    if(data.hasExtra(ParcelableList.PROFILE_FOR_RESULT_TO_REMOVE))
                        handleItemRemoved(data);
                    else
                        handleRefreshUser(data);

                    break;
                default:
                    break;
            }
        }
    }

    private void handleItemRemoved(Intent data) {
        // Each deleted moment is removed for the returned user. If there is no list but the
        // removal flag is true, every moment by that user is removed by passing -1.
        ArrayList<Moment> deletedMoments = data.getParcelableArrayListExtra("profile_deleted_moments_parcelable");
        if(deletedMoments!=null && !deletedMoments.isEmpty()){
            for(Moment deletedMoment : deletedMoments){
                User user = (User) data.getExtras().getParcelable("profile_user_parcelable");
                if(user!=null) view.removeItemList(deletedMoment.id, user.userId);
            }
        }else if(data.getBooleanExtra(ParcelableList.PROFILE_FOR_RESULT_TO_REMOVE,false)){
            view.removeItemList(-1, ((User)data.getParcelableExtra("profile_user_parcelable")).userId);
        }
    }

    private void handleFilterByView(Intent data) {
        if (data != null && data.getExtras() != null && user != null) {
            setFillMomentsFromFilter(true);
            // Overwrites the profile's filters in memory. Bundle.getInt gives 0 for any missing
            // int extra. The location is kept when no new one is returned.
            user.minAge = data.getExtras().getInt("feed_filter_minage");
            user.maxAge = data.getExtras().getInt("feed_filter_maxage");
            user.relationsWanted = data.getExtras().getParcelableArrayList("feed_filter_relations");
            user.location = data.getExtras().getParcelable("feed_filter_location") != null ?
                    (CityModel) data.getExtras().getParcelable("feed_filter_location") : user.location;
            user.filterRadius = data.getExtras().getInt("feed_filter_distance_int");
            // A feed_filter_int of 2 opens the profiles screen instead of reloading moments from
            // page 1.
            if (data.getExtras().getInt("feed_filter_int") == 2) {
                view.openProfiles();
            } else {
                startItems();
                downloadMoments(false);
            }
        }
    }

    private void handleRefreshUser(Intent data) {
        if(data != null && data.getExtras() != null) {
            User user = (User) data.getExtras().getParcelable("profile_user_parcelable");
            if(user!=null)
                view.updateListItem(user);
        }
    }

    void blockProfile(int userId) {
        // A momentId of -1 removes every moment by the blocked user.
        new BlockProfileUseCase(userId).execute(s -> view.removeItem(-1, userId),
                error -> errors.get("generic").call(error.getMessage()));
    }

    void hideProfile(int userId) {
        new HideProfileUseCase(userId).execute(o -> view.removeItem(-1, userId),
                error -> errors.get("generic").call(error.getMessage()));
    }

    void hideMoment(int momentId, int userId) {
        // Only the hidden moment is removed, and only if userId wrote it.
        new BlockMomentUseCase(momentId).execute(o -> view.removeItem(momentId, userId),
                error -> errors.get("generic").call(error.getMessage()));
    }

    boolean isFillMomentsFromFilter() {
        return fillMomentsFromFilter;
    }

    void setFillMomentsFromFilter(boolean fillMomentsFromFilter) {
        this.fillMomentsFromFilter = fillMomentsFromFilter;
    }
    private ArrayList<Moment> addAd(ArrayList<Moment> moments, User user, boolean isPremium) {

        return moments;


    }
}
