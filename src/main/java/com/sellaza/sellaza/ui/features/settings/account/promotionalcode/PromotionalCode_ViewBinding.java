/*
 * Wires PromotionalCode's edit text and apply button to views found by id, and routes button
 * clicks to sendPromotionalcode. Unbinding nulls the fields and removes the click listener.
 */
package com.sellaza.sellaza.ui.features.settings.account.promotionalcode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PromotionalCode_ViewBinding implements Unbinder {
    private PromotionalCode target;

    private View view7f09025c;

    public PromotionalCode_ViewBinding(final PromotionalCode target, View source) {
        this.target = target;

        View view;
        target.featureSettingEnterPromotionalCodeEditText = Utils.findRequiredViewAsType(source, R.id.feature_setting_enter_promotional_code_editText, "field 'featureSettingEnterPromotionalCodeEditText'", EditText.class);
        // The button is looked up once and serves both as the bound field and as the click target.
        // castView checks that it really is a Button.
        view = Utils.findRequiredView(source, R.id.feature_setting_enter_promotional_code_apply_button, "field 'featureSettingEnterPromotionalCodeApplyButton' and method 'sendPromotionalcode'");
        target.featureSettingEnterPromotionalCodeApplyButton = Utils.castView(view, R.id.feature_setting_enter_promotional_code_apply_button, "field 'featureSettingEnterPromotionalCodeApplyButton'", Button.class);
        // The button is kept here because the fragment's field is nulled on unbind, and the
        // listener still has to be removed from it afterwards.
        view7f09025c = view;
        // The debouncing listener drops taps that come in quick succession, so a double tap sends
        // the code only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.sendPromotionalcode();
            }
        });
    }

    @Override
    public void unbind() {
        PromotionalCode target = this.target;
        // A binding can be cleared only once. A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.featureSettingEnterPromotionalCodeEditText = null;
        target.featureSettingEnterPromotionalCodeApplyButton = null;

        // Removing the listener stops a tap on a still-existing button from calling into a
        // fragment whose fields are already null.
        view7f09025c.setOnClickListener(null);
        view7f09025c = null;
    }
}
