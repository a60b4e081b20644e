/*
 * Shows one user's partner preferences as a sentence in which the fixed words stay normal and the
 * filled-in values are bold, along with a profile header, like state and an action menu. setUser
 * passes the user to PreferencesCardPresenter, whose setup calls back into this view. It switches
 * edit mode on or off, then shows the header, like state and actions, and finally calls
 * setPreferences with the relation names joined. setUpdateAction supplies the callback that menu
 * result 0 runs and that the edit dialog receives.
 */
package com.sellaza.sellaza.ui.features.profile.preferencescard;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.ProfileView;
import com.sellaza.sellaza.ui.features.profile.helpers.ProfileMenuHelper;
import com.sellaza.sellaza.ui.features.profile.preferencescard.preferencesedit.PreferencesEditDialog;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

/**
 * The presenter comes from initPresenter and is reached through the inherited presenter field.
 */
public class PreferencesCard extends MeigicViewGroup<PreferencesCardPresenter, PreferencesCardView> implements PreferencesCardView {

    /**
     * These four views are filled by PreferencesCard_ViewBinding when ButterKnife.bind runs in
     * initView, so they are null before that.
     */
    @BindView(R.id.feature_profile_preferencescard_header)
    View featureProfilePreferencescardHeader;
    @BindView(R.id.feature_profile_preferencescard_text)
    TextView featureProfilePreferencescardText;
    @BindView(R.id.feature_profile_preferencescard_menu)
    View featureProfilePreferencescardMenu;
    @BindView(R.id.feature_profile_preferencescard_edit)
    View featureProfilePreferencescardEdit;

    /**
     * Both helpers are built in initView from the bound views and are used by showProfileHeader,
     * showLove and addActions.
     */
    private ProfileHeaderHelper headerHelper;
    private ProfileMenuHelper menuHelper;

    public PreferencesCard(Context context) {
        super(context);
    }

    public PreferencesCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferencesCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PreferencesCardPresenter initPresenter() {
        return new PreferencesCardPresenter(this);
    }

