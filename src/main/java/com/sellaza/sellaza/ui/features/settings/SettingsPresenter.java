/*
 * Drives the settings list. setup subscribes to match notifications and loads the profile to tell
 * the view whether sound is muted, and destroy removes the same match listener.
 */
package com.sellaza.sellaza.ui.features.settings;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class SettingsPresenter extends MeigicPresenter<SettingsView> {

	public SettingsPresenter(SettingsView view) {
		super(view);
	}

    private Action1<Match> onMatch = match -> view.onMatchNotification(match);

    @Override
    public void setup() {
        NotificationCenter.get().subscribeToPusherMatch(onMatch);
        // Muted is true only when the profile's volume field equals 103 exactly.
        new ObtainMyProfileUseCase().execute(user -> view.isMuted(user.volume == 103), Throwable::printStackTrace);
    }

    @Override
    public void destroy() {
        NotificationCenter.get().unsubscribeToPusherMatch(onMatch);
    }
}
