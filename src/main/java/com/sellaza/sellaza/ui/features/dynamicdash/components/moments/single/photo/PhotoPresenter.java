/*
 * Keeps the user and moment of one photo moment for Photo, so its click handlers can look up the
 * user id; setup and destroy do nothing.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.photo;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class PhotoPresenter extends MeigicPresenter<PhotoView> {

    private User user;
    private Moment moment;

    public PhotoPresenter(PhotoView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    /**
     * Throws NullPointerException if setUser has not been called with a non-null user.
     */
    public int getUserId() {
        return user.userId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }
    @Override
    public void destroy() {

    }

    public Moment getMoment() {
        return moment;
    }
}
