/*
 * Custom view group for entering a minimum and a maximum height in two text fields. It hosts a
 * HeightFilterPresenter that fills both fields from the user's profile when it sets up. Validation
 * is also in the presenter. save() passes the trimmed field texts to the presenter and returns its
 * result, which is null whenever a check fails. The presenter then calls back into the error and
 * reset methods here to show a snackbar and clear the offending field.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.height;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicViewGroup;

public class HeightFilter extends MeigicViewGroup<HeightFilterPresenter, HeightFilterView> implements HeightFilterView {

    /**
     * Bound by ButterKnife in initView; these two editors hold the minimum and maximum height text
     * that save() reads.
     */
    @BindView(R.id.editor_age_bottom) EditText minHeight;
    @BindView(R.id.editor_age_top) EditText maxHeight;
    @BindView(R.id.rwd) View rwd;
    @BindView(R.id.fwd) View fwd;

    public HeightFilter(Context context) {
        super(context);
    }

    public HeightFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected HeightFilterPresenter initPresenter() {
        return new HeightFilterPresenter(this);
    }

    /**
     * Inflates the height editor layout into this group, binds the annotated fields, then hides
     * the rwd and fwd views, which this filter does not use.
     */
    @Override protected void initView() {
        View view = inflate(getContext(), R.layout.fragment_editor_height, this);
        ButterKnife.bind(view);

        rwd.setVisibility(GONE);
        fwd.setVisibility(GONE);
    }

    @Override public void errorEmptyFields() {
        if(Build.VERSION.SDK_INT > 18 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).overlaysStatusbar().make(this, R.string.fragment_editor_age_validation_empty_fields, -1).show();
        } else {
            new WPSnackbar(getContext()).overlaysStatusbar().make(this, R.string.fragment_editor_age_validation_empty_fields, -1).show();
        }
    }

    @Override public void errorFormat() {
        if(Build.VERSION.SDK_INT > 18 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).overlaysStatusbar().make(this, R.string.fragment_editor_age_validation_invalid_format, -1).show();
        } else {
            new WPSnackbar(getContext()).overlaysStatusbar().make(this, R.string.fragment_editor_age_validation_invalid_format, -1).show();
        }
    }

    /**
     * The 120 passed as the format argument matches the lower bound checked in
     * HeightFilterPresenter.validateHeights, so the message and the check must be changed
     * together.
     */
    @Override public void errorMinHeight() {
        if(Build.VERSION.SDK_INT > 18 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).overlaysStatusbar()
                    .make(this, getContext().getString(R.string.fragment_editor_height_validation_min_height, 120), -1).show();
        } else {
            new WPSnackbar(getContext()).overlaysStatusbar()
                    .make(this, getContext().getString(R.string.fragment_editor_height_validation_min_height, 120), -1).show();
        }
    }

    @Override public void errorBetweenHeights() {
        if(Build.VERSION.SDK_INT > 18 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).overlaysStatusbar()
                    .make(this, R.string.fragment_editor_height_validation_min_higher_than_max, -1).show();
        } else {
            new WPSnackbar(getContext()).overlaysStatusbar()
                    .make(this, R.string.fragment_editor_height_validation_min_higher_than_max, -1).show();
        }
    }

    /**
     * The 210 passed as the format argument matches the upper bound checked in
     * HeightFilterPresenter.validateHeights.
     */
    @Override public void errorMaxHeight() {
        if(Build.VERSION.SDK_INT > 18 && isAttachedToWindow()) {
            new WPSnackbar(getContext()).overlaysStatusbar()
                    .make(this, getContext().getString(R.string.fragment_editor_height_validation_max_height, 210), -1).show();
        } else {
            new WPSnackbar(getContext()).overlaysStatusbar()
                    .make(this, getContext().getString(R.string.fragment_editor_height_validation_max_height, 210), -1).show();
        }
    }

    @Override public void resetMinHeight() {
        minHeight.setText("");
    }

    @Override public void resetMaxHeight() {
        maxHeight.setText("");
    }

    /**
     * Clears both editors; the presenter calls this when either value cannot be parsed as an
     * integer.
     */
    @Override public void resetAll() {
        resetMinHeight();
        resetMaxHeight();
    }

    /**
     * Returns a HeightFilterViewModel only when both values pass validation; on any failure it
     * returns null, after the presenter has shown an error and possibly cleared a field, so
     * callers must handle null.
     */
    @Override public HeightFilterViewModel save() {
        return presenter.validateHeights(minHeight.getText().toString().trim(), maxHeight.getText().toString().trim());
    }

    /**
     * Called by the presenter with String.valueOf of the profile's stored height, so it shows the
     * user's current filter.
     */
    @Override public void setMinHeightValue(String minHeight) {
        this.minHeight.setText(minHeight);
    }

    @Override public void setMaxHeightValue(String maxHeight) {
        this.maxHeight.setText(maxHeight);
    }
}
