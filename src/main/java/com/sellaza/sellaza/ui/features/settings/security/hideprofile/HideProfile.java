/*
 * Lets the user toggle one profile setting with a checkbox. HideProfilePresenter is built from a
 * User passed in the fragment arguments. initView binds the checkbox and forwards each check
 * change to the presenter. The presenter pushes the stored state back through checkMute and
 * reports failed saves through showError.
 */
package com.sellaza.sellaza.ui.features.settings.security.hideprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicFragment;

import retrofit.RetrofitError;

public class HideProfile extends MeigicFragment<HideProfilePresenter, HideProfileView> implements HideProfileView {

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    private Unbinder unbinder;

    @Override
    protected HideProfilePresenter initPresenter() {
        // The arguments must hold a User parcelable under this key; if the fragment has no
        // arguments, getArguments returns null and this line throws.
        return new HideProfilePresenter(this, (User) getArguments().getParcelable("profile_user_parcelable"));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hide_profile, container, false);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);

        // setChecked from checkMute also fires this listener whenever it changes the state, which
        // starts a profile update.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> presenter.updateVolume(isChecked));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound checkbox reference once the view is destroyed; after this, checkMute
        // would find the field null.
        unbinder.unbind();
    }

    @Override
    public void checkMute(boolean muted) {
        checkBox.setChecked(muted);
    }

    @Override
    public void showError(RetrofitError error) {
        // The error's details are not used: every failure shows the same short generic message.
        new WPSnackbar(getContext()).make(getView(), R.string.error_unknown, Snackbar.LENGTH_SHORT).show();
    }

}
