/*
 * Holds the moment shown by a sentence card. In setup, it registers error handlers by key, picks
 * one control mode, and fills the header, actions, time line, like icon and any sentence.
 * setMoment must run before setup, which dereferences moment and moment.user.
 */
package com.sellaza.sellaza.ui.features.profile.moments.sentence;

import com.sellaza.sellaza.domain.models.Moment;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class MomentSentencePresenter extends MeigicPresenter<MomentSentenceView> {

    private Moment moment;
    /**
     * The keys network, generic and payment map to the view's matching error methods; the card
     * reads this map to resolve menu errors.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    public MomentSentencePresenter(MomentSentenceView view) {
        super(view);
    }

    @Override
    public void setup() {
        errors.put("network", error -> {
            view.showNoNetworkError();
        });

        errors.put("generic", error -> {
            view.showGenericError();
        });

        errors.put("payment", error -> {
            view.showPaymentError();
        });

        // fromNotificationType 99 selects unlock mode and 56 hides every control; otherwise
        // ownership of the moment decides between edit and read-only controls.
        if(moment.fromNotificationType == 99) {
            view.enableUnlockFeatures();
        } else if(moment.fromNotificationType == 56) {
            view.disableAllFeatures();
        } else {
            if(moment.user.itsMe) {
                view.enableEditFeatures();
            } else {
                view.disableEditFeatures();
            }
        }

        view.showProfileHeader(moment.user);
        view.addActions(moment.user, moment);
        view.showLocationTime(moment.checkInText != null, moment.checkInText, moment.date);
        view.showLike(moment.like);

        if(moment.text != null && !moment.text.isEmpty()) {
            view.setSentence(moment.text);
        }
    }

    @Override
    public void destroy() {
        moment = null;
    }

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
     * Unlike setup, this checks for null, so it returns false after destroy clears the moment.
     */
    public boolean isMeProfile() {
        return moment != null && moment.user != null && moment.user.itsMe;
    }
}
