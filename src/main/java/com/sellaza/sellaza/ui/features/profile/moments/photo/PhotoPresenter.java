/*
 * Turns one moment into calls on its PhotoView, and holds the map of error names to handlers that
 * Photo passes to NetErrorResolver. setMoment and setDesignType only store values, so setup must
 * run after them before anything shows. setup first registers three error handlers, then returns
 * early when there is no moment. With a moment, it picks a feature set and shows the header.
 * Except in type 4 it also shows actions, time, type label and like, and then the photo, text and
 * hashtags.
 */
package com.sellaza.sellaza.ui.features.profile.moments.photo;

import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Moment;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class PhotoPresenter extends MeigicPresenter<PhotoView> {

    private Moment moment;
    private int designType;
    private boolean isFirstMomentPhotoOrSelfieInProfile;

    public PhotoPresenter(PhotoView view) {
        super(view);
    }

    /**
     * Stays empty until setup runs. Each setup run puts the same three keys again and replaces the
     * old handlers.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    @Override
    public void setup() {
        errors.put(
                "network",
                s -> view.showNoNetworkError()
        );
        errors.put(
                "generic",
                s -> view.showGenericError()
        );
        errors.put(
                "payment",
                s -> view.showPaymentError()
        );

        if (moment == null) {
            return;
        }
        // The order sets priority: type 4 comes first, then notification type 99 enables unlock,
        // 56 disables all, and otherwise ownership decides edit mode. The last branch needs
        // moment.user to be non-null.
        if (designType == 4) {
            view.disableAllFeatures();
        } else if (moment.fromNotificationType == 99) {
            view.enableUnlockFeatures();
        } else if (moment.fromNotificationType == 56) {
            view.disableAllFeatures();
        } else {
            if (moment.user.itsMe) {
                view.enableEditFeatures();
            }
            else {
                view.disableEditFeatures();
            }
        }

        view.showProfileHeader(moment.user);

        // Type 4 skips actions, time, type label and like; it shows only the header, photo, text
        // and hashtags.
        if (designType != 4) {
            view.addActions(moment.user, moment);
            view.showLocationTime(moment.checkInText != null,
                    moment.checkInText,
                    moment.date);
            view.showTypeMoment(moment.type);
            view.showLike(moment.like);
        }

        if (moment.file != null) {
            view.showPhoto(moment.getSafeFile().getUrl60Safe());
        }
        if (moment.text != null && !moment.text.isEmpty()) {
            view.showText(moment.text);
        }
        else {
            view.hideText();
        }
        if (moment.hashtags != null && moment.hashtags.size() > 0) {
            StringBuilder hashs = new StringBuilder();
            for (Hashtag hashtag : moment.hashtags) {
                hashs.append(hashtag.description);
                hashs.append("  ");
            }
            if (hashs.toString().length() > 0) {
                // Each tag is followed by two spaces, and the last two are cut. Example: tags "a"
                // and "b" build "a  b  ", which becomes "a  b".
                view.showHashtags(hashs.toString().substring(
                        0, hashs.length() - 2));
            }
        }
        else {
            view.hideHashtags();
        }
    }

    @Override
    public void destroy() {
        // After this, getMoment and getFile return null, isMeProfile returns false and
        // changeLikeState does nothing.
        moment = null;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public void setDesignType(int designType) {
        this.designType = designType;
    }

    public String getFile() {
        if (moment != null && moment.file != null) {
            return moment.getSafeFile().getUrl100();
        }
        return null;
    }

    public Moment getMoment() {
        return this.moment;
    }

    /**
     * Changes the moment object in place, so the new like state holds through a later setup.
     */
    void changeLikeState(boolean like) {
        if (moment != null) {
            moment.like = like;
            view.showLike(moment.like);
        }
    }

    public HashMap<String, Action1<String>> getErrors() {
        return errors;
    }

    /**
     * False when the moment or its user is missing.
     */
    public boolean isMeProfile() {
        if (moment!= null && moment.user != null)
            return moment.user.itsMe;
        return false;
    }

    public void setIsFirstMomentPhotoOrSelfieInProfile(boolean isFirstMomentPhotoOrSelfieInProfile) {
        this.isFirstMomentPhotoOrSelfieInProfile = isFirstMomentPhotoOrSelfieInProfile;
    }
}
