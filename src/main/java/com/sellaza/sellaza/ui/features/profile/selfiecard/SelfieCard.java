/*
 * Profile header card that shows a user's avatar, nickname, age and city, online state, distance,
 * job or education and hashtag cloud. SelfieCardPresenter holds the User and calls back through
 * the SelfieCardView methods. This class only updates views and opens dialogs. setUser must come
 * before the presenter's setup, and setupAdapter must come before showHashtags because the adapter
 * field is only assigned there. updateAction, set from outside, is shared with the menu and both
 * edit dialogs so they can report a changed user.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.PushPopup;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.popup.Popup;
import com.sellaza.sellaza.ui.features.profile.ProfileView;
import com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit.HashtagEditDialog;
import com.sellaza.sellaza.ui.features.profile.helpers.ProfileMenuHelper;
import com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit.SelfieEditDialog;
import com.sellaza.sellaza.ui.helpers.UserDistanceFormatter;
import com.sellaza.sellaza.utils.GpsUtil;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.views.MeigicActivity;
import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action1;

public class SelfieCard extends MeigicViewGroup<SelfieCardPresenter, SelfieCardView> implements SelfieCardView {
    @BindView(R.id.feature_profile_selfiecard_selfie)
    ImageView featureProfileSelfiecardSelfie;
    @BindView(R.id.feature_profile_selfiecard_frame)
    FrameLayout featureProfileSelfiecardFrame;
    @BindView(R.id.feature_profile_selfiecard_nickname)
    TextView featureProfileSelfiecardNickname;
    @BindView(R.id.feature_profile_selfiecard_city)
    TextView featureProfileSelfiecardCity;
    @BindView(R.id.feature_profile_selfiecard_status)
    ImageView featureProfileSelfiecardStatus;
    @BindView(R.id.feature_profile_selfiecard_lastseen)
    TextView featureProfileSelfiecardLastseen;
    @BindView(R.id.feature_profile_selfiecard_distance)
    TextView featureProfileSelfiecardDistance;
    @BindView(R.id.feature_profile_selfiecard_profession_occupation)
    TextView featureProfileSelfiecardProfessionOccupation;
    @BindView(R.id.location_block)
    View locationBlock;
    @BindView(R.id.feature_profile_selfiecard_selfie_edit)
    Button featureProfileSelfiecardSelfieEdit;
    @BindView(R.id.feature_profile_selfiecard_selfie_show_message_swype)
    TextView featureProfileSelfiecardSelfieShowMessageSwype;
    @BindView(R.id.feature_profile_selfiecard_menu)
    View featureProfileSelfiecardMenu;
    @BindView(R.id.feature_profile_selfiecard_cloud_content)
    RecyclerView featureProfileSelfiecardCloudContent;

    private ProfileMenuHelper menuHelper;
    private HashTagAdapter adapter;
    /**
     * Called with a User when the menu reports code 0 and handed to both edit dialogs. It stays
     * null until setUpdateAction is called.
     */
    private Action1 updateAction;

    public SelfieCard(Context context) {
        super(context);
    }

    public SelfieCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfieCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected SelfieCardPresenter initPresenter() {
        return new SelfieCardPresenter(this);
    }

    @Override
    protected void initView() {
        View view = inflate(getContext(), R.layout.feature_profile_selfiecard, this);
        // View.inflate with a non-null root attaches the layout to this card and returns the root,
        // so this binds the card's own fields and click handlers.
        ButterKnife.bind(view);
        menuHelper = new ProfileMenuHelper(getContext(), view);
    }

    @Override
    public void setUser(User user) {
        presenter.setUser(user);
    }

    @Override
    public void showLove(boolean isLovedBy, boolean isLovedTo) {
        menuHelper.loveState(isLovedBy, isLovedTo);
    }

    @Override
    public void showAvatar(User.Avatar avatar) {
        if (avatar.isUrl) {
            // For URL avatars the 30 URL is loaded first and then the 60 URL, into the same
            // ImageView. Otherwise the avatar id is passed to setImageDrawableNative.
            ImageUtils.setImageUrl(featureProfileSelfiecardSelfie, avatar.getUrl30Safe());
            ImageUtils.setImageUrl(featureProfileSelfiecardSelfie, avatar.getUrl60Safe());
        } else {
            ImageUtils.setImageDrawableNative(featureProfileSelfiecardSelfie, avatar.id);
        }
    }

    @Override
    public void showNickname(String nickname) {
        featureProfileSelfiecardNickname.setText(nickname);
    }

    @Override
    public void showAgeAndCity(int age, String city) {
        // Joins the two values with a comma, so age 28 and city "Lima" show as "28, Lima".
        featureProfileSelfiecardCity.setText(age + ", " + city);
    }

    @Override
    public void showConectionStatus(boolean connectedNow, boolean isMale) {
        featureProfileSelfiecardStatus.setVisibility(connectedNow ? View.VISIBLE : View.GONE);
        featureProfileSelfiecardLastseen.setVisibility(connectedNow ? View.VISIBLE : View.GONE);
        // The text is set on every call, even when connectedNow hides it. isMale picks the man or
        // woman online string.
        featureProfileSelfiecardLastseen.setText(
                isMale ? R.string.ui_features_profile_selfiecard_online_man
                        : R.string.ui_features_profile_selfiecard_online_woman);
    }

    @Override
    public void showDistance(Float distance) {
        // With GPS off, the whole location block is hidden, not just the distance text.
        if (GpsUtil.isGpsEnabled(getContext())) {
            featureProfileSelfiecardDistance.setText(new UserDistanceFormatter(distance).format());
        } else {
            hideDistance();
        }
    }

    @Override
    public void hideDistance() {
        locationBlock.setVisibility(View.GONE);
    }

    @Override
    public void addActions(User user) {
        // The menu result is an int code. 0 passes the user to updateAction. -1 goes back at once.
        // -2 and -3 show the block or complaint message and go back after 1500 ms. Any other value
        // is used as a string resource id, formatted with the nickname. Every branch that goes
        // back needs the context to be a ProfileView.
        menuHelper.execute(user, integer -> {
            if (integer == 0) {
                updateAction.call(user);
            } else if (integer == -1) {
                ((ProfileView) getContext()).backAndDelete(user);
            } else if (integer == -2) {
                showInfo(getContext().getString(R.string.toast_block_user, user.nickname));
                // The 1500 ms delay leaves time for the snackbar to be seen before the profile is
                // left; a Handler made here posts to the current thread's looper.
                new Handler().postDelayed(() -> ((ProfileView) getContext()).backAndDelete(user), 1500L);
            } else if (integer == -3) {
                showInfo(getContext().getString(R.string.toast_complain_user, user.nickname));
                new Handler().postDelayed(() -> ((ProfileView) getContext()).backAndDelete(user), 1500L);
            } else {
                showInfo(getContext().getString(integer, user.nickname));
            }
        }, (error) -> {
            showError(R.string.error_unknown);
        });
    }

    @Override
    public void showInfo(String message) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), message, -1).show();
        } else {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), message, -1).show();
        }
    }

    @Override
    public void showError(int mesageId) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).make(getRootView(), mesageId, -1).show();
        } else {
            new WPSnackbar(getContext()).make(getRootView(), mesageId, -1).show();
        }
    }

    public void enableEditFeatures() {
        // INVISIBLE alone would keep the menu's space, so its height is also set to 0 to collapse
        // it.
        featureProfileSelfiecardMenu.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams lp = featureProfileSelfiecardMenu.getLayoutParams();
        lp.height = 0;
        featureProfileSelfiecardMenu.setLayoutParams(lp);

        featureProfileSelfiecardSelfieEdit.setVisibility(View.VISIBLE);
        featureProfileSelfiecardSelfieShowMessageSwype.setVisibility(View.GONE);
    }

    public void disableEditFeatures() {
        featureProfileSelfiecardMenu.setVisibility(View.VISIBLE);
        featureProfileSelfiecardSelfieEdit.setVisibility(View.GONE);
        featureProfileSelfiecardSelfieShowMessageSwype.setVisibility(View.VISIBLE);
    }

    public void setupAdapter() {
        // The flow layout wraps chips onto new rows from the left, and auto-measure lets the
        // RecyclerView size itself to those rows.
        final FlowLayoutManager lm = new FlowLayoutManager();
        lm.setAutoMeasureEnabled(true);
        lm.setAlignment(Alignment.LEFT);
        featureProfileSelfiecardCloudContent.setLayoutManager(lm);
        // Each call makes a new adapter, so hashtags shown earlier are dropped. A tap on the edit
        // chip opens the hashtag edit dialog.
        featureProfileSelfiecardCloudContent.setAdapter(adapter = new HashTagAdapter(getContext(), this::clickOnEditHashtag));
    }

    @Override
    public void showHashtags(HashMap<String, Boolean> items, Boolean itsMe) {
        adapter.addItems(items, itsMe);
        // The full list is redrawn, because addItems changes both the map and the order list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProfessionOccupation(String text) {
        featureProfileSelfiecardProfessionOccupation.setVisibility(View.VISIBLE);
        featureProfileSelfiecardProfessionOccupation.setText(text);
    }

    @Override
    public void hideProfessionOccupation() {
        featureProfileSelfiecardProfessionOccupation.setVisibility(View.GONE);
    }

    @OnClick(R.id.feature_profile_selfiecard_info)
    void clickOnInfo() {
        // Builds a closable popup with one icon, one text and one button, all from resources, and
        // passes it to the Popup dialog as a parcelable under its own name. The context must be a
        // MeigicActivity.
        PushPopup pushPopup = new PushPopup();
        PushPopup.Popup popup = new PushPopup.Popup();
        popup.closable = true;
        popup.icon = R.drawable.feature_profile_selfiecard_popup_icon;
        popup.text = getContext().getString(R.string.ui_features_profile_selfiecard_popup_text);
        popup.buttons = new ArrayList<>();
        PushPopup.Popup.Btn btn = new PushPopup.Popup.Btn();
        btn.title = getContext().getString(R.string.ui_features_profile_selfiecard_popup_button);
        popup.buttons.add(btn);
        pushPopup.popup = popup;
        Popup dialog = new Popup();
        Bundle args = new Bundle();
        args.putParcelable(popup.getParcelableName(), popup);
        dialog.setArguments(args);
        dialog.show(((MeigicActivity) getContext()).getSupportFragmentManager(), "pop!");
    }

    @OnClick(R.id.feature_profile_selfiecard_selfie_edit)
    void clickOnEditPhoto() {
        SelfieEditDialog dialog = new SelfieEditDialog();
        Bundle args = new Bundle();
        // Both edit dialogs receive the presenter's current user under this key and the shared
        // updateAction. The context must be an AppCompatActivity for the fragment manager.
        args.putParcelable("profile_user_parcelable", presenter.getUser());
        dialog.setArguments(args);
        dialog.setUpdateAction(updateAction);
        // Failures in the photo editor show a generic error snackbar that overlays the status bar.
        dialog.setErrorAction(() -> {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(getRootView(), R.string.error_unknown, -1)
                    .show();
        });
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "showit!");
    }

    private void clickOnEditHashtag() {
        HashtagEditDialog dialog = new HashtagEditDialog();
        Bundle args = new Bundle();
        args.putParcelable("profile_user_parcelable", presenter.getUser());
        dialog.setArguments(args);
        dialog.setUpdateAction(updateAction);
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "showit!");
    }

    public void setUpdateAction(Action1 updateAction) {
        this.updateAction = updateAction;
    }
}
