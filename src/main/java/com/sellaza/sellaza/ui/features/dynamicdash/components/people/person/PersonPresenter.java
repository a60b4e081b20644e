/*
 * Turns the User stored by setUser into PersonView calls when setup runs: online status, name, the
 * age, city and distance line, and a photo or placeholder. The age line is set inside the success
 * and error callbacks of ObtainMyProfileUseCase, so it depends on the user's own profile settings.
 * The photo is chosen from the user's safe file's 30-size URL.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people.person;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

class PersonPresenter extends MeigicPresenter<PersonView> {

    /**
     * Must be set before setup or getUserId, since both dereference it without a null check.
     */
    private User user;


    PersonPresenter(PersonView view) {
        super(view);
    }

    @Override
    public void setup() {
        // A null online flag is treated as offline.
        view.setOnlineStatus(user.online != null ? user.online : false);
        view.setName(user.nickname);
        // The distance shows when the own profile filters by GPS; on failure a missing distance
        // falls back to 100. Without GPS filtering, -1 hides it.
        new ObtainMyProfileUseCase().execute(myProfile -> {
            if (myProfile.filterByGps) {
                view.setAgeAndCity(String.valueOf(user.age), user.cityModel.name,user.userLocationDistance != null ? user.userLocationDistance.floatValue() : 100);
            } else {
                view.setAgeAndCity(String.valueOf(user.age), user.cityModel.name, -1);
            }
        }, error -> {
            // On error, the result matches the GPS-filtered branch: the user's distance, or 100
            // when it is missing.
            view.setAgeAndCity(String.valueOf(user.age), user.cityModel.name, user.userLocationDistance != null ? user.userLocationDistance.floatValue() : 100);
        });
        // Both a null URL and an empty URL fall through to the gender placeholder.
        if (user.getSafeFile().getUrl30Safe() != null && !user.getSafeFile().getUrl30Safe().isEmpty()) {
            view.showPhoto(user.getSafeFile().getUrl30Safe());
        } else {
            // Passing null makes the view pick the male or female sample image from the gender id.
            view.setImage(null, user.gender.id);
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void destroy() {

    }

    public int getUserId() {
        return user.userId;
    }
}
