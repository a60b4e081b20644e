/*
 * Collects an email address for password recovery. confirm trims the input and checks it against a
 * case-insensitive email pattern. A valid address is passed to the action registered through
 * addAction, and the view then switches to a success state: the field is hidden, the subtitle
 * shows the address, and the success image and close control appear. An invalid entry only swaps
 * the field's border to the error drawable. A tap on the parent view or on close dismisses the
 * dialog, and taps on the content view do nothing.
 */
package com.sellaza.sellaza.views.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class PasswordRecoveryDialog extends DialogFragment {

    // region - SETTINGS
    public static final Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    // endregion

    // region [ VIEWS ]
    @BindView(R.id.info) EditText email;
    /**
     * The button's text changes to a second string once a valid address has been sent.
     */
    @BindView(R.id.confirm) Button confirm;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.success) ImageView success;
    @BindView(R.id.close) TextView close;
    // endregion

    private Action1<String> sendAction;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_password_recovery, null);
        ButterKnife.bind(this, view);

        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Bound to the confirm button by the generated binding.
     */
    @OnClick(R.id.confirm)
    public void confirm() {
        String emailText = email.getText().toString().trim();
        if (emailText.length() > 0 && !emailText.isEmpty() && validate(emailText)) {
            // Everything looks fine...
            ImageUtils.setBackgroundDrawableNative(email, R.drawable.sellaza_edittext_border);
            // sendAction must have been set through addAction before a valid confirm. It is called
            // before the view switches to the success state.
            sendAction.call(emailText);

            confirm.setText(R.string.dialog_password_recovery_button2);
            // The trimmed address is the format argument of the second subtitle string.
            subtitle.setText(getString(R.string.dialog_password_recovery_subtitle2, email.getText().toString().trim()));
            // Hiding the field makes a second confirm read the same text, which still passes
            // validation and calls sendAction again.
            email.setVisibility(View.GONE);
            success.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        } else {
            // Something went wrong.
            ImageUtils.setBackgroundDrawableNative(email, R.drawable.sellaza_edittext_border_error);
        }
    }

    public static boolean validate(final String email) {
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        // The pattern is anchored with ^ and $ and compiled without MULTILINE, so find only
        // succeeds when the whole string matches.
        return matcher.find();
    }

    /**
     * Bound to the parent view. It dismisses the underlying Dialog directly instead of calling
     * DialogFragment.dismiss, which this method overrides.
     */
    @OnClick(R.id.parent)
    @Override
    public void dismiss() {
        getDialog().dismiss();
    }

    @OnClick(R.id.close)
    public void close() {
        getDialog().dismiss();
    }

    /**
     * The click handler gives the content view its own empty action, so a tap inside it does
     * nothing.
     */
    @OnClick(R.id.content)
    public void clickContent() {
        // do nothing on purpose.
    }

    // region - ACTIONS
    public PasswordRecoveryDialog addAction(final Action1<String> sendAction) {
        // Returns this so the call can be chained with show. The action is a plain field, so a
        // fragment recreated by the system has none.
        this.sendAction = sendAction;
        return this;
    }
    // endregion

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the transaction when the manager is destroyed, and otherwise commits even if the
        // host's state is already saved.
        if (manager.isDestroyed()) {
            return;
        }
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
