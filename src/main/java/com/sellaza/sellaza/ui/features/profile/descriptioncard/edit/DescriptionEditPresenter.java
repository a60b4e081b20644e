package com.sellaza.sellaza.ui.features.profile.descriptioncard.edit;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class DescriptionEditPresenter extends MeigicPresenter<DescriptionEditView> {

    private User user;

    public DescriptionEditPresenter(DescriptionEditView view, User user) {
        super(view);
        this.user = user;
    }

    @Override
    public void setup() {
        // Fills the field with the user's current description when the presenter starts.
        view.setDescription(user.defineDescription);
    }

    @Override
    public void destroy() {

    }

    public void save(String description){
        // The local user keeps the new text only if the update succeeds; a failure puts the old
        // text back and is shown on the view.
        String savedDescription = user.defineDescription;
        user.defineDescription = description;
        new UpdateProfileUseCase(user).execute(user -> view.callAction(), error -> {
            user.defineDescription = savedDescription;
            view.genericError();
        });
    }
}
