package com.sellaza.sellaza.ui.features.profile.preferencescard;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the shown user and pushes its data to the card on setup.
 */
public class PreferencesCardPresenter extends MeigicPresenter<PreferencesCardView> {

    private User user;

    public PreferencesCardPresenter(PreferencesCardView view) {
        super(view);
    }

    @Override
    public void setup() {
        // setup has no effect until setUser has given a user.
        if (user != null) {
            if (user.itsMe) {
                view.enableEditFeatures();
            } else {
                view.disableEditFeatures();
            }
            view.showProfileHeader(user);
            view.showLove(user.likesMe, user.iLike);
            view.addActions(user);
            // Every emission appends to the same builder, so last() gets the full list. For
            // example [A, B] builds "A, B, " and the trailing ", " is cut off to give "A, B". An
            // empty list emits nothing, so lastOrDefault() gives "-" and the text is still set.
            StringBuilder relations = new StringBuilder("");
            Observable.from(user.relationsWanted)
                    .map(type -> {
                        relations.append(type.value);
                        relations.append(", ");
                        return relations;
                    })
                    .map(builder -> builder.length() > 2 ? builder.toString().substring(0, builder.toString().length() - 2) : "-")
                    .lastOrDefault("-")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> view.setPreferences(user.genderWant.id, user.minAge, user.maxAge, s, user.minHeight, user.maxHeight, user.location.name),
                        Throwable::printStackTrace, () -> {
                    });
        }
    }

    @Override
    public void destroy() {
        // Drops the user, so a later setup shows nothing until setUser is called again.
        this.user = null;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
