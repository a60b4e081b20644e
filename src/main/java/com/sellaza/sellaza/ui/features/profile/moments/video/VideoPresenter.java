/*
 * Holds the moment shown by a Video card, and in setup pushes it field by field to the view:
 * control set, header and actions, location and time, like, text, hashtags and media. It
 * subscribes to the stop-playing notification through onStop, which destroy removes before
 * clearing the moment. It also keeps the error map that Video's menu handler passes to
 * NetErrorResolver. setMoment must be called before setup.
 */
package com.sellaza.sellaza.ui.features.profile.moments.video;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Moment;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class VideoPresenter extends MeigicPresenter<VideoView> {

    private Moment moment;
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    public VideoPresenter(VideoView view) {
        super(view);
    }

    @Override
    public void setup() {
        // put replaces earlier entries, so running setup again through refresh keeps one action
        // per key.
        errors.put("network", (message) -> view.showNoNetworkError());

        errors.put("generic", (message) -> view.showGenericError());

        errors.put("payment", (message) -> view.showPaymentError());

        NotificationCenter.get().subscribeToStopPlaying(onStop);

        // Notification types 99 and 56 override the ownership check: 99 shows only the unlock menu
        // and 56 hides every control. Other values choose edit or non-edit controls by whether the
        // author is the viewer, so moment.user must not be null.
        if (moment.fromNotificationType == 99) {
            view.enableUnlockFeatures();
        }else if (moment.fromNotificationType == 56) {
            view.disableAllFeatures();
        }else{
            if (moment.user.itsMe) {
                view.enableEditFeatures();
            } else {
                view.disableEditFeatures();
            }
        }

        view.showProfileHeader(moment.user);
        view.addActions(moment.user, moment);

        // A null checkInText means no location part.
        view.showLocationTime(moment.checkInText != null, moment.checkInText, moment.date);

        view.showLike(moment.like);

        if (moment.text != null && !moment.text.isEmpty()) {
            view.showText(moment.text);
        } else {
            view.hideText();
        }

        if (moment.hashtags != null && moment.hashtags.size() > 0) {
            StringBuilder tags = new StringBuilder();
            for (Hashtag hashtag : moment.hashtags) {
                // Example: tags a and b build "a  b  ", and cutting the last two characters gives
                // "a  b".
                tags.append(hashtag.description).append("  ");
            }
            if (tags.toString().length() > 0) {
                view.showHashtags(tags.toString().substring(0, tags.length() - 2));
            }
        } else {
            view.hideHashtags();
        }

        // Without a file no player is created, and the overlay tap does nothing.
        if (moment.file != null) {
            view.setMedia(moment.file.file, moment.type.value);
        }
    }

    @Override
    public void destroy() {
        NotificationCenter.get().unsubscribeToStopPlaying(onStop);
        this.moment = null;
    }

    /**
     * Kept in a field so the same instance is passed to subscribe and unsubscribe.
     */
    private final Action1<Object> onStop = notification -> view.onStopPlayingNotification();

    public Moment getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public HashMap<String, Action1<String>> getErrors() {
        return errors;
    }

    /**
     * False once destroy has cleared the moment, or when it has no user.
     */
    public boolean isMeProfile() {
        return moment != null && moment.user != null && moment.user.itsMe;
    }
}
