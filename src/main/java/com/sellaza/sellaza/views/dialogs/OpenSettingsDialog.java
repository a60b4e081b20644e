/*
 * Asks the user to grant permissions in system settings with an AlertDialog. The positive button
 * opens this app's details page in Settings and then closes the dialog. The negative button only
 * closes it. show skips a destroyed manager and otherwise adds the fragment with a commit that
 * tolerates state loss.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.R;

public class OpenSettingsDialog extends DialogFragment {
    public OpenSettingsDialog() {
        // default constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Resources
        String title = getString(R.string.dialog_settings_permissions_title);
        String message = getString(R.string.dialog_settings_permissions_message);
        String cancel = getString(R.string.dialog_settings_permissions_cancel);
        String activate = getString(R.string.dialog_settings_permissions_activate);

        // All four texts come from string resources read before the builder runs, which requires
        // the fragment to be attached.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(activate, (dialog, which) -> {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" scheme plus this app's own package name tells Settings which app's
            // details page to open.
            i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            getActivity().startActivity(i);
            // The dialog is closed after the Settings screen is started, so it is gone when the
            // user comes back.
            dialog.dismiss();
        }).setNegativeButton(cancel, (dialog, which) -> {
            dialog.dismiss();
        }).create();

        return alertDialog;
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
