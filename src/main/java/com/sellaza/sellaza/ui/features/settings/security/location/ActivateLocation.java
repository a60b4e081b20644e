/*
 * Screen with one checkbox for the user's gpsActive profile flag. ActivateLocationPresenter loads
 * the profile and drives this view: it shows a progress bar while working and sets the checkbox
 * through checkGps. Only then does it call activateCheckListener, so the initial state is applied
 * before any change is sent back through saveGpsIsActivated.
 */
package com.sellaza.sellaza.ui.features.settings.security.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import org.webpartners.meigic.views.MeigicFragment;

public class ActivateLocation extends MeigicFragment<ActivateLocationPresenter, ActivateLocationView> implements ActivateLocationView {

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    private Unbinder unbinder;
    private RainbowProgressBar progressBar;

    @Override
    protected ActivateLocationPresenter initPresenter() {
        return new ActivateLocationPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activate_location, container, false);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        // The progress bar is built once per view. showLoading and hideLoading show and dismiss it
        // around each presenter request.
        progressBar = RainbowProgressBar.build(getContext());

        return view;
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }


    @Override
    public void hideLoading() {
        progressBar.dismiss();
    }

    @Override
    public void activateCheckListener() {
        // Attached only when the presenter asks, after checkGps, so applying the loaded state does
        // not itself trigger a save.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.saveGpsIsActivated(isChecked));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void checkGps(boolean active) {
        // Once the listener is attached, calling this with a different state would also start a
        // save.
        checkBox.setChecked(active);
    }
}
