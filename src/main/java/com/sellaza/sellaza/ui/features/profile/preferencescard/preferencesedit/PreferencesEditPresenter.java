/*
 * Applies each editor's values both to the held User and to the server. For age, height and
 * relationship, each save fetches the current profile preferences, overwrites its own fields and
 * sends an update. City instead sends the whole user profile. A save returns true as soon as its
 * requests are started, so the dialog moves on without waiting. view.close() fires only after a
 * successful update made with isCloseAction. The ageEdited flag makes later height and
 * relationship saves reapply the user's age bounds onto the fetched preferences.
 */
package com.sellaza.sellaza.ui.features.profile.preferencescard.preferencesedit;

import com.sellaza.sellaza.domain.models.NetError;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfilePreferencesUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfilePreferencesUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.city.CityFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.height.HeightFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.relationship.RelationshipFilterViewModel;

import java.util.ArrayList;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class PreferencesEditPresenter extends MeigicPresenter<PreferencesEditView> {

    private User user;

    /**
     * This flag is set once any age save's fetch succeeds, and it is never reset for this
     * presenter.
     */
    private boolean ageEdited;

    public PreferencesEditPresenter(PreferencesEditView view, User user) {
        super(view);
        this.user = user;
    }

    @Override
    public void setup() {
    }

    @Override
    public void destroy() {
    }

    /**
     * A null model sends nothing and returns false, which keeps the dialog on the age editor.
     */
    public boolean save(AgeFilterViewModel safeModel, boolean isCloseAction) {
        if (safeModel != null) {

            ObtainProfilePreferencesUseCase securePreferences = new ObtainProfilePreferencesUseCase();
            securePreferences.execute((preferences) -> {
                // The chained assignment writes the same value into both the user and the
                // preferences to be sent.
                user.minAge = preferences.min_age = safeModel.minAge;
                user.maxAge = preferences.max_age = safeModel.maxAge;
                ageEdited = true;
                UpdateProfilePreferencesUseCase obtainMyProfileCase = new UpdateProfilePreferencesUseCase(preferences);
                obtainMyProfileCase.execute(userPreferences -> {
                            if (isCloseAction)
                                view.close();
                        },
                        throwable -> view.genericError());
            }, throwable -> view.genericError());
            // True means the fetch was started, not that the update finished.
            return true;


        }
        return false;
    }

    public boolean save(HeightFilterViewModel safeModel, boolean isCloseAction) {
        if (safeModel != null) {

            ObtainProfilePreferencesUseCase securePreferences = new ObtainProfilePreferencesUseCase();
            securePreferences.execute((preferences) -> {
                user.minHeight = preferences.min_height = safeModel.minHeight;
                user.maxHeight = preferences.max_height = safeModel.maxHeight;
                // The age bounds are copied from the user so this update carries the earlier age
                // change even if the fetched preferences don't include it.
                if (ageEdited) {
                    preferences.min_age = user.minAge;
                    preferences.max_age = user.maxAge;
                }
                UpdateProfilePreferencesUseCase obtainMyProfileCase = new UpdateProfilePreferencesUseCase(preferences);
                obtainMyProfileCase.execute(userPreferences -> {
                    if (isCloseAction)
                        view.close();
                }, throwable -> view.genericError());
            }, throwable -> view.genericError());
            return true;
        }
        return false;
    }

    public boolean save(RelationshipFilterViewModel safeModel, boolean isCloseAction) {
        // At least one type is required. Otherwise the snackbar is shown, false is returned and no
        // request is made.
        if (safeModel != null && safeModel.types != null && safeModel.types.size() > 0) {

            ObtainProfilePreferencesUseCase securePreferences = new ObtainProfilePreferencesUseCase();
            securePreferences.execute((preferences) -> {
                // The cast requires the model's list to be an ArrayList at runtime.
                user.relationsWanted = preferences.relations_wanted = (ArrayList<Type>) safeModel.types;
                if (ageEdited) {
                    preferences.min_age = user.minAge;
                    preferences.max_age = user.maxAge;
                }
                UpdateProfilePreferencesUseCase obtainMyProfileCase = new UpdateProfilePreferencesUseCase(preferences);
                obtainMyProfileCase.execute(userPreferences -> {
                    if (isCloseAction)
                        view.close();
                }, throwable -> {
                    // Only NetError failures of the update are reported; other failures pass
                    // silently.
                    if (throwable instanceof NetError) {
                        view.genericError();
                    }
                });
            }, throwable -> view.genericError());

            return true;

        } else {
            view.notValidSelectionRelationshipError();
        }

        return false;
    }


    public void save(CityFilterViewModel safeModel, boolean isCloseAction) {
        // City is written onto the user, and the full profile is sent rather than the preferences
        // object.
        user.location = safeModel.cityModel;

        UpdateProfileUseCase updateProfileUseCase = new UpdateProfileUseCase(user);
        updateProfileUseCase.execute((user) -> {
            if (isCloseAction) {
                view.close();
            }
        }, throwable -> {
            view.genericError();
        });
    }

    public User getUser() {
        return user;
    }


    public int getUserMinAge() {
        // Both the user and the field may be null, giving the defaults 18 and 99.
        return user != null && user.minAge != null ? user.minAge : 18;
    }

    public int getUserMaxAge() {
        return user != null && user.maxAge != null ? user.maxAge : 99;
    }

}
