/*
 * Wires ChangePassword's annotated fields to views found by id in the inflated layout, and clears
 * them on unbind. An instance is the Unbinder that ButterKnife.bind returns.
 */
package com.sellaza.sellaza.ui.features.settings.account.password;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ChangePassword_ViewBinding implements Unbinder {
    private ChangePassword target;

    public ChangePassword_ViewBinding(ChangePassword target, View source) {
        this.target = target;

        // The required lookups throw if an id is absent from the layout, naming the field in the
        // message. The typed lookups also fail if the view has the wrong class.
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password_text, "field 'oldPassword'", EditText.class);
        target.newPassword1 = Utils.findRequiredViewAsType(source, R.id.new_password1_text, "field 'newPassword1'", EditText.class);
        target.newPassword2 = Utils.findRequiredViewAsType(source, R.id.new_password2_text, "field 'newPassword2'", EditText.class);
        target.showPasswords = Utils.findRequiredViewAsType(source, R.id.show_passwords, "field 'showPasswords'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ChangePassword target = this.target;
        // A binding can be cleared only once. A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.oldPassword = null;
        target.newPassword1 = null;
        target.newPassword2 = null;
        target.showPasswords = null;
    }
}
