/*
 * Lets the user pick one of three volume levels with three checkboxes that act as a radio group,
 * and toggles an extra text under each level. The presenter loads the profile and calls
 * setVolumeMax, setVolumeNormal or setVolumeNone. Each of these checks a box and only then
 * attaches the change listeners, after which onCheckedChanged forwards the user's choices to the
 * presenter. When an update fails, the presenter calls setVolumeNormal while the listeners are
 * attached, so the normal box's change goes back through onCheckedChanged. It then calls
 * openTemperaturePayment. The binding nulls the view fields in onDestroyView, which is why
 * presenter callbacks check them.
 */
package com.sellaza.sellaza.ui.features.settings.account.visibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.ui.features.settings.SettingsHost;

import org.webpartners.meigic.views.MeigicFragment;

public class Visibility extends MeigicFragment<VisibilityPresenter, VisibilityView>
        implements VisibilityView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.visibility_max_checkbox)
    CheckBox maxIcon;
    /**
     * lowIcon is bound to the normal checkbox and muteIcon to the low one; onCheckedChanged pairs
     * ids and fields the same way.
     */
    @BindView(R.id.visibility_normal_checkbox)
    CheckBox lowIcon;
    @BindView(R.id.visibility_low_checkbox)
    CheckBox muteIcon;
    @BindView(R.id.visibility_max_text_info)
    TextView maxInfo;
    @BindView(R.id.visibility_normal_text_info)
    TextView normalInfo;
    @BindView(R.id.visibility_low_text_info)
    TextView lowInfo;
    @BindView(R.id.visibility_max_text_more)
    TextView maxTextView;
    @BindView(R.id.visibility_normal_text_more)
    TextView normalTextView;
    @BindView(R.id.visibility_low_text_more)
    TextView lowTextView;

    private Unbinder unbinder;

    @Override
    public VisibilityPresenter initPresenter() {
        return new VisibilityPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_visibility,
                container, false);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The box is checked before addListeners, so the level loaded from the profile is not sent
     * back. If the profile matches none of the three levels, no listeners are ever attached and
     * taps reach no one. Once listeners exist, a later call such as the presenter's fallback does
     * fire onCheckedChanged.
     */
    @Override
    public void setVolumeMax() {
        if (maxIcon != null) {
            maxIcon.setChecked(true);
        }
        addListeners();
    }

    @Override
    public void setVolumeNormal() {
        if (lowIcon != null) {
            lowIcon.setChecked(true);
        }
        addListeners();
    }

    @Override
    public void setVolumeNone() {
        if (muteIcon != null) {
            muteIcon.setChecked(true);
        }
        addListeners();
    }

    /**
     * The cast throws ClassCastException unless the hosting activity implements SettingsHost.
     */
    @Override
    public void openTemperaturePayment() {
        Router.get()
                .from((SettingsHost)getActivity())
                .to()
                .temperature()
                .start();
    }

    /**
     * Receives the label the presenter loads; the null check covers a reply that arrives after the
     * views are unbound.
     */
    @Override
    public void updateTextMaxTemperature(String input) {
        if (maxTextView != null) {
            maxTextView.setText(input);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change to a box arrives here, both from taps and from the setChecked calls made in
        // this class.
        if (buttonView.isChecked()) {
            switch (buttonView.getId()) {
                case R.id.visibility_max_checkbox:
                    // Listeners come off first so that unchecking the other two boxes does not
                    // re-enter this method, whose unchecked branch would check them again. They go
                    // back on after the presenter call.
                    removeListeners();
                    lowIcon.setChecked(false);
                    muteIcon.setChecked(false);
                    if (presenter != null) {
                        presenter.setVolumeToMax();
                    }
                    addListeners();
                    break;
                // This id belongs to muteIcon, so this case clears max and the normal box
                // (lowIcon) and sends mute.
                case R.id.visibility_low_checkbox:
                    removeListeners();
                    maxIcon.setChecked(false);
                    lowIcon.setChecked(false);
                    if (presenter != null) {
                        presenter.setVolumeToMute();
                    }
                    addListeners();
                    break;
                case R.id.visibility_normal_checkbox:
                    removeListeners();
                    maxIcon.setChecked(false);
                    muteIcon.setChecked(false);
                    if (presenter != null) {
                        presenter.setVolumeToNormal();
                    }
                    addListeners();
                    break;
            }
        } else {
            // A checked box cannot be cleared by tapping it. It is checked again, which calls this
            // method once more through the checked branch and resends the same level.
            buttonView.setChecked(true);
        }
    }

    @OnClick(R.id.visibility_max)
    void clickOnMax() {
        // isShown is false when the text or any ancestor is hidden, and the info text switches
        // between the two strings to match.
        if (maxTextView.isShown()) {
            maxTextView.setVisibility(View.GONE);
            maxInfo.setText(R.string.ui_features_settings_visibility_info);
        } else {
            maxTextView.setVisibility(View.VISIBLE);
            maxInfo.setText(R.string.ui_features_settings_visibility_not_info);
        }
    }

    @OnClick(R.id.visibility_normal)
    void clickOnNormal() {
        if (normalTextView.isShown()) {
            normalTextView.setVisibility(View.GONE);
            normalInfo.setText(R.string.ui_features_settings_visibility_info);
        } else {
            normalTextView.setVisibility(View.VISIBLE);
            normalInfo.setText(R.string.ui_features_settings_visibility_not_info);
        }
    }

    @OnClick(R.id.visibility_low)
    void clickOnLow() {
        if (lowTextView.isShown()) {
            lowTextView.setVisibility(View.GONE);
            lowInfo.setText(R.string.ui_features_settings_visibility_info);
        } else {
            lowTextView.setVisibility(View.VISIBLE);
            lowInfo.setText(R.string.ui_features_settings_visibility_not_info);
        }
    }

    /**
     * Each field is null-checked because the binding clears them in onDestroyView.
     */
    private void addListeners() {
        if (maxIcon != null) {
            maxIcon.setOnCheckedChangeListener(this);
        }
        if (lowIcon != null) {
            lowIcon.setOnCheckedChangeListener(this);
        }
        if (muteIcon != null) {
            muteIcon.setOnCheckedChangeListener(this);
        }
    }

    private void removeListeners() {
        if (maxIcon != null) {
            maxIcon.setOnCheckedChangeListener(null);
        }
        if (lowIcon != null) {
            lowIcon.setOnCheckedChangeListener(null);
        }
        if (muteIcon != null) {
            muteIcon.setOnCheckedChangeListener(null);
        }
    }
}
