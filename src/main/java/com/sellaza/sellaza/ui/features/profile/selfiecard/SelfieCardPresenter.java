/*
 * Drives SelfieCard from one User: setUser stores it, and setup pushes its fields to the view in a
 * fixed order. setup asks ObtainMyProfileUseCase for the signed-in user twice. The first answer
 * decides whether distance is shown, and the second is compared with the viewed user's hashtags to
 * mark which tags match. destroy clears the stored user, so a later setup does nothing.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard;

import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfieCardPresenter extends MeigicPresenter<SelfieCardView> {
    private User user;

    public SelfieCardPresenter(SelfieCardView view) {
        super(view);
    }

    @Override
    public void setup() {
        // With no user set, nothing is shown and no use case runs.
        if (user == null) return;

        // On the own profile, edit features are on and job/education is hidden. For others, a
        // non-empty job is shown with a fixed label, otherwise a non-empty education value,
        // otherwise nothing.
        if (user.itsMe) {
            view.enableEditFeatures();
            view.hideProfessionOccupation();
        } else {
            view.disableEditFeatures();
            if (this.user.job != null && !this.user.job.isEmpty()) {
                view.showProfessionOccupation("Ocupaci\u00f3n: " + this.user.job);
            } else if (this.user.education != null && this.user.education.value != null && !this.user.education.value.isEmpty()) {
                view.showProfessionOccupation(this.user.education.value);
            } else {
                view.hideProfessionOccupation();
            }
        }

        view.showAvatar(user.getAvatar());
        view.showNickname(user.nickname.toUpperCase());
        view.showLove(user.likesMe, user.iLike);
        view.showAgeAndCity(user.age, user.cityModel.name);
        // A gender id of 1 selects the male online text.
        view.showConectionStatus(user.online, user.gender.id == 1);
        // distance is only shown when my own profile filters by gps
        new ObtainMyProfileUseCase()
                .execute(user -> {
                    // Here the lambda's user is the signed-in profile, and this.user is the
                    // profile being shown. Distance appears only when the signed-in user filters
                    // by GPS: 0 for the own card, the stored distance for others, hidden when that
                    // distance is null.
                    if (user.filterByGps) {
                        if (this.user.itsMe) {
                            view.showDistance(0f);
                        } else if (this.user.userLocationDistance != null) {
                            view.showDistance(this.user.userLocationDistance);
                        } else {
                            view.hideDistance();
                        }
                    } else {
                        view.hideDistance();
                    }
                }, error -> {

                });
        view.addActions(user);
        // The adapter must exist before the second use case's result reaches showHashtags.
        view.setupAdapter();
        new ObtainMyProfileUseCase()
                .execute(user -> {
                    //paint hastags
                    paintHashtags(user);
                }, Throwable::printStackTrace);
    }

    /**
     * Maps each hashtag description of the shown user to whether the signed-in user has a tag with
     * the same description. Shown tags {a, b} against own tags {b} give {a: false, b: true}. scan
     * copies the map at each step and last keeps the final one. Because scan's seed is emitted
     * first, an empty tag list still yields an empty map. The work runs on a new thread and the
     * result is delivered on the Android main thread, where the view is touched.
     */
    private void paintHashtags(User user) {
        // paint user hashtags
        Observable
                .from(this.user.hashtags)
                .scan(new HashMap<String, Boolean>(), (tagsOfUser, hashtag) -> {
                    HashMap<String, Boolean> newTagsOfUser = new HashMap<>(tagsOfUser);
                    boolean itsMine = false;
                    for (Hashtag myHashtag : user.hashtags) {
                        if (hashtag.description.equals(myHashtag.description)) {
                            itsMine = true;
                        }
                    }
                    newTagsOfUser.put(hashtag.description, itsMine);
                    return newTagsOfUser;
                })
                .last()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsOfUser -> {
                    // hastags mine color
                    view.showHashtags(tagsOfUser, this.user.itsMe);
                }, Throwable::printStackTrace);
    }

    @Override
    public void destroy() {
        user = null;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
