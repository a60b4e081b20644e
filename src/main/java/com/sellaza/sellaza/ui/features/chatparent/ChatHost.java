/*
 * Hosts a Chat fragment for a conversation with one other user, shows that user's nickname and
 * avatar in the toolbar, and offers hide, block, complain and end-conversation actions from the
 * toolbar menu. initView installs the fragment at once and loads both profiles asynchronously;
 * fillView hands the target user to the fragment once it arrives. Tapping the avatar opens the
 * profile for a result, and an OK result leads, through the better-luck dialog or directly, to
 * onNoLuck, which sends a message and rebuilds the Chat fragment. Push notifications relayed by
 * ChatHostPresenter are shown here as snackbars or popups.
 */
package com.sellaza.sellaza.ui.features.chatparent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.Reward;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.chat.SendMessageUseCase;
import com.sellaza.sellaza.domain.usecases.conversation.ArchiveConversationUseCase;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ComplainProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.HideProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfileUseCase;
import com.sellaza.sellaza.ui.features.chat.Chat;
import com.sellaza.sellaza.ui.features.popup.Popup;
import com.sellaza.sellaza.ui.helpers.ReportProfileDialogHelper;
import com.sellaza.sellaza.utils.FragmentUtils;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.BetterLuckDialog;

import org.webpartners.meigic.views.MeigicActivity;

public class ChatHost extends MeigicActivity<ChatHostPresenter, ChatHostView> implements ChatHostView {

    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    @BindView(R.id.parent)
    View             parent;
    @BindView(R.id.toolbar_back)
    TextView backText;

    /**
     * Set only in the ObtainProfileUseCase callback; fillView, onNoLuck, the menu actions and
     * showInfo all read it.
     */
    private User targetUser;
    private User ownUser;
    /**
     * Request code used when the avatar opens the profile; onActivityResult matches on it to
     * decide whether to offer the better-luck flow.
     */
    private int BETTER_LUCK_REQUEST = 333;

    /**
     * The Chat fragment currently installed; onNoLuck replaces it after a successful send, and
     * getCurrentFragment exposes it.
     */
    private Fragment currentFragment;

    @Override
    protected ChatHostPresenter initPresenter() {
        return new ChatHostPresenter(this);
    }

    @Override
    protected void initView() {
        // The order matters: ButterKnife.bind needs the content view, and the toolbar and backText
        // fields are null until bind has run.
        StatusBarUtils.tintStatusBar(getWindow(), this);
        MarketingServices.get().sendChatOpen();
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Without extras the back text keeps its layout value and the Chat fragment receives null
        // arguments.
        if (getIntent().getExtras() != null) {
            // The nickname is upper-cased, so "ana" shows as "ANA"; the string resource is used
            // when the extra is absent.
            String nickname = getIntent().getExtras().getString("profile_user_nickname");
            if (nickname != null) {
                backText.setText(nickname.toUpperCase());
            } else {
                backText.setText(R.string.fragment_toolbar_audio_back);
            }
        }
        currentFragment = new Chat();
        currentFragment.setArguments(getIntent().getExtras());
        // ownUser is set only if this call succeeds; until then it is null, and onNoLuck and the
        // better-luck dialog show an error instead of reading its gender and nickname.
        new ObtainMyProfileUseCase().execute(user -> this.ownUser = user, Throwable::printStackTrace);
        // On a new activity targetUser is still null, so the profile is fetched with noCache and
        // fillView runs in the callback; a missing id extra defaults to 0.
        if (targetUser == null) {
            new ObtainProfileUseCase(getIntent().getIntExtra("profile_user_id", 0)).noCache().execute(user -> {
                targetUser = user;
                fillView();
            }, Throwable::printStackTrace);
        } else {
            fillView();
        }
        // The fragment goes in before the profile arrives, so Chat runs without a target user
        // until fillView calls setTargetUser.
        FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
    }

