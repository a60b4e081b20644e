/*
 * Presents a dialog with two buttons that run the camera or video action handed in through
 * subscribe; an outside tap does not close it. The actions sit in plain fields, so subscribe must
 * be called before a tap, and neither button closes the dialog itself. When the host activity is
 * an Uploader, onResume installs a key listener that turns the back key into closing both the
 * dialog and that activity.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;

import rx.functions.Action0;

public class CameraModeDialog extends DialogFragment {

    private Action0 cameraAction, videoAction;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_camera_mode, null);
        ButterKnife.bind(this, dialogView);
        dialog.getWindow().setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Inside the uploader, back closes both the dialog and the uploader screen
        if (getDialog() != null && getActivity() instanceof Uploader) {
            // The listener returns true for every key, so the dialog's own key handling never
            // runs, including for the back press's down event; only an uncanceled back release
            // acts. Outside an Uploader no listener is set, and back cancels the dialog as usual.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getAction() == KeyEvent.ACTION_UP &&
                        !event.isCanceled()) {

                    getDialog().dismiss();
                    getActivity().finish();
                }

                return true;
            });
        }
    }

    @OnClick(R.id.dialog_open_camera)
    public void openCamera() {
        // A null action, as after the fragment is recreated, makes the tap do nothing.
        if (cameraAction != null) cameraAction.call();
    }

    @OnClick(R.id.dialog_open_videocamera)
    public void openVideoCamera() {
        if (videoAction != null) videoAction.call();
    }

    public void subscribe(Action0 cameraAction, Action0 videoAction) {
        this.cameraAction = cameraAction;
        this.videoAction = videoAction;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isDestroyed()) fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
