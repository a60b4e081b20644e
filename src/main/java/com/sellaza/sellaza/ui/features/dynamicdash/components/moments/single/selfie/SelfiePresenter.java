/*
 * Holds the Moment for a Selfie card. On setup it fetches the signed-in user's profile, so the
 * view can draw the moment using that user's GPS filter setting.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.selfie;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

class SelfiePresenter extends MeigicPresenter<SelfieView> {

    private Moment profile;

    SelfiePresenter(SelfieView view) {
        super(view);
    }

    @Override
    public void setup() {
        // The error callback is empty, so when the fetch fails the card keeps its unfilled layout.
        new ObtainMyProfileUseCase().execute(user -> {
            view.showProfile(profile,user.filterByGps);
        }, error -> {

        });
    }

    @Override
    public void destroy() {

    }

    public void setProfile(Moment profile) {
        this.profile = profile;
    }

    public int getUserId() {
        return profile.userId;
    }
}
