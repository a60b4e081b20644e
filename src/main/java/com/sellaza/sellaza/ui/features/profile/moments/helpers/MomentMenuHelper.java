/*
 * Wires the chat, like and "more" buttons of a moment's menu. execute stores the user and moment
 * for later callbacks and sets the three click listeners. A like click sends a like or dislike
 * request and reports 200 or 204 to the caller. The more button opens a report dialog whose three
 * choices each run a use case, then call manageActions with -1, -2 or -3. isPreview switches
 * likeState to the alternate icon set and makes manageActions call the preview action. Both flags
 * are read at click time, so isPreview can be called any time before the click.
 */
package com.sellaza.sellaza.ui.features.profile.moments.helpers;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.NetError;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.BlockMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.ComplainMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.DislikeMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.LikeMomentUseCase;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.profile.ProfileView;
import com.sellaza.sellaza.ui.features.profile.moments.MomentView;
import com.sellaza.sellaza.ui.features.ufeed.UnifiedFeed;
import com.sellaza.sellaza.ui.helpers.ReportMomentDialogHelper;
import com.sellaza.sellaza.utils.ImageUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class MomentMenuHelper {

    /**
     * Stays false until isPreview is called. It selects the "_3" like icons and enables
     * previewAction in manageActions.
     */
    private boolean previewState = false;
    private Action0 previewAction;

    /**
     * Kept in fields because manageActions and manageErrors run as method references from use-case
     * callbacks and have no other way to reach them.
     */
    private Moment moment;
    private User user;

    /**
     * Every click path casts this to AppCompatActivity, so it must be one; any other Context fails
     * with ClassCastException on click.
     */
    private Context context;
    private View view;

    private View chat;
    private ImageView like;
    private View more;

    public MomentMenuHelper(Context context, View view) {
        this.context = context;
        this.view = view;
        this.chat = view.findViewById(R.id.feature_profile_moment_chat);
        this.like = view.findViewById(R.id.feature_profile_moment_like);
        this.more = view.findViewById(R.id.feature_profile_moment_more);
    }

    /**
     * Sets previewState permanently; nothing in this class resets it.
     */
    public void isPreview(Action0 previewAction) {
        this.previewAction = previewAction;
        previewState = true;
    }

    /**
     * one receives 200 after a like and 204 after a dislike, and may be null. two receives like
     * and dislike failures and is called without a null check. Report-dialog failures go to
     * manageErrors instead.
     */
    public void execute(User user, Moment moment, Action1<Integer> one, Action1<Throwable> two) {

        this.user = user;
        this.moment = moment;

        chat.setOnClickListener(v -> {
            // A moment of type id 50 is tracked with the "me_apunto" label and every other type
            // with "chat". Both open the chat with the moment owner's id and nickname.
            if (moment.type.id == 50) {
                MarketingServices.get().sendGATrackerEvent("perfil-momentos", moment.type.value, "me_apunto");
            } else {
                MarketingServices.get().sendGATrackerEvent("perfil-momentos", moment.type.value, "chat");
            }

            Router.get().from((AppCompatActivity) context).to().chat()
                    .with("profile_user_id", user.userId.intValue())
                    .with("profile_user_nickname", user.nickname)
                    .start();
        });

        like.setOnClickListener(v -> {
            MarketingServices.get().sendGATrackerEvent("perfil-momentos", moment.type.value, "like");
            // moment.like is read on each click and changed only on success. Clicks therefore
            // alternate between like and dislike, and a failed request leaves the state as it was.
            if (!moment.like) {
                new LikeMomentUseCase(moment.id).execute(response -> {
                    moment.like = true;
                    likeState(true);
                    if (one != null) one.call(200);
                }, throwable -> {
                    // A payment-mapped failure opens the temperature screen with temperature_from
                    // = "like" and is not passed to two.
                    if (throwable instanceof NetError.PaymentMappedException) {
                        Router.get().from((AppCompatActivity) context).to().temperature()
                                .with("temperature_from", "like")
                                .start();
                    } else {
                        two.call(throwable);
                    }
                });
            } else {
                new DislikeMomentUseCase(moment.id).execute(response -> {
                    moment.like = false;
                    likeState(false);
                    if (one != null) one.call(204);
                }, two);
            }
        });

        // The dialog offers three choices. "hide" blocks the moment and calls manageActions(-1).
        // "block" blocks the owner's profile with code -2. "complain" files a complaint with code
        // -3. Any failure shows the generic error.
        more.setOnClickListener(v -> new ReportMomentDialogHelper(((AppCompatActivity) context).getSupportFragmentManager(), user)
                .startReportMoment(hide -> {
                    MarketingServices.get().sendGATrackerEvent("perfil-momentos", "no_volver_a_ver", "");
                    new BlockMomentUseCase(moment.id).execute(response -> {
                        manageActions(-1);
                    }, this::manageErrors);
                }, block -> {
                    MarketingServices.get().sendGATrackerEvent("perfil", "denunciar", "puntos");
                    new BlockProfileUseCase(user.userId).execute(response -> manageActions(-2), this::manageErrors);
                }, complain -> {
                    MarketingServices.get().sendGATrackerEvent("perfil-momentos", "denunciar", "");
                    new ComplainMomentUseCase(((AppCompatActivity) context).getSupportFragmentManager(), moment.id, user.nickname)
                            .execute(response -> manageActions(-3), this::manageErrors);
                }));
    }

    /**
     * Preview mode uses the "_3" drawables. Otherwise the regular newfeed like icons are used,
     * active or inactive according to isLiked.
     */
    private void likeState(boolean isLiked) {
        if (!previewState) {
            if (isLiked) {
                ImageUtils.setImageDrawableNative(like, R.drawable.newfeed_like_icon_act);
            } else {
                ImageUtils.setImageDrawableNative(like, R.drawable.newfeed_like_icon);
            }
        } else {
            if (isLiked) {
                ImageUtils.setImageDrawableNative(like, R.drawable.newfeed_like_icon_3_act);
            } else {
                ImageUtils.setImageDrawableNative(like, R.drawable.newfeed_like_icon_3);
            }
        }
    }

    /**
     * The negative codes come from the report flow. 200 and 204 do nothing. Any other value is
     * treated as a string resource id and shown formatted with the nickname.
     */
    private void manageActions(int what) {
        switch (what) {
            case -3: // COMPLAIN
                if (previewState && previewAction != null) previewAction.call();
                // The item is removed from the feed only when the dashboard's current fragment is
                // the UnifiedFeed. It is removed by moment id and owner id.
                if (context instanceof DashboardActivity && ((DashboardActivity) context).getCurrentFragment() instanceof UnifiedFeed) {
                    ((UnifiedFeed) ((DashboardActivity) context).getCurrentFragment()).removeItem(moment.id, moment.user.userId);
                }
                if (context instanceof ProfileView) {
                    ((ProfileView) context).removeMoment(moment);
                }
                if (view instanceof MomentView) {
                    ((MomentView) view).showInfo(context.getString(R.string.toast_complain_moment, user.nickname));
                }
                break;
            case -2: // BLOCK USER
                if (previewState && previewAction != null) previewAction.call();
                if (view instanceof MomentView) {
                    ((MomentView) view).showInfo(context.getString(R.string.toast_block_user, user.nickname));
                }
                // When the user is blocked, -1 is passed in place of a moment id, together with
                // the owner's id.
                if (context instanceof DashboardActivity && ((DashboardActivity) context).getCurrentFragment() instanceof UnifiedFeed) {
                    ((UnifiedFeed) ((DashboardActivity) context).getCurrentFragment()).removeItem(-1, moment.user.userId);
                }
                // Posted with a 1500 ms delay on a Handler created here. ProfileView.backAndDelete
                // therefore runs after the info message above has been shown.
                new Handler().postDelayed(() -> {
                    if (context instanceof ProfileView) {
                        ((ProfileView) context).backAndDelete(user);
                    }
                }, 1500);
                break;
            case -1: // BLOCK MOMENT
                if (previewState && previewAction != null) previewAction.call();
                if (context instanceof DashboardActivity && ((DashboardActivity) context).getCurrentFragment() instanceof UnifiedFeed) {
                    ((UnifiedFeed) ((DashboardActivity) context).getCurrentFragment()).removeItem(moment.id, moment.user.userId);
                }
                if (context instanceof ProfileView) {
                    ((ProfileView) context).removeMoment(moment);
                }
                break;
            case 204: // DISLIKE
                break;
            case 200: // LIKE
                break;
            default:
                if (view instanceof MomentView) {
                    ((MomentView) view).showInfo(context.getString(what, user.nickname));
                }
                break;
        }
    }

    /**
     * The throwable is ignored; every report-flow failure shows R.string.error_unknown, and only
     * when the view is a MomentView.
     */
    private void manageErrors(Throwable throwable) {
        if (view instanceof MomentView) {
            ((MomentView) view).showError(R.string.error_unknown);
        }
    }

}
