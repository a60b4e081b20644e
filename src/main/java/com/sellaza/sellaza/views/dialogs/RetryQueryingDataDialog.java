/*
 * Shows a non-cancelable prompt for retrying a failed data load. Tapping the reload text runs the
 * action set through addRetryAction, or, if none is set, posts a RetrySignal on the application's
 * event bus. Either way it then closes the dialog. show skips a destroyed manager and otherwise
 * adds the fragment with a commit that tolerates state loss.
 */
package com.sellaza.sellaza.views.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.events.signals.RetrySignal;

import rx.functions.Action0;

public class RetryQueryingDataDialog extends DialogFragment {
    // region [ VIEWS ]
    @BindView(R.id.title) TextView title;
    /**
     * The reload view is bound to a field named send and carries the retry click.
     */
    @BindView(R.id.reload) TextView send;
    // endregion

    private Action0 onRetryAction;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_retry_querying_data, null);
        ButterKnife.bind(this, view);

        // Runs the retry action if set, otherwise posts a retry signal on the bus.
        send.setOnClickListener(v -> {
            // The action is read at tap time, so addRetryAction may be called before or after
            // show.
            if (onRetryAction != null) {
                onRetryAction.call();
            } else {
                // The bus comes from the application component, so a RetrySignal reaches whatever
                // listens on that bus.
                SellazaApplication.getComponent().bus().post(new RetrySignal());
            }
            // Dismisses after either path, so each tap triggers at most one retry.
            dialog.dismiss();
        });

        dialog.getWindow().setContentView(view);
        // Back and outside taps are both disabled, so the reload view is the only way out.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * The action is a plain field, so a fragment recreated by the system has none and falls back
     * to the bus signal.
     */
    public void addRetryAction(final Action0 onRetryAction) {
        this.onRetryAction = onRetryAction;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A destroyed manager cannot commit, so nothing is shown.
        if (manager.isDestroyed()) {
            return;
        }
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