    /**
     * Chooses the avatar source by isUrl: a URL is loaded through getUrl30Safe, otherwise the
     * avatar id is set as a local drawable. The avatar click starts the profile with
     * BETTER_LUCK_REQUEST, so its return is handled in onActivityResult.
     */
    private void fillView() {
        if (targetUser != null) {
            if (currentFragment instanceof Chat) {
                ((Chat) currentFragment).setTargetUser(targetUser);
            }
            if (targetUser.getAvatar().isUrl) {
                ImageUtils.setImageUrl((ImageView) toolbar.findViewById(R.id.toolbar_image),
                                       targetUser.getAvatar().getUrl30Safe());
            } else {
                ImageUtils.setImageDrawableNative((ImageView) toolbar.findViewById(R.id.toolbar_image), targetUser.getAvatar().id);
            }
        }
        toolbar.findViewById(R.id.toolbar_image).setOnClickListener(v -> Router.get()
                .from(this)
                .to()
                .profileByUser(1, targetUser)
                .with("profile_user_id", targetUser.userId.intValue())
                .startForResult(BETTER_LUCK_REQUEST));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each attached Chat fragment gets the result before the activity handles it, including
        // results that refresh_only then stops.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Chat) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Results carrying "refresh_only" (a plain back from the profile) stop here
        if (data != null && data.getExtras() != null) {
            Boolean hasRefresh = (Boolean) data.getExtras().get("refresh_only");
            if (hasRefresh != null && hasRefresh) {
                return;
            }
        }

        // Only an OK result for the avatar's request reaches the better-luck flow; once
        // HIDE_BETTERLUCK_DIALOG is saved, the dialog is skipped and the message is sent at once.
        if (requestCode == BETTER_LUCK_REQUEST && resultCode == Activity.RESULT_OK) {
            if (!Preferences.loadBoolean(Preferences.HIDE_BETTERLUCK_DIALOG)) {
                // The dialog needs both nicknames; without both users loaded only an error is
                // shown.
                if (targetUser != null && ownUser != null) {
                    BetterLuckDialog betterLuckDialog = new BetterLuckDialog();
                    betterLuckDialog.addNoLuckAction(this::onNoLuck);
                    betterLuckDialog.setGender(ownUser.gender.id);
                    betterLuckDialog.setSender(ownUser.nickname.toUpperCase());
                    betterLuckDialog.setReceiver(targetUser.nickname.toUpperCase());
                    betterLuckDialog.show(getSupportFragmentManager(), "openit!");
                } else {
                    showError(R.string.error_unknown);
                }
            } else {
                onNoLuck();
            }
        }
    }

    /**
     * Sends a message of type 93 to the target user. Gender id 1 picks the "man" text, and any
     * other id picks the "woman" text, each formatted with the own nickname upper-cased. A
     * successful send installs a fresh Chat built from the same extras; a failure is ignored. The
     * menu's end-conversation option and the dialog's no-luck action also end up here.
     */
    public void onNoLuck() {
        if (ownUser == null) {
            showError(R.string.error_unknown);
            return;
        }
        Message message = new Message();
        message.to = new Message.Messager(targetUser.userId.intValue());
        message.type = new Type(93);
        if (ownUser.gender.id == 1) {
            message.message = getString(R.string.activity_chat_better_luck_next_time_man, ownUser.nickname.toUpperCase());
        } else {
            message.message = getString(R.string.activity_chat_better_luck_next_time_woman, ownUser.nickname.toUpperCase());
        }
        new SendMessageUseCase(message).execute(s -> {
            currentFragment = new Chat();
            currentFragment.setArguments(getIntent().getExtras());
            FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
        }, e -> {});
    }

