/*
 * Lists the moments on one user's profile in a single large request. It fixes page 1 with
 * page_size 1000 and excludes the two content types named in the ignore value, then forwards the
 * list to the base callbacks.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainProfileMomentsUseCase extends UseCase<List<Moment>> {
    private int userId;

    public ObtainProfileMomentsUseCase(int userId) {
        this.userId = userId;
    }

    @Override
    public void execute(final Action1<List<Moment>> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        HashMap<String, String> query = new HashMap<>();
        // Everything comes in one fixed page, so a profile with more than 1000 matching moments is
        // truncated to the first 1000.
        query.put("page", "1");
        query.put("page_size", "1000");
        query.put("ignore", "spotify_song,book");
        SellazaApplication.getDataStoreMediator().listMomentsForProfile(userId, query).subscribe(this);
    }
}
