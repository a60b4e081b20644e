package com.sellaza.sellaza.ui.features.profile.moments.helpers;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.DeleteMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.UpdateMomentUseCase;
import com.sellaza.sellaza.ui.features.profile.ProfileView;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import rx.functions.Action0;

/**
 * Lets the owner of a moment choose who sees it, with the uploader's privacy options (first one
 * public, type 53; second one private, type 54), or delete it. On other users' moments the options
 * view is hidden.
 */
public class MomentPrivacyHelper {

    private static final int PUBLIC = 53;
    private static final int PRIVATE = 54;

    private Context context;
    private View view;
    private Action0 refreshAction;

    public MomentPrivacyHelper(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Runs after the privacy of the moment has been changed on the server.
     */
    public MomentPrivacyHelper addRefreshAction(Action0 refreshAction) {
        this.refreshAction = refreshAction;
        return this;
    }

    public void execute(User user, Moment moment) {
        boolean myUser = user.userId.intValue() == Preferences.loadInt(Preferences.USER_ID);
        if (!myUser) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        view.setOnClickListener(v -> {
            String[] options = context.getResources().getStringArray(R.array.moment_share_privacy_options);
            PopupMenu menu = new PopupMenu(context, view);
            for (int i = 0; i < options.length; i++) {
                menu.getMenu().add(0, i, i, options[i]).setCheckable(true)
                        .setChecked((i == 0) == isPublic(moment));
            }
            menu.getMenu().add(0, options.length, options.length, R.string.layout_delete);
            menu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == options.length) {
                    delete(moment);
                    return true;
                }
                int privacy = item.getItemId() == 0 ? PUBLIC : PRIVATE;
                if (privacy != (isPublic(moment) ? PUBLIC : PRIVATE)) {
                    changePrivacy(moment, privacy);
                }
                return true;
            });
            menu.show();
        });
    }

    /**
     * On success the moment leaves the profile, which hands it back to its caller as deleted.
     */
    private void delete(Moment moment) {
        new DeleteMomentUseCase(moment.id).execute(response -> {
            if (context instanceof ProfileView) ((ProfileView) context).removeMoment(moment);
        }, error -> new WPSnackbar(context).setType(WPSnackbar.TYPE.ERROR)
                .make(view, R.string.error_unknown, -1).show());
    }

    /**
     * A moment without a volume counts as public.
     */
    private boolean isPublic(Moment moment) {
        return moment.volume == null || moment.volume.id != PRIVATE;
    }

    /**
     * The moment keeps its previous volume if the update fails.
     */
    private void changePrivacy(Moment moment, int privacy) {
        Type previous = moment.volume;
        moment.volume = new Type(privacy);
        new UpdateMomentUseCase(moment).execute(response -> {
            new WPSnackbar(context).setType(WPSnackbar.TYPE.INFO)
                    .make(view, R.string.moment_privacy_changed, -1).show();
            if (refreshAction != null) refreshAction.call();
        }, error -> {
            moment.volume = previous;
            new WPSnackbar(context).setType(WPSnackbar.TYPE.ERROR)
                    .make(view, R.string.error_unknown, -1).show();
        });
    }
}