    @Override
    public void onBackPressed() {
        // Any IllegalStateException thrown while going back is swallowed, including from the
        // delayed call that backWithDelay posts; the keyboard is hidden only after super returns.
        try {
            super.onBackPressed();
            if (currentFragment instanceof Chat) {
                KeyboardUtils.hideKeyboard(this, ((Chat) currentFragment).getEditText());
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @OnClick(R.id.toolbar_menu)
    public void menu() {
        // Hide archives the conversation and then hides the profile: success leaves at once, a
        // hide failure shows an error and leaves after the delay, and an archive failure shows an
        // error and stays. Block and complain show a toast and leave after the delay on success,
        // or only show an error on failure. Each action logs its own analytics event first.
        new ReportProfileDialogHelper(getSupportFragmentManager(), targetUser).withEndConversationOption(this::onNoLuck).startReportUser(hide -> {
            MarketingServices.get().sendGATrackerEvent("chat", "no_volver_a_ver", "puntos");
            new ArchiveConversationUseCase(targetUser.userId).execute(s -> {
                new HideProfileUseCase(targetUser.userId).execute(s1 -> back(), e -> {
                    showError(R.string.error_unknown);
                    backWithDelay();
                });
            }, e -> showError(R.string.error_unknown));
        }, block -> {
            MarketingServices.get().sendGATrackerEvent("chat", "bloquear", "puntos");
            new BlockProfileUseCase(targetUser.userId).execute(s -> {
                showInfo(R.string.toast_block_user);
                backWithDelay();
            }, e -> {
                showError(R.string.error_unknown);
            });
        }, complain -> {
            MarketingServices.get().sendGATrackerEvent("chat", "denunciar", "puntos");
            new ComplainProfileUseCase(getSupportFragmentManager(), targetUser.userId, targetUser.nickname).execute(s -> {
                showInfo(R.string.toast_complain_user);
                backWithDelay();
            }, e -> {
                showError(R.string.error_unknown);
            });
        });
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        onBackPressed();
    }

    private void backWithDelay() {
        // The 1500 ms delay keeps the snackbar shown just before visible for 1.5 s before the
        // activity goes back.
        new Handler().postDelayed(this::onBackPressed, 1500);
    }

    @Override
    public void showInfo(int stringResId) {
        // The resource is formatted with the target nickname as its argument, so info strings
        // passed here carry one placeholder, such as toast_block_user.
        new WPSnackbar(this).overlaysStatusbar()
                .setType(WPSnackbar.TYPE.INFO)
                .make(parent, getString(stringResId, targetUser.nickname), -1)
                .show();
    }

    @Override
    public void showError(int stringRes) {
        new WPSnackbar(this).overlaysStatusbar().make(parent, stringRes, -1).show();
    }

    @Override
    public void showReportProfileDialog() {
        // Simulates a tap on the menu button so the request goes through menu(); it does nothing
        // when the layout has no such view.
        if (findViewById(R.id.toolbar_menu) != null) {
            findViewById(R.id.toolbar_menu).callOnClick();
        }
    }

    @Override
    public void onMomentValidationNotification(MomentValidation validation) {
        // Built inside runOnUiThread so the snackbar is created on the UI thread whichever thread
        // delivers the notification; success picks the INFO style and failure the ERROR style.
        runOnUiThread(() -> new WPSnackbar(this).setType(validation.success ? WPSnackbar.TYPE.INFO : WPSnackbar.TYPE.ERROR)
                .make(parent, validation.content, -1)
                .show());
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onUnreadRecommendationsNotification(UnreadRecommendationPusherNotificationModel data) {
        // Tapping the snackbar routes to whatever screen data.uri decodes to.
        runOnUiThread(() -> new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO)
                .overlaysStatusbar()
                .make(parent, data.content, -1)
                .addOnClickListener(v -> Router.get().from(ChatHost.this).to().decode(data.uri).start())
                .show());
    }

    @Override
    public void onRewardNotification(Reward reward) {
        // An event name containing "popup" in any case shows the payload as a Popup keyed by its
        // parcelable name. That branch is posted to the UI thread; other rewards become a
        // snackbar.
        if (reward.event != null && reward.event.toLowerCase().contains("popup")) {
            Popup popup = new Popup();
            Bundle args = new Bundle();
            args.putParcelable(reward.popup.getParcelableName(), reward.popup);
            popup.setArguments(args);
            runOnUiThread(() -> popup.show(getSupportFragmentManager(), "pop!"));
        } else {
            runOnUiThread(() -> new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO).overlaysStatusbar().make(parent, reward.content, -1).show());
        }
    }

    @Override
    public void onBroadcastNotification(BroadcastNotification model) {
        // The popup rule is the same as for rewards, but a null or empty content shows nothing at
        // all.
        if (model.event != null && model.event.toLowerCase().contains("popup")) {
            Popup popup = new Popup();
            Bundle args = new Bundle();
            args.putParcelable(model.popup.getParcelableName(), model.popup);
            popup.setArguments(args);
            runOnUiThread(() -> popup.show(getSupportFragmentManager(), "pop!"));
        } else if (model.content != null && !model.content.isEmpty()) {
            runOnUiThread(() -> new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO).overlaysStatusbar().make(parent, model.content, -1).show());
        }
    }

    @Override
    public void onDirectMessageNotification(DirectMessagetNotification model) {
        // The same rules as for broadcasts: an event containing "popup" shows a Popup, non-empty
        // content shows a snackbar, and anything else shows nothing.
        if (model.event != null && model.event.toLowerCase().contains("popup")) {
            Popup popup = new Popup();
            Bundle args = new Bundle();
            args.putParcelable(model.popup.getParcelableName(), model.popup);
            popup.setArguments(args);
            runOnUiThread(() -> popup.show(getSupportFragmentManager(), "pop!"));
        } else if (model.content != null && !model.content.isEmpty()) {
            runOnUiThread(() -> new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO).overlaysStatusbar().make(parent, model.content, -1).show());
        }
    }
}
