/*
 * Presenter for the notification settings screen. On setup it loads every preference once and
 * sorts them into e-mail and push lists, then sends each later change back one preference at a
 * time. The load use case takes three callbacks: the result callback stores a copy of the fetched
 * list, and the completion callback does the sorting and hands both lists to the view. If no
 * result arrived before completion, both lists are set up empty. The sorted lists hold the same
 * objects the view's adapters draw, so a flag changed on either side is shared. destroy clears and
 * nulls all three lists.
 */
package com.sellaza.sellaza.ui.features.settings.account.notifications;

import com.sellaza.sellaza.domain.models.NotificationPreference;
import com.sellaza.sellaza.domain.usecases.notification.ObtainNotificationPreferencesUseCase;
import com.sellaza.sellaza.domain.usecases.settings.UpdateNotificationUseCase;

import java.util.ArrayList;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class ConfigureNotificationsPresenter extends MeigicPresenter<ConfigureNotificationsView> {

    private ArrayList<NotificationPreference> preferences;
    private ArrayList<NotificationPreference> emailPreferences, pushPreferences;

    public ConfigureNotificationsPresenter(ConfigureNotificationsView view) {
        super(view);
    }

    @Override
    public void setup() {
        getNotificationPreferences();
    }

    @Override
    public void destroy() {
        if (preferences != null) {
            preferences.clear();
        }
        preferences = null;

        if (emailPreferences != null) {
            emailPreferences.clear();
        }
        emailPreferences = null;

        if (pushPreferences != null) {
            pushPreferences.clear();
        }
        pushPreferences = null;
    }

    private NotificationPreference addInternalValue(NotificationPreference preference) {
        // The view supplies the label for the type id, and an unknown id yields an empty string.
        preference.internalValue = view.getNotificationString(preference.notification_type.id);
        return preference;
    }

    private void getNotificationPreferences() {
        view.showLoading();

        new ObtainNotificationPreferencesUseCase().execute(
                () -> {
                    emailPreferences = new ArrayList<>();
                    pushPreferences = new ArrayList<>();

                    if (preferences != null) {
                        for (NotificationPreference preference : preferences) {
                            // Type id 100 is skipped before any label lookup, so it never reaches
                            // either list.
                            if (preference.notification_type.id != 100) {
                                addInternalValue(preference);

                                // Transport type 97 is e-mail; everything else goes to the push list
                                if (preference.notification_transport_type.id == 97 && !preference.internalValue.isEmpty()) {
                                    emailPreferences.add(preference);
                                } else {
                                    // A preference with transport 97 but an empty label also lands
                                    // in this branch, and it is dropped here too, because this
                                    // branch also requires a non-empty label.
                                    if (!preference.internalValue.isEmpty()) {
                                        pushPreferences.add(preference);
                                    }
                                }
                            }
                        }
                    }

                    // Both lists are handed over even when empty, because these calls are where
                    // the view fills its adapters and attaches its listeners.
                    view.setupEmailList(emailPreferences);
                    view.setupPushList(pushPreferences);

                    view.hideLoading();
                },
                result -> preferences = new ArrayList<>(result),
                throwable -> {
                    view.hideLoading();
                    view.showError(throwable);
                }
        );
    }

    void updatePreference(NotificationPreference preference) {
        // Updates are sent without waiting for a reply. On failure the local flag is rolled back,
        // the lists are redrawn and the error is shown.
        boolean requested = preference.activated;
        new UpdateNotificationUseCase(preference).execute(
                result -> {},
                throwable -> {
                    // The flag is restored from the value captured at request time rather than
                    // toggled. For example, if true was requested, a failure sets false, even if
                    // the user tapped again in between.
                    preference.activated = !requested;
                    // The lists are null once the screen was left.
                    if (emailPreferences != null) {
                        view.updateLists();
                        view.showError(throwable);
                    }
                }
        );
    }

    /**
     * Sets every e-mail preference to the given value and sends one update per preference.
     * Failures are only printed, with no rollback and no message to the view.
     */
    void resetAllEmail(boolean activated) {
        if (emailPreferences != null) {
            for (NotificationPreference preference : emailPreferences) {
                preference.activated = activated;
                new UpdateNotificationUseCase(preference).execute(
                        result -> {},
                        Throwable::printStackTrace
                );
            }
        }
    }

    /**
     * The push list uses the same per-preference loop and print-only failure handling as
     * resetAllEmail.
     */
    void resetAllPush(boolean activated) {
        if (pushPreferences != null) {
            for (NotificationPreference preference : pushPreferences) {
                preference.activated = activated;
                new UpdateNotificationUseCase(preference).execute(
                        result -> {},
                        Throwable::printStackTrace
                );
            }
        }
    }
}
