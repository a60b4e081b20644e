/*
 * Asks the user to confirm logging out, with cancel and logout buttons, and can't be closed by
 * back presses or outside touches. The caller registers the logout work through onExitAction
 * before showing. Cancel closes the dialog. Logout only runs the registered action and does not
 * close the dialog itself.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;

import rx.functions.Action0;

public class LogoutDialog extends DialogFragment {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.cancel)
    Button cancel;

    @BindView(R.id.logout)
    Button logout;

    /**
     * Stays null until onExitAction is called; the logout button then does nothing.
     */
    private Action0 onLogoutAction;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_logout, null);

        ButterKnife.bind(this, view);

        dialog.getWindow().setContentView(view);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        this.getDialog().dismiss();
    }

    @OnClick(R.id.logout)
    public void delete() {
        // Closing the dialog after logout is left to the action.
        if(this.onLogoutAction != null)
            this.onLogoutAction.call();
    }

    public void onExitAction(Action0 onLogoutAction) {
        this.onLogoutAction = onLogoutAction;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skipped when the manager is destroyed; committing with state loss allowed avoids an
        // exception after state is saved.
        if (!manager.isDestroyed()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
