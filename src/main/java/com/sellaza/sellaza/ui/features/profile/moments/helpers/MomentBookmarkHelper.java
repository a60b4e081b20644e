/*
 * Drives the bookmark icon in a moment's menu. execute compares the moment owner with the
 * signed-in user, sets the icon from moment.favourite, and attaches a click listener that sends a
 * favourite or unfavourite request. The icon changes only when the response arrives. Both execute
 * and the click handler read and write the same Moment object.
 */
package com.sellaza.sellaza.ui.features.profile.moments.helpers;

import android.view.View;
import android.widget.ImageView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.FavMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.UnfavMomentUseCase;
import com.sellaza.sellaza.utils.ImageUtils;

public class MomentBookmarkHelper {

    private View view;
    private ImageView bookmark;

    public MomentBookmarkHelper(View view) {
        this.view = view;
        this.bookmark = view.findViewById(R.id.moments_menu_bookmark);
    }

    public void execute(User user, Moment moment) {
        // The owner's id is compared with the id stored under Preferences.USER_ID. A match means
        // the viewer owns this moment.
        boolean myUser = user.userId.intValue() == Preferences.loadInt(Preferences.USER_ID);
        if (!myUser) {
            if (moment.favourite != null && moment.favourite) {
                ImageUtils.setImageDrawableNative(bookmark, R.drawable.fav_translucent_icon_act);
            } else {
                ImageUtils.setImageDrawableNative(bookmark, R.drawable.fav_translucent_icon);
            }
        } else {
            // The viewer cannot bookmark their own moment, so the whole view passed in is hidden,
            // not just the icon.
            view.setVisibility(View.GONE);
        }

        // Only a success response sets moment.favourite and swaps the icon; the empty error
        // handlers leave both as they were. A null favourite takes the unfavourite path.
        view.findViewById(R.id.moments_menu_bookmark).setOnClickListener(v -> {
            if (moment.favourite != null && !moment.favourite) {
                new FavMomentUseCase(moment.id).execute(response -> {
                    // This branch runs only when favourite is false, so the flip always stores
                    // true.
                    moment.favourite = !moment.favourite;
                    ImageUtils.setImageDrawableNative(bookmark, R.drawable.fav_translucent_icon_act);
                }, errorResponse -> {
                });
            } else {
                new UnfavMomentUseCase(moment.id).execute(response -> {
                    moment.favourite = false;
                    ImageUtils.setImageDrawableNative(bookmark, R.drawable.fav_translucent_icon);
                }, errorResponse -> {
                });
            }
        });
    }

}
