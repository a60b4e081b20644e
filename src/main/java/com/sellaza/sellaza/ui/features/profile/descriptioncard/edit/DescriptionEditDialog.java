/*
 * Lets the user edit a profile description in a themed dialog and passes the text to
 * DescriptionEditPresenter. The presenter fills the field through setDescription and answers a
 * save with callAction or genericError. The user comes from the fragment arguments, so they must
 * be set before the presenter is created. On success the caller-supplied updateAction runs and the
 * dialog closes.
 */
package com.sellaza.sellaza.ui.features.profile.descriptioncard.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicDialog;

import rx.functions.Action0;

public class DescriptionEditDialog extends MeigicDialog<DescriptionEditPresenter, DescriptionEditView> implements DescriptionEditView{

    @BindView(R.id.feature_profile_description_edit_text)
    EditText featureProfilDescriptionEditText;

    /**
     * Run after a successful save. setUpdateAction must be called before then, because callAction
     * calls it directly.
     */
    private Action0 updateAction;

    @Override
    protected DescriptionEditPresenter initPresenter() {
        // The caller must put the user into the arguments under "profile_user_parcelable" before
        // showing the dialog.
        return new DescriptionEditPresenter(this, getArguments().getParcelable("profile_user_parcelable"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.ProfileEditorDialogTheme);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_editor_description, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.feature_profile_description_edit_save)
    void clickOnSave(){
        // Puts the field back to its normal border drawable before each save attempt.
        ImageUtils.setBackgroundDrawableNative(featureProfilDescriptionEditText, R.drawable.sellaza_edittext_border);
        presenter.save(featureProfilDescriptionEditText.getText().toString());
        // Stays open until the save answers: callAction closes it, genericError keeps the text.
    }

    @Override
    public void setDescription(String description) {
        featureProfilDescriptionEditText.setText(description);
    }

    @Override
    public void callAction() {
        updateAction.call();
        dismiss();
    }

    @Override
    public void genericError() {
        // A dialog closed while the save was pending shows nothing.
        if (getView() == null) return;
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(getView(), R.string.error_unknown, -1)
                .show();
    }

    public void setUpdateAction(Action0 updateAction){
        this.updateAction = updateAction;
    }

    @Override
    public void show(FragmentManager fragmentManager, String s){
        // A destroyed manager cannot run transactions, so in that case the dialog is simply not
        // shown. commitAllowingStateLoss also lets it show after the activity saved its state, at
        // the cost of the add being lost if that state is restored.
        if (!fragmentManager.isDestroyed()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, s);
            ft.commitAllowingStateLoss();
        }
    }
}
