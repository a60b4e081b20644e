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
        // The local user keeps the new text whether or not the update succeeds. Only success
        // reaches the view, and errors are dropped.
        user.defineDescription = description;
        new UpdateProfileUseCase(user).execute(user -> view.callAction(), error -> {});
    }
}
