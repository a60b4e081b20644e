/*
 * Profile card that shows a user's self-description. It switches between an empty-state message
 * and the text at one of two sizes, and it gives the owner edit controls while other users get an
 * action menu. The card creates a DescriptionCardPresenter and hands it the user through setUser;
 * the presenter then drives the show, hide and enable callbacks below. initView inflates the
 * layout, binds the views and builds the header and menu helpers from them. The refresh callback
 * set through setUpdateAction is used both by the menu's refresh result and by the edit dialog.
 */
package com.sellaza.sellaza.ui.features.profile.descriptioncard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.ProfileView;
import com.sellaza.sellaza.ui.features.profile.descriptioncard.edit.DescriptionEditDialog;
import com.sellaza.sellaza.ui.features.profile.helpers.ProfileMenuHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

public class DescriptionCard extends MeigicViewGroup<DescriptionCardPresenter, DescriptionCardView> implements DescriptionCardView {

    private ProfileHeaderHelper headerHelper;
    private ProfileMenuHelper menuHelper;
    @BindView(R.id.feature_profile_descriptioncard_header)
    View featureProfileDescriptioncardHeader;
    @BindView(R.id.feature_profile_descriptioncard_text)
    TextView featureProfileDescriptioncardText;
    @BindView(R.id.feature_profile_descriptioncard_text_empty)
    TextView featureProfileDescriptioncardTextEmpty;
    @BindView(R.id.feature_profile_descriptioncard_edit)
    View featureProfileDescriptioncardEdit;
    @BindView(R.id.feature_descriptioncard_menu)
    View featureProfileDescriptioncardMenu;
    @BindView(R.id.feature_profile_descriptioncard_create)
    Button featureProfileDescriptioncardCreate;

    /**
     * Refresh callback supplied by the host. It runs when the menu reports 0 and is passed to the
     * edit dialog, and it stays null until setUpdateAction is called.
     */
    private Action0 updateAction;

    public DescriptionCard(Context context) {
        super(context);
    }

    public DescriptionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DescriptionCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected DescriptionCardPresenter initPresenter() {
        return new DescriptionCardPresenter(this);
    }

    @Override
    protected void initView() {
        View view = inflate(getContext(), R.layout.feature_profile_descriptioncard, this);
        // Binding has to come before the helpers are built, because the header helper takes the
        // bound header view, which is null until then.
        ButterKnife.bind(view);
        headerHelper = new ProfileHeaderHelper(featureProfileDescriptioncardHeader);
        menuHelper = new ProfileMenuHelper(getContext(), view);
    }

    @Override
    public void setUser(User user) {
        // This only stores the user in the presenter; nothing is drawn until the presenter's setup
        // runs.
        presenter.setUser(user);
    }

    @Override
    public void showLove(boolean likesMe, boolean iLike) {
        menuHelper.loveState(likesMe, iLike);
    }

    @Override
    public void showBigDescriptionText(String description) {
        // The presenter picks this 24sp size for descriptions under 250 characters; longer ones
        // get 20sp through showSmallDescriptionText.
        featureProfileDescriptioncardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        featureProfileDescriptioncardText.setText(description);
    }

    @Override
    public void showSmallDescriptionText(String description) {
        featureProfileDescriptioncardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        featureProfileDescriptioncardText.setText(description);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void addActions(final User user) {
        // Menu result: 0 refresh, -1 delete, -2 block, -3 complain, otherwise a message resource id
        menuHelper.execute(user, integer -> {
            // Delete, block and complain all end with the host closing the profile and removing
            // the user, so getContext() must implement ProfileView. Any other result is treated as
            // a string resource id and formatted with the nickname.
            if (integer == 0)
                updateAction.call();
            else if (integer == -1)
                ((ProfileView) getContext()).backAndDelete(user);
            else if (integer == -2) {
                showInfo(getContext().getString(R.string.toast_block_user, user.nickname));
                // Posting the close 1500 ms later keeps the card on screen while the block message
                // shows; the complain branch does the same.
                new Handler().postDelayed(() -> ((ProfileView) getContext()).backAndDelete(user), 1500);
            } else if (integer == -3) {
                showInfo(getContext().getString(R.string.toast_complain_user, user.nickname));
                new Handler().postDelayed(() -> ((ProfileView) getContext()).backAndDelete(user), 1500);
            } else
                showInfo(getContext().getString(integer, user.nickname));
        }, throwable -> showError(R.string.error_unknown));
    }

    @Override
    public void showInfo(String msg) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow())
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), msg, -1).show();
        else
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), msg, -1).show();
    }

    @Override
    public void showError(int res) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow())
            new WPSnackbar(getContext()).make(getRootView(), res, -1).show();
        else
            new WPSnackbar(getContext()).make(getRootView(), res, -1).show();
    }

    @Override
    public void enableEditFeatures() {
        // For the owner, INVISIBLE hides the action menu but keeps its layout space, and the edit
        // button appears in its place.
        featureProfileDescriptioncardMenu.setVisibility(View.INVISIBLE);
        featureProfileDescriptioncardEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableEditFeatures() {
        // Other users see the menu, and both the edit and create buttons are removed entirely.
        featureProfileDescriptioncardMenu.setVisibility(View.VISIBLE);
        featureProfileDescriptioncardEdit.setVisibility(View.GONE);
        featureProfileDescriptioncardCreate.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyText(boolean isMe) {
        // When a description exists the create button is always hidden, and the edit button comes
        // back only for the owner.
        featureProfileDescriptioncardTextEmpty.setVisibility(View.GONE);
        featureProfileDescriptioncardCreate.setVisibility(View.GONE);
        if (isMe)
            featureProfileDescriptioncardEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyText(boolean isMe) {
        // With no description the edit button is hidden and the owner gets the create button
        // instead, so the owner sees exactly one of the two.
        featureProfileDescriptioncardTextEmpty.setVisibility(View.VISIBLE);
        featureProfileDescriptioncardEdit.setVisibility(View.GONE);
        if (isMe)
            featureProfileDescriptioncardCreate.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTextEmptyText(Boolean isMe) {
        // isMe is a boxed Boolean; the presenter turns a null itsMe into false before calling, so
        // this unboxing gets no null from it.
        if (isMe)
            featureProfileDescriptioncardTextEmpty.setText(getResources().getString(R.string.feature_profile_descriptioncard_text_empty_me));
        else
            featureProfileDescriptioncardTextEmpty.setText(getResources().getString(R.string.feature_profile_descriptioncard_text_empty));
    }

    /**
     * Call this before the menu can report a refresh or the edit dialog can open, since both use
     * the stored callback.
     */
    public void setUpdateAction(Action0 updateAction) {
        this.updateAction = updateAction;
    }

    /**
     * The edit and create buttons both open the same dialog.
     */
    @OnClick(R.id.feature_profile_descriptioncard_edit)
    void clickOnEditDescription() {
        openEditDescription();
    }

    @OnClick(R.id.feature_profile_descriptioncard_create)
    public void onClick() {
        openEditDescription();
    }

    /**
     * The dialog gets the presenter's current user under "profile_user_parcelable" along with the
     * shared refresh callback. getContext() must be an AppCompatActivity to reach its support
     * fragment manager.
     */
    private void openEditDescription() {
        DescriptionEditDialog dialog = new DescriptionEditDialog();
        Bundle args = new Bundle();
        args.putParcelable("profile_user_parcelable", presenter.getUser());
        dialog.setArguments(args);
        dialog.setUpdateAction(updateAction);
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "showit!");
    }

}
