/*
 * Screens the shared-image presenter can send the user to, each implemented by the activity.
 */
package com.sellaza.sellaza.ui.features.receivesharedimage;

import org.webpartners.meigic.views.MeigicView;

public interface ReceiveSharedImageView extends MeigicView {
    void startLanding();

    void startOnboarding();

    void startLogin();

    void startUpload();
}
