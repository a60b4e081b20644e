/*
 * Contract the presenter calls: checkMute sets the checkbox state and showError reports a failed
 * profile update.
 */
package com.sellaza.sellaza.ui.features.settings.security.hideprofile;

import org.webpartners.meigic.views.MeigicView;

import retrofit.RetrofitError;

public interface HideProfileView extends MeigicView {

    void checkMute(boolean checked);

    void showError(RetrofitError error);

}
