/*
 * Presents a tabbed editor for a user's extended profile info, with one pager page per attribute,
 * from height and weight through yes/no questions such as pets or smoking. The presenter is built
 * from the User parcelable in the fragment arguments, and setupViewPager hands each editor page a
 * copy of that user plus keys naming the attribute and its current choice. The save button asks
 * the presenter to save, and the presenter answers with close, which runs the caller's update
 * action and dismisses, or with genericError. Tab headers are InfoEditTab views whose text turns
 * bold and takes the first editor color while selected.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors.HeightEditor;
import com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors.JobEditor;
import com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors.MultiOptionEditor;
import com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors.TwoOptionEditor;
import com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors.WeightEditor;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicDialog;

import rx.functions.Action0;

public class InfoEditDialog extends MeigicDialog<InfoEditPresenter, InfoEditView> implements InfoEditView {

    /**
     * Filled by ButterKnife.bind in initView; setupViewPager uses both, so the view must be bound
     * before it runs.
     */
    @BindView(R.id.feature_profile_info_editor_tabs) TabLayout tabLayout;
    @BindView(R.id.feature_profile_info_editor_viewpager) ViewPager viewPager;

    /**
     * Holds the thirteen editor pages in tab order, and the getItem positions used below depend on
     * that order.
     */
    private InfoEditAdapter adapter;
    /**
     * Run by close after a successful save, before dismissing; it must be set before a save can
     * succeed, since close calls it without a check.
     */
    private Action0 updateAction;

    @Override
    protected InfoEditPresenter initPresenter() {
        // The opener must put the User under "profile_user_parcelable"; setupViewPager reuses the
        // same key when passing the user on to each editor page.
        return new InfoEditPresenter(this, (User) getArguments().getParcelable("profile_user_parcelable"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back dismisses directly instead of taking the default cancel path, so leaving by back
        // neither saves nor runs the update action.
        return new Dialog(getActivity(), R.style.ProfileEditorDialogTheme) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_profile_info_editor, container);
        // Binds tabLayout, viewPager and the save button's click handler to this inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.feature_profile_preferences_editor_save)
    void clickOnDone() {
        // The outcome comes back through close or genericError.
        presenter.saveUser();
    }

    public void setUpdateAction(Action0 updateAction) {
        this.updateAction = updateAction;
    }

    @Override
    public void close() {
        // Lets the opener refresh with the saved data before the dialog goes away.
        updateAction.call();
        dismiss();
    }

    @Override
    public void genericError() {
        // Shows an error snackbar on the dialog's view, drawn over the status bar, unless the dialog
        // was closed meanwhile.
        if (getView() == null) return;
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(getView(), R.string.error_unknown, -1)
                .show();
    }

    @Override
    public void setupViewPager() {
        // One bundle is built up step by step, and each page gets its own clone, so keys added
        // later for other pages do not reach arguments already handed out. For example, the hair
        // page's clone holds the user, info HAIR_COL and selected set to hairColor.id, while the
        // eyes page's clone has those two keys overwritten with EYE_COL and eyes.id.
        Bundle bundle = new Bundle();
        bundle.putParcelable("profile_user_parcelable", presenter.getUser());

        adapter = new InfoEditAdapter(getChildFragmentManager());

        HeightEditor heightEditorFragment = new HeightEditor();
        // Each getItem index equals the number of pages added before it, so inserting or
        // reordering pages means renumbering these calls and the getTabAt calls further down.
        adapter.addFragment(heightEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_height));
        adapter.getItem(0).setArguments((Bundle) bundle.clone());

        WeightEditor weightEditorFragment = new WeightEditor();
        adapter.addFragment(weightEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_weight));
        adapter.getItem(1).setArguments((Bundle) bundle.clone());

        MultiOptionEditor hairColorEditorFragment = new MultiOptionEditor();
        adapter.addFragment(hairColorEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_hair));
        bundle.putString("info", "HAIR_COL");
        // When the user has no value for this attribute, selected is 0 instead of an id, so the
        // page opens with that default.
        bundle.putInt("selected", (presenter.getUser().hairColor != null) ?  presenter.getUser().hairColor.id : 0);
        adapter.getItem(2).setArguments((Bundle) bundle.clone());

        MultiOptionEditor eyesEditorFragment = new MultiOptionEditor();
        adapter.addFragment(eyesEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_eyes));
        bundle.putString("info", "EYE_COL");
        bundle.putInt("selected", (presenter.getUser().eyes != null) ? presenter.getUser().eyes.id : 0);
        adapter.getItem(3).setArguments((Bundle) bundle.clone());

        MultiOptionEditor complexionEditorFragment = new MultiOptionEditor();
        adapter.addFragment(complexionEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_complexion));
        bundle.putString("info", "COMPLEXION");
        bundle.putInt("selected", (presenter.getUser().complexion != null) ? presenter.getUser().complexion.id : 0);
        adapter.getItem(4).setArguments((Bundle) bundle.clone());

        MultiOptionEditor stateEditorFragment = new MultiOptionEditor();
        adapter.addFragment(stateEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_state));
        bundle.putString("info", "MARITAL_STATUS");
        bundle.putInt("selected", (presenter.getUser().civilStatus != null) ? presenter.getUser().civilStatus.id : 0);
        adapter.getItem(5).setArguments((Bundle) bundle.clone());

        MultiOptionEditor educationEditorFragment = new MultiOptionEditor();
        adapter.addFragment(educationEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_education));
        bundle.putString("info", "EDU_LEVEL");
        bundle.putInt("selected", (presenter.getUser().education != null) ? presenter.getUser().education.id : 0);
        adapter.getItem(6).setArguments((Bundle) bundle.clone());

        JobEditor jobEditorFragment = new JobEditor();
        adapter.addFragment(jobEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_job));
        adapter.getItem(7).setArguments((Bundle) bundle.clone());

        TwoOptionEditor childsEditorFragment = new TwoOptionEditor();
        adapter.addFragment(childsEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_childs));
        // The yes/no pages share info YES_NO and are told apart by subtype; each of the four sets
        // both keys again so that its clone carries its own subtype and selected value.
        bundle.putString("info", "YES_NO");
        bundle.putString("subtype", "CHILDS");
        bundle.putInt("selected", (presenter.getUser().children != null) ? presenter.getUser().children.id : 0);
        adapter.getItem(8).setArguments((Bundle) bundle.clone());

        TwoOptionEditor petsEditorFragment = new TwoOptionEditor();
        adapter.addFragment(petsEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_pets));
        bundle.putString("info", "YES_NO");
        bundle.putString("subtype", "PETS");
        bundle.putInt("selected", (presenter.getUser().pet != null) ? presenter.getUser().pet.id : 0);
        adapter.getItem(9).setArguments((Bundle) bundle.clone());

        TwoOptionEditor smokerEditorFragment = new TwoOptionEditor();
        adapter.addFragment(smokerEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_smoker));
        bundle.putString("info", "YES_NO");
        bundle.putString("subtype", "SMOKER");
        bundle.putInt("selected", (presenter.getUser().smoker != null) ? presenter.getUser().smoker.id : 0);
        adapter.getItem(10).setArguments((Bundle) bundle.clone());

        TwoOptionEditor piercingsEditorFragment = new TwoOptionEditor();
        adapter.addFragment(piercingsEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_piercings));
        bundle.putString("info", "YES_NO");
        bundle.putString("subtype", "PIERCING");
        bundle.putInt("selected", (presenter.getUser().piercings != null) ? presenter.getUser().piercings.id : 0);
        adapter.getItem(11).setArguments((Bundle) bundle.clone());

        TwoOptionEditor tatoosEditorFragment = new TwoOptionEditor();
        adapter.addFragment(tatoosEditorFragment, getResources().getString(R.string.fragment_profile_extendedinfo_tatoos));
        bundle.putString("info", "YES_NO");
        bundle.putString("subtype", "TATOOS");
        bundle.putInt("selected", (presenter.getUser().tattoos != null) ? presenter.getUser().tattoos.id : 0);
        adapter.getItem(12).setArguments((Bundle) bundle.clone());

        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page; the custom views set next replace
        // each tab's look, matched to the pages by the same positions.
        tabLayout.setupWithViewPager(viewPager);
        // The first tab starts out selected, and the listener added below only reacts to later
        // changes, so its bold text and selected color are applied here by hand.
        tabLayout.getTabAt(0).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_height)));
        TextView tabOneText = ((InfoEditTab) tabLayout.getTabAt(0).getCustomView()).getTextView();
        tabOneText.setTypeface(tabOneText.getTypeface(), Typeface.BOLD);
        tabOneText.setTextColor(ContextCompat.getColor(getContext(), R.color.feature_profile_info_editor_1));
        tabLayout.getTabAt(1).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_weight)));
        tabLayout.getTabAt(2).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_hair)));
        tabLayout.getTabAt(3).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_eyes)));
        tabLayout.getTabAt(4).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_complexion)));
        tabLayout.getTabAt(5).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_state)));
        tabLayout.getTabAt(6).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_education)));
        tabLayout.getTabAt(7).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_job)));
        tabLayout.getTabAt(8).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_childs)));
        tabLayout.getTabAt(9).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_pets)));
        tabLayout.getTabAt(10).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_smoker)));
        tabLayout.getTabAt(11).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_piercings)));
        tabLayout.getTabAt(12).setCustomView(new InfoEditTab(getContext()).setText(getResources().getString(R.string.fragment_profile_extendedinfo_tatoos)));

        // Selected and reselected tabs get bold text and the first editor color, and unselected
        // ones go back to normal weight and the second color. The null check skips tabs that have
        // no custom view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = ((InfoEditTab) tab.getCustomView()).getTextView();
                    tabText.setTypeface(tabText.getTypeface(), Typeface.BOLD);
                    tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.feature_profile_info_editor_1));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = ((InfoEditTab) tab.getCustomView()).getTextView();
                    // Typeface.create asks for the normal style of the current bold typeface;
                    // passing NORMAL to setTypeface together with that bold typeface would keep
                    // the bold weight.
                    tabText.setTypeface(Typeface.create(tabText.getTypeface(), Typeface.NORMAL));
                    tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.feature_profile_info_editor_2));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = ((InfoEditTab) tab.getCustomView()).getTextView();
                    tabText.setTypeface(tabText.getTypeface(), Typeface.BOLD);
                    tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.feature_profile_info_editor_1));
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing is skipped once the manager is destroyed, and the commit allows state loss so
        // that adding the dialog after the host has saved its state does not throw as a plain
        // commit would.
        if (!manager.isDestroyed()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
