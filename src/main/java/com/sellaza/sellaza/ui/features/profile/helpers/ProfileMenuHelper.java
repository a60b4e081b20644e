/*
 * Wires the chat, love and more buttons on a profile screen to actions on the given user. execute
 * attaches the listeners. Love toggles like and dislike through use cases and updates the icon
 * through loveState. More opens a report dialog whose hide, block and complain choices each call a
 * use case. Success is reported to the caller as an integer code, and failures go to the error
 * callback. The context is cast to AppCompatActivity and MeigicActivity inside the listeners, so
 * it must be both.
 */
package com.sellaza.sellaza.ui.features.profile.helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ComplainProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.DislikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.HideProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.LikeProfileUseCase;
import com.sellaza.sellaza.ui.helpers.ReportProfileDialogHelper;
import com.sellaza.sellaza.utils.ImageUtils;

import org.webpartners.meigic.views.MeigicActivity;

import retrofit.RetrofitError;

import rx.functions.Action1;

public class ProfileMenuHelper {

    private Context context;

    private View chat;
    private ImageView love;
    private View more;

    public ProfileMenuHelper(Context context, View rootView) {
        this.context = context;

        // Inits views
        chat = rootView.findViewById(R.id.feature_profile_chat);
        // The love view is used as an ImageView so its icon can be swapped to show the like state.
        love = (ImageView) rootView.findViewById(R.id.feature_profile_love);
        more = rootView.findViewById(R.id.feature_profile_more);
    }

    /**
     * Callback codes: 0 after a like or unlike, -1 after hide, -2 after block, -3 after complain.
     * Listeners capture this user, so calling again replaces them with ones for a new user.
     */
    public void execute(User user, Action1<Integer> callback, Action1<Throwable> errorCallback) {
        // Menu actions
        chat.setOnClickListener(v -> {
            MarketingServices.get().sendGATrackerEvent("perfil", "", "chat");
            Router.get().from(((AppCompatActivity) context)).to().chat().with("profile_user_id", user.userId.intValue()).with("profile_user_nickname", user.nickname).start();
        });
        love.setOnClickListener(v -> {
            // The current user.iLike value chooses between like and dislike. The flag changes only
            // after the request succeeds.
            if (!user.iLike) {
                new LikeProfileUseCase(user.userId).execute(response -> {
                    callback.call(0);
                    user.iLike = true;
                    loveState(user.likesMe, true);
                    // Reports "si" or "no" depending on whether the other profile already likes
                    // this user.
                    MarketingServices.get().sendGATrackerEvent("perfil", user.likesMe ? "si" : "no", "like");
                }, error -> {
                    // An HTTP 402 reply to a like opens the temperature screen with
                    // "temperature_from" set to "like", instead of reporting an error. Errors with
                    // no response, or any other status, go to errorCallback.
                    if (error instanceof RetrofitError
                            && ((RetrofitError) error).getResponse() != null
                            && ((RetrofitError) error).getResponse().getStatus() == 402) {
                        Router.get().from(((AppCompatActivity) context)).to().temperature().with("temperature_from", "like").start();
                    } else {
                        errorCallback.call(error);
                    }
                });
            } else {
                new DislikeProfileUseCase(user.userId).execute(response -> {
                    callback.call(0);
                    user.iLike = false;
                    loveState(user.likesMe, false);
                    // Unlike reports the same "like" action as a like does.
                    MarketingServices.get().sendGATrackerEvent("perfil", user.likesMe ? "si" : "no", "like");
                }, errorCallback);
            }
        });
        more.setOnClickListener(v -> {
            new ReportProfileDialogHelper(((MeigicActivity) context).getSupportFragmentManager(), user).startReportUser(
                    hideAction -> {
                        MarketingServices.get().sendGATrackerEvent("perfil", "no_volver_a_ver", "puntos");
                        new HideProfileUseCase(user.userId).execute(response -> {
                            callback.call(-1);
                        }, errorCallback);
                    },
                    blockAction -> {
                        MarketingServices.get().sendGATrackerEvent("perfil", "bloquear", "puntos");
                        new BlockProfileUseCase(user.userId).execute(response -> {
                            callback.call(-2);
                        }, errorCallback);
                    },
                    complainAction -> {
                        MarketingServices.get().sendGATrackerEvent("perfil", "denunciar", "puntos");
                        new ComplainProfileUseCase(((MeigicActivity) context).getSupportFragmentManager(), user.userId, user.nickname).execute(response -> {
                            callback.call(-3);
                        }, errorCallback);
                    }
            );
        });
    }

    /**
     * Picks one of four icons from the two flags. For example, likesMe true and iLike false shows
     * the "you" icon, and both true shows the "both" icon.
     */
    public void loveState(boolean likesMe, boolean iLike) {
        if (likesMe && iLike) {
            ImageUtils.setImageDrawableNative(love, R.drawable.newfeed_chemistry_both_icon);
        } else if (likesMe) {
            ImageUtils.setImageDrawableNative(love, R.drawable.newfeed_chemistry_you_icon);
        } else if (iLike) {
            ImageUtils.setImageDrawableNative(love, R.drawable.newfeed_chemistry_me_icon);
        } else {
            ImageUtils.setImageDrawableNative(love, R.drawable.newfeed_chemistry_icon);
        }
    }
}
