/*
 * Contract for the settings list: match notifications plus a mute flag derived from the profile.
 */
package com.sellaza.sellaza.ui.features.settings;

import com.sellaza.sellaza.NotificationCenter;

import org.webpartners.meigic.views.MeigicView;

public interface SettingsView extends MeigicView, NotificationCenter.MatchNotification {

    void isMuted(boolean isMutedOn);
}
