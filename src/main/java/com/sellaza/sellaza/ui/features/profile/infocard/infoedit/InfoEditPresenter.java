/*
 * Holds the user being edited, asks the view to build its pages on setup, and saves through
 * UpdateProfileUseCase, closing the view on success or showing an error on failure.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class InfoEditPresenter extends MeigicPresenter<InfoEditView> {

    private User user;

    public InfoEditPresenter(InfoEditView view, User user) {
        super(view);
        this.user = user;
    }

    @Override
    public void setup() {
        view.setupViewPager();
    }

    public User getUser() {
        return user;
    }

    public void saveUser() {
        new UpdateProfileUseCase(user).execute(
            user -> {
                // Keeps the returned user so getUser reflects the saved profile.
                this.user = user;
                view.close();
            },
            throwable -> {
                throwable.printStackTrace();
                view.genericError();
            }
        );
    }

    @Override
    public void destroy() {

    }
}
