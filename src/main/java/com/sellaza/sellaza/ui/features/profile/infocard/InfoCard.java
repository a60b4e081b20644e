/*
 * Shows a profile's info card with a header, a list of label/value details, a love/menu strip and
 * an edit button. initPresenter creates the presenter, initView inflates the layout and binds the
 * child views, and setUser hands the user to the presenter. The presenter's setup then calls back
 * through the InfoCardView methods to fill the header, list and menu and to switch edit features
 * on or off. The list starts as a four-row summary, and the "show more" click asks the presenter
 * for the full list. setUpdateAction must be called before menu option 0 or the edit dialog is
 * used, since both rely on updateAction.
 */
package com.sellaza.sellaza.ui.features.profile.infocard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.ProfileView;
import com.sellaza.sellaza.ui.features.profile.helpers.ProfileMenuHelper;
import com.sellaza.sellaza.ui.features.profile.infocard.infoedit.InfoEditDialog;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ObjectPair;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.List;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

public class InfoCard extends MeigicViewGroup<InfoCardPresenter, InfoCardView> implements InfoCardView {

    /**
     * These fields are filled by ButterKnife.bind in initView and cleared again by unbind.
     */
    @BindView(R.id.feature_profile_infocard_header)
    View featureProfileInfocardHeader;
    @BindView(R.id.feature_profile_infocard_cloud)
    ListView featureProfileInfocardCloud;
    @BindView(R.id.feature_profile_infocard_showmore)
    TextView featureProfileInfocardShowmore;
    @BindView(R.id.feature_profile_infocard_menu)
    View featureProfileInfocardMenu;
    @BindView(R.id.feature_profile_infocard_edit)
    View featureProfileInfocardEdit;


    private ProfileHeaderHelper headerHelper;
    private InfoCardAdapter adapter;
    private ProfileMenuHelper menuHelper;
    /**
     * Set from outside through setUpdateAction; it runs on menu option 0 and is handed to the edit
     * dialog.
     */
    private Action0 updateAction;



    public InfoCard(Context context) {
        super(context);
    }

    public InfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected InfoCardPresenter initPresenter() {
        return new InfoCardPresenter(this);
    }

    @Override
    protected void initView() {
        setBackgroundColor(getResources().getColor(R.color.profile_background));
        // With a root given, inflate attaches the layout to this card and returns the card, so
        // bind(v) fills this card's fields and click handlers.
        View v = inflate(getContext(), R.layout.feature_profile_infocard, this);
        ButterKnife.bind(v);

        headerHelper = new ProfileHeaderHelper(featureProfileInfocardHeader);
        menuHelper = new ProfileMenuHelper(getContext(), v);
        // The adapter reports zero rows until the presenter pushes a list through showTypes or
        // showResumeTypes.
        adapter = new InfoCardAdapter(getContext());

        featureProfileInfocardCloud.setAdapter(adapter);
    }

    @Override
    public void setUser(User user) {
        // Only stores the user; the presenter reads it when it fills the card.
        presenter.setUser(user);
    }

    @Override
    public void showLove(boolean likesMe, boolean ilike) {
        menuHelper.loveState(likesMe, ilike);
    }

    @Override
    public void showResumeTypes(List<ObjectPair> types) {
        // In summary mode only the first four entries are shown. With 6 entries, rows 0 to 3
        // appear and "show more" stays visible; with exactly 4 the button is hidden.
        if(types.size() <= 4) {
            featureProfileInfocardShowmore.setVisibility(View.GONE);
        }
        adapter.addAll(types.subList(0, 4));
    }

    @Override
    public void showTypes(List<ObjectPair> types) {
        // Replaces the adapter's rows with every entry.
        adapter.addAll(types);
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void addActions(User user) {
        // 0 refreshes, negative codes leave the profile, anything else is a string resource to show
        menuHelper.execute(user, option -> {
            if (option == 0) {
                updateAction.call();
            } else if (option == -1) {
                ((ProfileView) getContext()).backAndDelete(user);
            } else if (option == -2) {
                showInfo(getContext().getString(R.string.toast_block_user, user.nickname));
                // Waits 1500 ms before leaving so the snackbar can be read. The host context must
                // be a ProfileView for the cast to work.
                new Handler().postDelayed( () -> ((ProfileView) getContext()).backAndDelete(user), 1500);
            } else if (option == -3) {
                showInfo(getContext().getString(R.string.toast_complain_user, user.nickname));
                new Handler().postDelayed( () -> ((ProfileView) getContext()).backAndDelete(user), 1500);
            } else {
                // The option is used as a string resource id and formatted with the nickname as
                // its argument.
                showInfo(getContext().getString(option, user.nickname));
            }
        }, throwable -> showError(R.string.error_unknown));
    }

    @Override
    public void showInfo(String message) {
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), message, -1).show();
        } else {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), message, -1).show();
        }
    }

    @Override
    public void showError(int message) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).make(getRootView(), message, -1).show();
        } else {
            new WPSnackbar(getContext()).make(getRootView(), message, -1).show();
        }
    }

    @Override
    public void enableEditFeatures() {
        // On the own profile the menu is hidden but keeps its space, the edit button is shown, and
        // the adapter is told too.
        featureProfileInfocardMenu.setVisibility(INVISIBLE);
        featureProfileInfocardEdit.setVisibility(VISIBLE);

        adapter.enableEditFeatures();
    }

    @Override
    public void disableEditFeatures() {
        // On another user's profile the edit button is removed from the layout and the menu is
        // shown.
        featureProfileInfocardMenu.setVisibility(VISIBLE);
        featureProfileInfocardEdit.setVisibility(GONE);

        adapter.disableEditFeatures();
    }

    @OnClick(R.id.feature_profile_infocard_showmore)
    void clickOnMore() {

        // The presenter emits the full list through showTypes, which replaces the summary rows.
        presenter.processInfo(true);
        featureProfileInfocardShowmore.setVisibility(GONE);
        featureProfileInfocardCloud.setVerticalScrollBarEnabled(true);
        // Scrolls 180 pixels over 1000 ms to bring the newly added rows into view.
        featureProfileInfocardCloud.smoothScrollBy(180, 1000);
    }

    @OnClick(R.id.feature_profile_infocard_edit)
    void clickOnEdit() {
        InfoEditDialog dialog = new InfoEditDialog();
        Bundle b = new Bundle();
        // The dialog gets the presenter's user under this key and gets updateAction so it can
        // trigger a refresh. The host context must be an AppCompatActivity.
        b.putParcelable("profile_user_parcelable", presenter.getUser());
        dialog.setArguments(b);
        dialog.setUpdateAction(updateAction);

        dialog.show( ((AppCompatActivity) getContext()).getSupportFragmentManager() , "showit!");
    }

    public void setUpdateAction(Action0 updateAction) {
        this.updateAction = updateAction;
    }
}
