/*
 * Profile card that shows a user's header, up to six hashtags and a menu of actions, driven by
 * HashtagsCardPresenter. The host calls setUser, and the presenter then pushes header, love state,
 * menu actions and edit mode. Later it pushes the hashtag map that marks which tags the own
 * profile shares. Menu picks arrive as index codes in addActions and either run the update action,
 * leave the profile through the ProfileView host, or show a message.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.ProfileView;
import com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit.HashtagEditDialog;
import com.sellaza.sellaza.ui.features.profile.helpers.ProfileMenuHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.HashMap;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

@Deprecated
public class HashtagsCard extends MeigicViewGroup<HashtagsCardPresenter, HashtagsCardView> implements HashtagsCardView {

    @BindView(R.id.feature_profile_hashtagscard_header)
    View featureProfileHashtagscardHeader;
    @BindView(R.id.feature_profile_hashtagscard_cloud)
    LinearLayout featureProfileHashtagscardCloud;
    @BindView(R.id.feature_profile_hashtagscard_edit)
    View featureProfileHashtagscardEdit;
    @BindView(R.id.feature_hashtagscard_menu)
    View featureProfileHashtagscardMenu;

    private ProfileHeaderHelper headerHelper;
    private ProfileMenuHelper menuHelper;
    /**
     * Called when the menu returns index 0, so it must be set before then.
     */
    private Action0 updateAction;

    public HashtagsCard(Context context) {
        super(context);
    }

    public HashtagsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HashtagsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected HashtagsCardPresenter initPresenter() {
        return new HashtagsCardPresenter(this);
    }

    @Override
    protected void initView() {
        // View.inflate with a root attaches the layout and returns the root, so view is this card
        // and ButterKnife binds the card's own fields.
        final View view = inflate(getContext(), R.layout.feature_profile_hashtagscard, this);
        ButterKnife.bind(view);
        headerHelper = new ProfileHeaderHelper(featureProfileHashtagscardHeader);
        menuHelper = new ProfileMenuHelper(getContext(), view);
    }

    @Override
    public void setUser(User user) {
        // Only stores the user; nothing is drawn until the presenter's setup reads it.
        presenter.setUser(user);
    }

    @Override
    public void showLove(boolean likesMe, boolean iLike) {
        menuHelper.loveState(likesMe, iLike);
    }

    @Override
    public void showHashtags(HashMap<String, Boolean> hashtags) {
        // Counts added tags from 1 and returns once the count passes 6, so at most six tags are
        // added. For example, with eight tags the seventh pass sees 7 and stops. HashMap order is
        // unspecified, so which six appear is not fixed.
        int hashtagsMaxiumum = 1;
        for(String hashtag : hashtags.keySet()){
            if (hashtagsMaxiumum > 6) return;
            final TextView textView = new TextView(getContext());
            textView.setText(hashtag);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            // True means the own profile also has this tag, and such tags are drawn bold.
            if (hashtags.get(hashtag)) textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            else textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
            featureProfileHashtagscardCloud.addView(textView);
            hashtagsMaxiumum++;
        }
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void addActions(final User user) {
        // The index selects the action: 0 runs updateAction and -1 leaves and removes the user at
        // once. -2 and -3 first show the block or complaint message and do the same 1.5 seconds
        // later. Any other value is used as a string resource id formatted with the nickname. The
        // casts require the hosting context to be a ProfileView.
        menuHelper.execute(user, index -> {
            if (index == 0) updateAction.call();
            else if (index == -1)((ProfileView)getContext()).backAndDelete(user);
            else if (index == -2) {
                showInfo(getContext().getString(R.string.toast_block_user, user.nickname));
                new Handler().postDelayed(() -> {
                    ((ProfileView)getContext()).backAndDelete(user);
                }, 1500);
            }
            else if (index == -3) {
                showInfo(getContext().getString(R.string.toast_complain_user, user.nickname));
                new Handler().postDelayed(() -> {
                    ((ProfileView)getContext()).backAndDelete(user);
                }, 1500);
            }
            else showInfo(getContext().getString(index, user.nickname));
        }, error -> {
            showError(R.string.error_unknown);
        });
    }

    @Override
    public void showInfo(String message) {
        // Shows the message as an info-type snackbar on the root view.
        if (Build.VERSION.SDK_INT > 18 && isAttachedToWindow()) {
            new WPSnackbar(getContext())
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getRootView(), message, -1)
                    .show();
        } else {
            new WPSnackbar(getContext())
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getRootView(), message, -1)
                    .show();
        }
    }

    @Override
    public void showError(int messageId) {
        // Same as showInfo, but with the default snackbar type and a string resource id.
        if (Build.VERSION.SDK_INT > 18 && isAttachedToWindow()) {
            new WPSnackbar(getContext())
                    .make(getRootView(), messageId, -1)
                    .show();
        } else {
            new WPSnackbar(getContext())
                    .make(getRootView(), messageId, -1)
                    .show();
        }
    }

    @Override
    public void enableEditFeatures() {
        // Owner mode: the menu turns INVISIBLE, so it keeps its space, and the edit button
        // appears.
        featureProfileHashtagscardMenu.setVisibility(INVISIBLE);
        featureProfileHashtagscardEdit.setVisibility(VISIBLE);
    }

    @Override
    public void disableEditFeatures() {
        featureProfileHashtagscardMenu.setVisibility(VISIBLE);
        // GONE takes the edit button out of the layout entirely while the menu is shown.
        featureProfileHashtagscardEdit.setVisibility(GONE);
    }

    @OnClick(R.id.feature_profile_hashtagscard_edit) void clickOnEdit(){
        // The context must be an AppCompatActivity to provide its support fragment manager. The
        // user is passed under the "profile_user_parcelable" key.
        HashtagEditDialog dialog = new HashtagEditDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("profile_user_parcelable", presenter.getUser());
        dialog.setArguments(arguments);
        dialog.show(((AppCompatActivity)getContext()).getSupportFragmentManager(), "showit!");
    }

    public void setUpdateAction(Action0 updateAction){
        this.updateAction = updateAction;
    }
}
