/*
 * Builds one combined bookmark list from favourite moments and favourite profiles. Both requests
 * use the same page and page_size query and are merged. Each list is flattened into single items.
 * Every User is wrapped in a new UserMoment carrying its favourite date, and other items are cast
 * to UserMoment. toList then emits one list after both sources complete.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.UserMoment;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ObtainAllBookmarksUseCase extends UseCase<List> {
    private String page;
    private String pageSize;

    public ObtainAllBookmarksUseCase(String page, String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void execute(final Action1<List> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        // A single map is shared by both requests, so moments and profiles use the same page
        // number and size.
        HashMap query = new HashMap<>();
        query.put("page", page);
        query.put("page_size", pageSize);

        // merge interleaves the two sources, so the combined list has no guaranteed ordering
        // between moments and profiles, and nothing here sorts it.
        Observable.merge(
                SellazaApplication.getDataStoreMediator().listFavouriteMoments(query),
                SellazaApplication.getDataStoreMediator().listFavouriteProfiles(query))
                .flatMapIterable(list -> list)
                .map(comparable -> {
                    UserMoment userMoment = new UserMoment();
                    if (comparable instanceof User) {
                        userMoment.user = (User) comparable;
                        userMoment.favouriteMomentDate = userMoment.user.favouriteDate;
                    } else {
                        userMoment = (UserMoment) comparable;
                    }
                    return userMoment;
                })
                .toList()
                .subscribe(this);
    }
}
