/*
 * Opens an ImageZoomDialog for one chat message's image. The message text is passed as the image
 * URL, and the user is passed along. Whether a report option is shown depends on who sent the
 * message.
 */
package com.sellaza.sellaza.ui.helpers;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.views.dialogs.ImageZoomDialog;

public class ZoomImageHelper {

    private FragmentManager fragmentManager;
    private Message message;
    private User user;

    public ZoomImageHelper(FragmentManager fm, Message message, User user) {
        this.fragmentManager = fm;
        this.message = message;
        this.user = user;
    }

    public void startZoomImage() {
        ImageZoomDialog imageZoomDialog = new ImageZoomDialog();

        Bundle args = new Bundle();
        args.putString("url", message.message);
        // The report option is enabled only for a message someone else sent, and only when a user
        // object is present. With a null user it is false regardless of the sender.
        args.putBoolean("showReport", !message.isMyMessage && !(user == null));
        args.putParcelable("user", user);

        imageZoomDialog.setArguments(args);
        imageZoomDialog.show(fragmentManager, "showit!");

    }

}
