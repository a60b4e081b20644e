/*
 * Connects a Present fragment to its inflated layout: it looks up each view by id, stores it in
 * the fragment's fields, and routes the share, apply and video clicks to the fragment's methods.
 * The constructor does all lookup and wiring in one pass, and unbind reverses it by clearing the
 * fields and listeners. The fragment is held until unbind, which may run only once.
 */
package com.sellaza.sellaza.ui.features.present;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Present_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private Present target;

    /**
     * The three clickable views are kept so unbind can remove their listeners; the video view has
     * no fragment field and is reachable only here.
     */
    private View featurePresentSellazaButtonView;
    private View applyButtonView;
    private View videoView;

    public Present_ViewBinding(Present target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the string names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.feature_present_sellaza_button, "field 'featurePresentSellazaButton' and method 'featurePresentSellazaClicked'");
        target.featurePresentSellazaButton = Utils.castView(view, R.id.feature_present_sellaza_button, "field 'featurePresentSellazaButton'", Button.class);
        featurePresentSellazaButtonView = view;
        // The debouncing listener ignores repeat taps that arrive before the first has been
        // dispatched, so one burst runs the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.featurePresentSellazaClicked();
            }
        });
        target.featurePresentSellazaScrollView = Utils.findRequiredViewAsType(source, R.id.feature_present_sellaza_scroll_container, "field 'featurePresentSellazaScrollView'", ScrollView.class);
        target.featurePresentSellazaEnterPromotionalCodeEditText = Utils.findRequiredViewAsType(source, R.id.feature_present_sellaza_enter_promotional_code_editText, "field 'featurePresentSellazaEnterPromotionalCodeEditText'", EditText.class);

        view = Utils.findRequiredView(source, R.id.feature_present_sellaza_enter_promotional_code_apply_button, "field 'featurePresentSellazaEnterPromotionalCodeApplyButton' and method 'onClick'");
        target.featurePresentSellazaEnterPromotionalCodeApplyButton = Utils.castView(view, R.id.feature_present_sellaza_enter_promotional_code_apply_button, "field 'featurePresentSellazaEnterPromotionalCodeApplyButton'", Button.class);
        applyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.featurePresentSellazaPromotionalCode = Utils.findRequiredViewAsType(source, R.id.feature_present_sellaza_promotional_code, "field 'featurePresentSellazaPromotionalCode'", TextView.class);

        videoView = Utils.findRequiredView(source, R.id.feature_present_sellaza_video, "method 'onShowVideoClick'");
        videoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowVideoClick();
            }
        });
    }

    @Override
    public void unbind() {
        Present target = this.target;
        if (target == null) {
            // A second call throws, since the fields and listeners were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.featurePresentSellazaButton = null;
        target.featurePresentSellazaScrollView = null;
        target.featurePresentSellazaEnterPromotionalCodeEditText = null;
        target.featurePresentSellazaEnterPromotionalCodeApplyButton = null;
        target.featurePresentSellazaPromotionalCode = null;

        // Listeners are removed so the views no longer hold references back to the fragment.
        featurePresentSellazaButtonView.setOnClickListener(null);
        featurePresentSellazaButtonView = null;
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
        videoView.setOnClickListener(null);
        videoView = null;
    }
}
