/*
 * Shows a dialog asking the user to verify their email address. It displays the stored address, a
 * clickable line for the caller's action, a help page link and a chooser for writing to support.
 * Back presses and outside touches do not close it. It dismisses itself when NotificationCenter
 * reports the email as verified, when the profile fetched on a resume shows it verified, or ten
 * seconds after the dialog is built. Callers pass the action for f3 through setOnClickAction
 * before showing. The NotificationCenter subscription made while building the dialog is removed in
 * the notification handler and again in onDestroy.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import rx.functions.Action0;

public class EmailVerificationDialog extends DialogFragment implements NotificationCenter.EmailVerificationNotification{

    @BindView(R.id.email_verification_title)
    TextView title;

    @BindView(R.id.email_verification_f1)
    TextView f1;

    @BindView(R.id.email_verification_f2)
    TextView f2;

    @BindView(R.id.email_verification_f3)
    TextView f3;

    @BindView(R.id.email_verification_email)
    TextView email;

    @BindView(R.id.email_verification_send)
    TextView send;

    @BindView(R.id.help_verification)
    TextView help;

    private Action0 onClickAction;
    /**
     * Kept in a final field so the same object reaches subscribe and unsubscribe; a method
     * reference evaluated at each call may produce a different instance, and the unsubscribe would
     * then not match.
     */
    private final Action0 onEmailVerification = this::onEmailVerificationNotification;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the view becomes the dialog window's content below.
        View view = inflater.inflate(R.layout.dialog_email_verification, null);

        ButterKnife.bind(this, view);

        // The shown text is "en " followed by the email stored in the data store mediator.
        email.setText("en " + SellazaApplication.getDataStoreMediator().getUserEmail());
        // These three strings contain HTML markup, which Html.fromHtml turns into styled text.
        f3.setText(Html.fromHtml(getString(R.string.dialog_email_verification_f3)));
        send.setText(Html.fromHtml(getString(R.string.dialog_email_verification_send_email)));
        help.setText(Html.fromHtml(getString(R.string.dialog_email_verification_view_help)));

        // onClickAction is set through setOnClickAction; a recreated dialog has none, and f3 then
        // does nothing.
        f3.setOnClickListener(v -> { if (onClickAction != null) onClickAction.call(); });

        help.setOnClickListener((v) -> {

            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.app.example/como-verificar-tu-perfil/")));

        });

        send.setOnClickListener((v) ->{

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto","soporte@app.example", null));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, "soporte@app.example");
            startActivity(Intent.createChooser(emailIntent, "Enviar email..."));

        });

        dialog.getWindow().setContentView(view);

        // Both are off, so the user can't close the dialog by pressing back or touching outside.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        NotificationCenter.get().subscribeToEmailVerification(onEmailVerification);

        Handler handler = new Handler();
        // Dismisses the dialog after 10000 ms whatever the verification state; the Handler posts
        // to the looper of the thread running onCreateDialog.
        handler.postDelayed(dialog::dismiss, 10000);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks the profile on every resume, for example when the user comes back from a mail
        // app, and closes the dialog once emailVerified is true. Dismissing with state loss
        // allowed means a result that arrives after the state is saved does not throw. A failure
        // only prints the stack trace.
        new ObtainMyProfileUseCase()
                .execute(
                        user -> {
                            if (user.emailVerified)
                                dismissAllowingStateLoss();
                        },
                        Throwable::printStackTrace
                );


    }
    @Override
    public void onDestroy() {
        // Drops the subscription when the fragment is destroyed, so later notifications don't
        // reach a dialog that is gone.
        NotificationCenter.get().unsubscribeToEmailVerification(onEmailVerification);
        super.onDestroy();
    }

    /**
     * Returns this so the call can be chained before show.
     */
    public EmailVerificationDialog setOnClickAction(Action0 onClickAction) {
        this.onClickAction = onClickAction;
        return this;
    }

    @Override
    public void onEmailVerificationNotification() {
        // Unsubscribes before dismissing so that only the first notification acts; the same call
        // in onDestroy then runs again with the same instance.
        NotificationCenter.get().unsubscribeToEmailVerification(onEmailVerification);
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Does nothing if the manager is destroyed. Committing with state loss allowed lets show
        // run after onSaveInstanceState without an exception, but the added fragment may then be
        // missing when state is restored.
        if (!manager.isDestroyed()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
