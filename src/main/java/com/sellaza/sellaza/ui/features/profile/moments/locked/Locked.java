/*
 * Shows a placeholder for a locked moment, with the owner's header, an icon for the moment type
 * and a text naming the owner. build stores the design type in a static field, creates the view
 * and hands the moment to LockedPresenter. initView reads that design type to choose the layout.
 * The presenter calls back into showProfileHeader, showTypeIcon and showTextWithNickname. A click
 * on the unlock button goes to presenter.unlockMoment, and the outcome comes back as a success or
 * error snackbar. The snackbar methods require the Context to be an AppCompatActivity.
 */
package com.sellaza.sellaza.ui.features.profile.moments.locked;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.views.PrioritySnackbar;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Locked extends MeigicViewGroup<LockedPresenter, LockedView> implements LockedView {

    /**
     * designType is static, so every instance shares it. Each instance inflates the layout for the
     * value set by the most recent build, and DESIGN_PROFILE is used if build was never called.
     */
    public static int DESIGN_PROFILE = 1;
    public static int DESIGN_FEED = 2;
    private static int designType = DESIGN_PROFILE;
    /**
     * These fields are filled by ButterKnife.bind in initView through Locked_ViewBinding.
     */
    @BindView(R.id.feature_momentlocked_icon) ImageView featureMomentlockedIcon;
    @BindView(R.id.feature_momentlocked_text) TextView featureMomentlockedText;
    @BindView(R.id.feature_moments_divider) View featureMomentsDivider;
    @BindView(R.id.feature_moments_content) View featureMomentsContent;
    private ProfileHeaderHelper headerHelper;

    /**
     * The shared designType is set first, then the view is created and the moment is handed to the
     * presenter.
     */
    public static Locked build(Context context, Moment moment, int type) {
        designType = type;
        Locked locked = new Locked(context);
        locked.setMoment(moment);
        return locked;
    }

    public Locked(Context context) {
        super(context);
    }

    public Locked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Locked(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LockedPresenter initPresenter() {
        return new LockedPresenter(this);
    }

    @Override
    protected void initView() {
        // View.inflate with this as root attaches the layout to this view group. The bindings are
        // then resolved against the inflated hierarchy. DESIGN_PROFILE uses
        // feature_profile_momentlocked, and every other value uses the _content layout.
        ButterKnife.bind(inflate(getContext(), designType == DESIGN_PROFILE ?  R.layout.feature_profile_momentlocked : R.layout.feature_profile_momentlocked_content, this));
        // The feed design shows the divider and gives the content a white background. The profile
        // design hides the divider and leaves the background as the layout defines it.
        if (designType == DESIGN_FEED) {
            featureMomentsDivider.setVisibility(VISIBLE);
            featureMomentsContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else {
            featureMomentsDivider.setVisibility(GONE);
        }
        // Created after binding so that showProfileHeader can use it.
        headerHelper = new ProfileHeaderHelper(this);
    }

    @OnClick(R.id.feature_momentlocked_button)
    void clickOnUnlock() {
        presenter.unlockMoment();
    }

    @Override
    public void setMoment(Moment moment) {
        presenter.setMoment(moment);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void showTypeIcon(int id) {
        // Ids 47, 48, 42 and 141 map to the text icon. Ids 119 and 40 map to the photo icon. Ids
        // 39, 43, 41, 45, 44 and 50 each map to their own icon. Any other id leaves the icon
        // unchanged.
        switch (id) {
            case 47:
            case 48:
            case 42:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_text_icon);
                break;
            case 141:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_text_icon);
                break;
            case 39:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_audio_icon);
                break;
            case 43:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_video_icon);
                break;
            case 119:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_photo_icon);
                break;
            case 41:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_music_icon);
                break;
            case 40:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_photo_icon);
                break;
            case 45:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_book_icon);
                break;
            case 44:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_checkin_icon);
                break;
            case 50:
                ImageUtils.setImageDrawableNative(featureMomentlockedIcon, R.drawable.moments_locked_plan_icon);
                break;
        }
    }

    @Override
    public void showTextWithNickname(String nickname) {
        // The nickname fills the argument of the formatted string resource.
        featureMomentlockedText.setText(getContext().getString(R.string.ui_feaures_profile_momentlocked_text, nickname));
    }

    @Override
    public void showRequestPermissionSuccess() {
        // Because && short-circuits, isAttachedToWindow is called only on API levels above
        // JELLY_BEAN_MR2. The snackbar is shown through the activity's support fragment manager
        // with the tag "show!".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            PrioritySnackbar prioritySnack = new PrioritySnackbar();
            prioritySnack.setText(getContext().getString(R.string.success_request_for_moment_permission));
            prioritySnack.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "show!");
        } else {
            PrioritySnackbar prioritySnack = new PrioritySnackbar();
            prioritySnack.setText(getContext().getString(R.string.success_request_for_moment_permission));
            prioritySnack.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "show!");
        }
    }

    @Override
    public void shoRequestPermissionError() {
        // This follows the same path as the success method, with the error text and setIsError
        // applied before show.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            PrioritySnackbar prioritySnack = new PrioritySnackbar();
            prioritySnack.setText(getContext().getString(R.string.error_request_for_moment_permission));
            prioritySnack.setIsError();
            prioritySnack.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "show!");
        } else {
            PrioritySnackbar prioritySnack = new PrioritySnackbar();
            prioritySnack.setText(getContext().getString(R.string.error_request_for_moment_permission));
            prioritySnack.setIsError();
            prioritySnack.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "show!");
        }
    }

}
