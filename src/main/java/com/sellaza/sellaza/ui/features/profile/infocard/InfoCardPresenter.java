/*
 * Turns a User into an ordered list of labelled details and drives the InfoCardView. When a user
 * is set, setup switches edit features based on itsMe, then shows the header, love state, the
 * summary list and the menu actions. processInfo adds each detail to an insertion-ordered set and
 * emits a list with one entry per key, either as a full list or as a summary. destroy empties the
 * set and drops the user, so the next processInfo starts fresh.
 */
package com.sellaza.sellaza.ui.features.profile.infocard;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.ObjectPair;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.Observable;

public class InfoCardPresenter extends MeigicPresenter<InfoCardView> {

    private User user;
    /**
     * Insertion order here sets the display order. The set is kept between processInfo calls until
     * destroy.
     */
    private final Set<ObjectPair> plainTypes = new LinkedHashSet<>();

    public InfoCardPresenter(InfoCardView view) {
        super(view);
    }

    @Override
    public void setup() {
        // With no user set, setup does nothing.
        if (user != null) {
            if (user.itsMe) {
                view.enableEditFeatures();
            } else {
                view.disableEditFeatures();
            }

            view.showProfileHeader(user);

            view.showLove(user.likesMe, user.iLike);

            // The summary is shown first; the full list only appears after the "show more" click.
            processInfo(false);

            view.addActions(user);
        }
    }

    @Override
    public void destroy() {
        plainTypes.clear();
        user = null;
    }

    /**
     * Requires a set user, because every detail is read from it.
     */
    public void processInfo(boolean full) {

        // Height, weight, hair and eyes are added even when missing, shown as "-". On a first call
        // they are the first four rows, and so they form the summary; a height of 175 becomes "175
        // cm", and no height becomes "- cm".
        if (!plainTypes.contains(new ObjectPair<>("ALTURA", (user.height != null ? user.height : "-") + " cm"))) {
            plainTypes.add(new ObjectPair<>("ALTURA", (user.height != null ? user.height : "-") + " cm"));
        }

        if (!plainTypes.contains(new ObjectPair<>("PESO", (user.weight != null ? user.weight : "-") + " kg"))) {
            plainTypes.add(new ObjectPair<>("PESO", (user.weight != null ? user.weight : "-") + " kg"));
        }

        if (!plainTypes.contains(new ObjectPair<>("PELO", user.hairColor != null ? user.hairColor.value : "-"))) {
            plainTypes.add(new ObjectPair<>("PELO", user.hairColor != null ? user.hairColor.value : "-"));
        }

        if (!plainTypes.contains(new ObjectPair<>("OJOS", user.eyes != null ? user.eyes.value : "-"))) {
            plainTypes.add(new ObjectPair<>("OJOS", user.eyes != null ? user.eyes.value : "-"));
        }

        // From here on, each detail is added only when the user has that value.
        if (user.complexion != null && !plainTypes.contains(new ObjectPair<>("COMPLEXIÓN", user.complexion.value))) {
            plainTypes.add(new ObjectPair<>("COMPLEXIÓN", user.complexion.value));
        }

        if (user.civilStatus != null && !plainTypes.contains(new ObjectPair<>("ESTADO", user.civilStatus.value))) {
            plainTypes.add(new ObjectPair<>("ESTADO", user.civilStatus.value));
        }

        if (user.education != null && !plainTypes.contains(new ObjectPair<>("ESTUDIOS", user.education.value))) {
            plainTypes.add(new ObjectPair<>("ESTUDIOS", user.education.value));
        }

        if (user.job != null && !plainTypes.contains(new ObjectPair<>("TRABAJO", user.job))) {
            plainTypes.add(new ObjectPair<>("TRABAJO", user.job));
        }

        // These values are trimmed before being compared and stored.
        if (user.children != null && !plainTypes.contains(new ObjectPair<>("HIJOS", user.children.value.trim()))) {
            plainTypes.add(new ObjectPair<>("HIJOS", user.children.value.trim()));
        }

        if (user.pet != null && !plainTypes.contains(new ObjectPair<>("MASCOTA", user.pet.value.trim()))) {
            plainTypes.add(new ObjectPair<>("MASCOTA", user.pet.value.trim()));
        }

        if (user.smoker != null && !plainTypes.contains(new ObjectPair<>("FUMADOR", user.smoker.value.trim()))) {
            plainTypes.add(new ObjectPair<>("FUMADOR", user.smoker.value.trim()));
        }

        if (user.piercings != null && !plainTypes.contains(new ObjectPair<>("PIERCINGS", user.piercings.value.trim()))) {
            plainTypes.add(new ObjectPair<>("PIERCINGS", user.piercings.value.trim()));
        }

        if (user.tattoos != null && !plainTypes.contains(new ObjectPair<>("TATUAJES", user.tattoos.value.trim()))) {
            plainTypes.add(new ObjectPair<>("TATUAJES", user.tattoos.value.trim()));
        }

        // one entry per key, keeping the first value added
        Observable.from(plainTypes).distinct(objectPair -> objectPair.key).toList().subscribe( list -> {
            // The list is built and delivered synchronously, since no scheduler is given. full
            // selects showTypes with every entry; otherwise showResumeTypes keeps the first four.
            if (full) {
                view.showTypes(list);
            } else {
                view.showResumeTypes(list);
            }
        });

    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