    @Override
    protected void initView() {
        // The layout is inflated into this group itself. Binding has to happen before the helpers
        // are created, because ProfileHeaderHelper takes the bound header view.
        View view = inflate(getContext(), R.layout.feature_profile_preferencescard, this);
        ButterKnife.bind(view);
        headerHelper = new ProfileHeaderHelper(featureProfilePreferencescardHeader);
        menuHelper = new ProfileMenuHelper(getContext(), view);
        // Long text scrolls inside the TextView instead of growing the card.
        featureProfilePreferencescardText.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void setUser(User user) {
        presenter.setUser(user);
    }

    @Override
    public void showLove(boolean likesToMe, boolean likesFromMe) {
        menuHelper.loveState(likesToMe, likesFromMe);
    }

    @Override
    public void setPreferences(int genderDesiredId, int minimumAge, int maximumAge, String relations, int minimumHeight, int maximumHeight, String location) {
        String gender;
        // Gender id 1 selects the man plural and 2 the woman plural. Any other value, such as 0 or
        // 3, falls through to the both text.
        if (genderDesiredId == 1) {
            gender = getContext().getString(R.string.sellaza_gender_plurals_man);
        } else if (genderDesiredId == 2) {
            gender = getContext().getString(R.string.sellaza_gender_plurals_woman);
        } else {
            gender = getContext().getString(R.string.sellaza_gender_plurals_both);
        }
        // Fixed words stay normal and the filled-in values are bold, located by keywords in the text
        Spannable styledText;
        // A minimum height of 0 selects the template without heights. In that case maximumHeight
        // is not used at all.
        if (minimumHeight != 0) {
            String text = getContext().getString(R.string.ui_features_profile_preferencescard_text,
                    gender,
                    String.valueOf(minimumAge),
                    String.valueOf(maximumAge),
                    relations,
                    String.valueOf(minimumHeight),
                    String.valueOf(maximumHeight),
                    location
            );
            styledText = new SpannableString(text);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bold value starts at 6 and stops one character before the first "entre", which
            // leaves out the spaces on both sides. For example, with "entre" at 20, the bold span
            // is 6 to 19 and the normal span is 20 to 25.
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 6, text.indexOf("entre") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), text.indexOf("entre"), text.indexOf("entre") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The +6 and +5 skip the keyword and the space after it, so only the value between
            // keywords becomes bold.
            styledText.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("entre") + 6, text.indexOf("para"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), text.indexOf("para"), text.indexOf("para") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("para") + 5, text.indexOf("y que"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The spans after this one are fixed counts from the start of "y que midan entre"
            // rather than searched positions. The normal span covers its first 16 characters, the
            // bold span runs from +17 to +28, a normal span from +30 to +32, and the rest is bold
            // to the end.
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), text.indexOf("y que midan entre"), text.indexOf("y que midan entre") + 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("y que midan entre") + 17, text.indexOf("y que midan entre") + 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), text.indexOf("y que midan entre") + 30, text.indexOf("y que midan entre") + 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("y que midan entre") + 33, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String text = getContext().getString(R.string.ui_features_profile_preferencescard_text_noheight,
                    gender,
                    String.valueOf(minimumAge),
                    String.valueOf(maximumAge),
                    relations,
                    location
            );
            styledText = new SpannableString(text);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 6, text.indexOf("entre") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), text.indexOf("entre"), text.indexOf("entre") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("entre") + 6, text.indexOf("para"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), text.indexOf("para"), text.indexOf("para") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // lastIndexOf finds the final "en ", so an earlier "en" inside a value does not cut
            // the relations span short. The word itself (two characters) stays normal, and
            // everything after its space is bold.
            styledText.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("para") + 5, text.lastIndexOf("en "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), text.lastIndexOf("en "), text.lastIndexOf("en ") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), text.lastIndexOf("en ") + 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        featureProfilePreferencescardText.setText(styledText);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void addActions(User user) {
        // The helper reports an integer. 0 runs updateAction, -1 leaves the profile at once, and
        // -2 (block) and -3 (complain) show a snackbar and leave after 1500 ms. Any other value is
        // used as a string resource id and formatted with the nickname. The host context must be a
        // ProfileView.
        menuHelper.execute(user, integer -> {
            if (integer == 0) {
                updateAction.call();
            } else if (integer == -1) {
                ((ProfileView) getContext()).backAndDelete(user);
            } else if (integer == -2) { // block user
                showInfo(getContext().getString(R.string.toast_block_user, user.nickname));
                // The delay gives the snackbar time to show before backAndDelete leaves the
                // screen.
                new Handler().postDelayed(() -> ((ProfileView) getContext()).backAndDelete(user), 1500);
            } else if (integer == -3) { // complain user
                showInfo(getContext().getString(R.string.toast_complain_user, user.nickname));
                new Handler().postDelayed(() -> ((ProfileView) getContext()).backAndDelete(user), 1500);
            } else {
                showInfo(getContext().getString(integer, user.nickname));
            }
        }, throwable ->
                showError(R.string.error_unknown));
    }

    @Override
    public void showInfo(String text) {
        // The INFO type separates these messages from showError, which keeps the default snackbar
        // type.
        new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showError(int errorCode) {
        new WPSnackbar(getContext()).make(getRootView(), errorCode, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void enableEditFeatures() {
        // INVISIBLE keeps each view's space in the layout, so swapping the menu for the edit
        // button does not shift the card.
        featureProfilePreferencescardMenu.setVisibility(INVISIBLE);
        featureProfilePreferencescardEdit.setVisibility(VISIBLE);
    }

    @Override
    public void disableEditFeatures() {
        featureProfilePreferencescardMenu.setVisibility(VISIBLE);
        featureProfilePreferencescardEdit.setVisibility(INVISIBLE);
    }

    @OnClick(R.id.feature_profile_preferencescard_edit)
    void clickOnEdit() {
        // The user comes from the presenter, so setUser must have run first. The same updateAction
        // is handed to the dialog, and the host context must be an AppCompatActivity for its
        // fragment manager.
        PreferencesEditDialog dialog = new PreferencesEditDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("profile_user_parcelable", presenter.getUser());
        dialog.setArguments(bundle);
        dialog.setUpdateAction(updateAction);
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "showit!");
    }

    /**
     * Set from outside through setUpdateAction before the menu's 0 result or the edit dialog needs
     * it.
     */
    private Action0 updateAction;
    public void setUpdateAction(Action0 action) {
        updateAction = action;
    }
}
