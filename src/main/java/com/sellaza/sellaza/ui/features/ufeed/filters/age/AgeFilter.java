/*
 * Age-range filter panel: it inflates two text fields for the lower and upper age, hides the rwd
 * and fwd views of the shared editor layout, and hands every decision to AgeFilterPresenter.
 * Callers normally create it through build, which stores the starting ages in the presenter so
 * that its setup can write them into the fields. save reads both fields, sends a tracking event,
 * and returns what validateAges gives back. That is either a view model, or null after the
 * presenter has called one of the error methods here to show a snackbar and clear the fields at
 * fault.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.age;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicViewGroup;

/**
 * Serves as both the Android view group and the AgeFilterView the presenter calls back into, so
 * each error and reset method below runs at the presenter's request.
 */
public class AgeFilter extends MeigicViewGroup<AgeFilterPresenter, AgeFilterView> implements AgeFilterView {

    /**
     * The presenter parses this field's text, and the value must be at least 18.
     */
    @BindView(R.id.editor_age_bottom) EditText minAge;
    @BindView(R.id.editor_age_top) EditText maxAge;

    @BindView(R.id.rwd) View rwd;
    @BindView(R.id.fwd) View fwd;

    /**
     * The ages given here replace the presenter's defaults of 0; the fields only show them once
     * presenter setup runs.
     */
    public static AgeFilter build(Context context, int minAge, int maxAge) {
        AgeFilter ageFilter = new AgeFilter(context);
        ageFilter.setPresenterMinAge(minAge);
        ageFilter.setPresenterMaxAge(maxAge);
        return ageFilter;
    }

    public AgeFilter(Context context) {
        super(context);
    }

    public AgeFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AgeFilterPresenter initPresenter() {
        return new AgeFilterPresenter(this);
    }

    @Override
    protected void initView() {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the bindings resolve against the new children; the bound fields stay null until this
        // runs.
        ButterKnife.bind(inflate(getContext(), R.layout.fragment_editor_age, this));
        rwd.setVisibility(GONE);
        fwd.setVisibility(GONE);
    }

    @Override
    public void errorEmptyFields() {
        // The SDK check keeps isAttachedToWindow, which the platform added in API 19, from running
        // on older devices; either branch shows the same message.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, R.string.fragment_editor_age_validation_empty_fields, -1)
                    .show();
        } else {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, R.string.fragment_editor_age_validation_empty_fields, -1)
                    .show();
        }
    }

    @Override
    public void errorFormat() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, R.string.fragment_editor_age_validation_invalid_format, -1)
                    .show();
        } else {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, R.string.fragment_editor_age_validation_invalid_format, -1)
                    .show();
        }
    }

    @Override
    public void errorMinAge() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            // The 18 formatted into the message matches the lower limit that validateAges checks.
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, getContext().getString(R.string.fragment_editor_age_validation_min_age, 18), -1)
                    .show();
        } else {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, getContext().getString(R.string.fragment_editor_age_validation_min_age, 18), -1)
                    .show();
        }
    }

    @Override
    public void errorMaxAge() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isAttachedToWindow()) {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, R.string.fragment_editor_age_validation_min_higher_than_max, -1)
                    .show();
        } else {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, R.string.fragment_editor_age_validation_min_higher_than_max, -1)
                    .show();
        }
    }

    @Override
    public void resetMinAge() {
        // Called when the lower age is under 18, so only this field is cleared and the upper value
        // stays.
        minAge.setText("");
    }

    @Override
    public void resetMaxAge() {
        // Called when the lower age exceeds the upper one; the upper field is cleared and the
        // lower value kept.
        maxAge.setText("");
    }

    @Override
    public void resetAll() {
        // Used after a parse failure, when it isn't known which field held the bad text.
        resetMinAge();
        resetMaxAge();
    }

    @Override
    public AgeFilterViewModel save() {
        // The event is sent before validation, so rejected input such as "30-25" is tracked as
        // well.
        MarketingServices.get().sendGATrackerEvent("home", minAge.getText().toString() + "-" + maxAge.getText().toString(), "busco_edad");
        // Null means validation failed and the user has already been shown an error.
        return presenter.validateAges(minAge.getText().toString(), maxAge.getText().toString());
    }

    @Override
    public void setMinAgeValue(String age) {
        minAge.setText(age);
    }

    @Override
    public void setMaxAgeValue(String age) {
        maxAge.setText(age);
    }

    public void setPresenterMinAge(int age) {
        // Only stores the value; nothing changes on screen until presenter setup writes it into
        // the field.
        presenter.setMinAge(age);
    }

    public void setPresenterMaxAge(int age) {
        presenter.setMaxAge(age);
    }
}
