/*
 * Dialog that walks the user through four preference editors (age, relationship, height, city) one
 * at a time inside a single placeholder. The selectedEditor index controls two things.
 * handleNavigation uses it to show or hide the arrows, and drawSelectedView uses it to build the
 * matching filter view. Both must be called after each index change. Before the index changes or
 * the dialog closes, saveState hands the current editor's values to the presenter. The presenter
 * calls back close() once a close-type update succeeds, which runs updateAction and then dismisses
 * the dialog.
 */
package com.sellaza.sellaza.ui.features.profile.preferencescard.preferencesedit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilter;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.city.CityFilter;
import com.sellaza.sellaza.ui.features.ufeed.filters.city.CityFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.height.HeightFilter;
import com.sellaza.sellaza.ui.features.ufeed.filters.height.HeightFilterViewModel;
import com.sellaza.sellaza.ui.features.ufeed.filters.relationship.RelationshipFilter;
import com.sellaza.sellaza.ui.features.ufeed.filters.relationship.RelationshipFilterViewModel;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicDialog;

import rx.functions.Action0;

public class PreferencesEditDialog extends MeigicDialog<PreferencesEditPresenter, PreferencesEditView>
        implements PreferencesEditView {

    @BindView(R.id.feature_profile_preferences_editor_placeholder)
    FrameLayout placeholder;
    @BindView(R.id.feature_profile_preferences_editor_left)
    View editorLeft;
    @BindView(R.id.feature_profile_preferences_editor_right)
    View editorRight;
    /**
     * The index stays in 0..3 because clickOnLeft and clickOnRight clamp it. The dialog always
     * opens on the age editor.
     */
    private int selectedEditor = 0; //0 = Age, 1 = Relationship, 2 = Height, 3 = Location
    /**
     * close() calls this unconditionally, so setUpdateAction must be called before any Done tap
     * can complete.
     */
    private Action0 updateAction;

    @Override
    protected PreferencesEditPresenter initPresenter() {
        // The user shown in the editors comes from the fragment arguments under this key, so the
        // dialog must be created with that parcelable set.
        return new PreferencesEditPresenter(this, (User) getArguments().getParcelable("profile_user_parcelable"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back dismisses the dialog directly, without calling saveState, so unsaved edits in the
        // current editor are dropped.
        return new Dialog(getActivity(), R.style.ProfileEditorDialogTheme) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_profile_preferences_editor, container);
        // Binding must happen before handleNavigation and drawSelectedView, because both read the
        // bound views.
        ButterKnife.bind(this, view);
        handleNavigation();
        drawSelectedView();
        return view;
    }

    private void drawSelectedView() {
        // Clearing first keeps exactly one child, which saveState and onActivityResult read
        // through getChildAt(0).
        placeholder.removeAllViews();
        switch (selectedEditor) {
            case 0:
                // The age editor is seeded from the presenter, which falls back to 18 and 99 when
                // the user has no stored bounds.
                placeholder.addView(AgeFilter.build(getContext(),
                        presenter.getUserMinAge(), presenter.getUserMaxAge()));
                break;
            case 1:
                placeholder.addView(new RelationshipFilter(getContext()));
                break;
            case 2:
                placeholder.addView(new HeightFilter(getContext()));
                break;
            case 3:
                placeholder.addView(new CityFilter(getContext()));
                break;
        }
    }

    private void handleNavigation() {
        // The arrows act as bounds. At index 0 only the right arrow shows, at index 3 only the
        // left, and both show for 1 and 2.
        if (selectedEditor == 0) {
            editorLeft.setVisibility(View.GONE);
            editorRight.setVisibility(View.VISIBLE);
        } else if (selectedEditor == 3) {
            editorRight.setVisibility(View.GONE);
            editorLeft.setVisibility(View.VISIBLE);
        } else {
            editorLeft.setVisibility(View.VISIBLE);
            editorRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The save overload is chosen by the runtime type of the current child. An empty placeholder
     * returns true. For the city editor the presenter's save returns nothing, so result stays
     * true.
     */
    private boolean saveState(boolean isCloseAction) {
        boolean result = true;
        View subView = placeholder.getChildAt(0);
        if (subView instanceof AgeFilter) {
            AgeFilterViewModel ageFilterViewModel = ((AgeFilter) subView).save();
            result = presenter.save(ageFilterViewModel, isCloseAction);
        } else if (subView instanceof RelationshipFilter) {
            RelationshipFilterViewModel relationshipFilterViewModel = ((RelationshipFilter) subView).save();
            result = presenter.save(relationshipFilterViewModel, isCloseAction);
        } else if (subView instanceof HeightFilter) {
            HeightFilterViewModel heightFilterViewModel = ((HeightFilter) subView).save();
            result = presenter.save(heightFilterViewModel, isCloseAction);
        } else if (subView instanceof CityFilter) {
            CityFilterViewModel cityFilterViewModel = ((CityFilter) subView).save();
            presenter.save(cityFilterViewModel, isCloseAction);
        }
        return result;
    }

    @OnClick(R.id.feature_profile_preferences_editor_left)
    void clickOnLeft() {
        // The step happens only if the save is accepted. For example, a relationship editor with
        // no types selected returns false, so the user stays on index 1 and sees the snackbar.
        if (saveState(false)) {
            if (selectedEditor > 0)
                selectedEditor -= 1;
            handleNavigation();
            drawSelectedView();
        }
    }

    @OnClick(R.id.feature_profile_preferences_editor_right)
    void clickOnRight() {
        if (saveState(false)) {
            if (selectedEditor < 3)
                selectedEditor += 1;
            handleNavigation();
            drawSelectedView();
        }
    }

    @OnClick(R.id.feature_profile_preferences_editor_save)
    void clickOnDone() {
        // The return value is ignored here. The dialog closes only when the presenter reports a
        // successful update through close(). The refresh flag is set immediately, whatever the
        // update's outcome.
        saveState(true);
        Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
    }

    @Override
    public void close() {
        // The callback runs before dismiss, so the caller can refresh while the dialog is still
        // attached.
        updateAction.call();
        dismiss();
    }

    @Override
    public void notValidSelectionRelationshipError() {
        // The snackbar is anchored on the placeholder so it shows over the dialog content.
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(placeholder, R.string.fragment_menu_filters_check_is_valid, -1)
                .show();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The add is skipped if the manager is destroyed. commitAllowingStateLoss lets the dialog
        // be added even after the host has saved its state.
        if (!manager.isDestroyed()) {
            manager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This expects the city editor to be the current child when a result carrying a "city"
        // extra arrives. Both the label and the stored model are updated.
        View subView = placeholder.getChildAt(0);

        if (data != null && data.hasExtra("city")) {
            CityModel city = data.getParcelableExtra("city");
            ((CityFilter) subView).setCity(city.name);
            ((CityFilter) subView).save(city);
        }
    }

    @Override
    public void genericError() {
    }

    public void setUpdateAction(Action0 updateAction) {
        this.updateAction = updateAction;
    }
}
