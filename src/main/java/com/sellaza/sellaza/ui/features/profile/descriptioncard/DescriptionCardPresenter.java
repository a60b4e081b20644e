/*
 * Decides how the description card shows a user: whether edit features are on, which empty-state
 * text and buttons appear, and what size the description text is. setUser only stores the user.
 * setup reads it and makes the view calls, but does nothing while the user is null, so setUser
 * must come first.
 */
package com.sellaza.sellaza.ui.features.profile.descriptioncard;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class DescriptionCardPresenter extends MeigicPresenter<DescriptionCardView> {

    /**
     * True only when user.itsMe is Boolean.TRUE, so a null itsMe counts as false. It is passed to
     * the empty-text calls so that only the owner gets create or edit buttons.
     */
    private boolean isEnable;
    private User user;

    public DescriptionCardPresenter(DescriptionCardView view) {
        super(view);
    }

    @Override
    public void setup() {
        if (user != null) {
            if (Boolean.TRUE.equals(user.itsMe)) {
                isEnable = true;
                view.enableEditFeatures();
            } else {
                isEnable = false;
                view.disableEditFeatures();
            }

            view.showProfileHeader(user);
            view.showLove(user.likesMe, user.iLike);
            view.addActions(user);

            // Null, empty and whitespace-only descriptions all count as empty; for example "   "
            // trims to length 0.
            if (user.defineDescription == null ||
                    user.defineDescription.isEmpty() ||
                    user.defineDescription.trim().length() <= 0) {
                view.setTextEmptyText(user.itsMe != null ? user.itsMe : false);
                view.showEmptyText(isEnable);
            } else {
                view.hideEmptyText(isEnable);
                // Length is measured before trimming: 249 characters give the 24sp text, and 250
                // or more give the 20sp text.
                if (user.defineDescription.length() < 250)
                    view.showBigDescriptionText(user.defineDescription);
                else
                    view.showSmallDescriptionText(user.defineDescription);
            }
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    @Override
    public void destroy() {

    }
}
