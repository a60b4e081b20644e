/*
 * Holds the Moment for one Audio card and, in setup, registers error handlers and the stop-playing
 * subscription, chooses the action-icon mode, and pushes header, actions, time, like, text and
 * hashtags to the view. setMoment must come before setup, which reads the moment's fields without
 * null checks. The getters fall back to -1, "" or false when the moment or a field is missing, as
 * after destroy clears it.
 */
package com.sellaza.sellaza.ui.features.profile.moments.audio;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Moment;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class AudioPresenter extends MeigicPresenter<AudioView> {

    private Moment moment;
    /**
     * Keyed "network", "generic" and "payment"; the view hands this map to NetErrorResolver.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();
    /**
     * A single final reference, so destroy unsubscribes the same action that setup subscribed.
     */
    private final Action1<Object> onStop = o -> {
        this.view.onStopPlayingNotification();
    };

    public AudioPresenter(AudioView view) {
        super(view);
    }

    @Override
    public void setup() {
        errors.put("network", s -> this.view.showNoNetworkError());
        errors.put("generic", s -> this.view.showGenericError());
        errors.put("payment", s -> this.view.showPaymentError());
        NotificationCenter.get().subscribeToStopPlaying(onStop);

        // Checked in order: fromNotificationType 99 gives unlock mode, 56 hides all actions, then
        // the owner's own moment gets edit mode, and anyone else gets viewer mode.
        if(moment.fromNotificationType == 99)
            this.view.enableUnlockFeatures();
        else if(moment.fromNotificationType == 56)
            this.view.disableAllFeatures();
        else if(moment.user.itsMe)
            this.view.enableEditFeatures();
        else
            this.view.disableEditFeatures();

        this.view.showProfileHeader(moment.user);

        this.view.addActions(moment.user, moment);

        // A non-null checkInText alone counts as a check-in.
        this.view.showLocationTime(moment.checkInText != null, moment.checkInText, moment.date);

        this.view.showLike(moment.like);

        if (moment.text != null
                && !moment.text.isEmpty())
            this.view.showText(moment.text);
        else
            this.view.hideText();

        if(moment.hashtags!=null
                && moment.hashtags.size()>0) {
            // Hashtags "a" and "b" build "a  b  ", and the substring trims the trailing two spaces
            // to "a  b".
            StringBuilder hashtags= new StringBuilder();
            for (Hashtag hashtag : moment.hashtags)
                hashtags.append(hashtag.description).append("  ");
            if (hashtags.toString().length()>0)
                this.view.showHashtags(hashtags.toString().substring(0, hashtags.length() - 2));
        } else
            this.view.hideHashtags();
    }

    @Override
    public void destroy() {
        NotificationCenter.get().unsubscribeToStopPlaying(onStop);
        moment = null;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
        this.view.updateProgressIconAnimationPlayPause();
    }

    public HashMap<String, Action1<String>> getErrors() {
        return errors;
    }

    public int getMomentId() {
        return this.moment!=null && this.moment.id!= null ? this.moment.id:-1;
    }

    String getPreviewUrl() {
        return this.moment!=null && this.moment.file!= null && this.moment.file.file != null ? this.moment.file.file:"";
    }

    public String getMomentTypeValue() {
        return this.moment!=null && this.moment.type!= null && this.moment.type.value!= null ? this.moment.type.value:"";
    }

    public Moment getMoment() {
        return moment;
    }

    public boolean isMeProfile() {
        return this.moment!=null && this.moment.user!= null ? this.moment.user.itsMe:false;
    }
}
