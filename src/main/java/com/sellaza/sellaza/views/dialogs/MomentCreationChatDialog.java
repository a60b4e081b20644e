/*
 * Presents a menu of moment types in a chat-styled dialog and hands every item click to a listener
 * supplied from outside. The caller sets the item and dismiss listeners before the dialog is
 * created. onCreateDialog inflates and binds the layout, tints the status bar and attaches the
 * item listener to five views. The close button or an outside touch dismisses the dialog, and that
 * dismissal is forwarded to the dismiss listener.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;

public class MomentCreationChatDialog extends DialogFragment {

    @BindView(R.id.dialog_moment_selfie)
    View selfie;
    @BindView(R.id.dialog_moment_music)
    View music;
    @BindView(R.id.dialog_moment_position)
    View position;
    @BindView(R.id.dialog_moment_media)
    View media;
    @BindView(R.id.dialog_moment_audio)
    View audio;

    /**
     * Read only once, in onCreateDialog, so it must be set through setOnItemClickListener before
     * the dialog is built; if it is null, the five items get no listener.
     */
    private View.OnClickListener onClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ChatMenuDialogTheme);
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_moment_creation_chat, null);
        ButterKnife.bind(this, view);

        // Status bar colouring needs API 21; the flags let the window draw the bar's background so
        // setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT > 20) { // LOLLIPOP
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.app_statusbar));
        }

        selfie.setOnClickListener(onClickListener);
        music.setOnClickListener(onClickListener);
        position.setOnClickListener(onClickListener);
        media.setOnClickListener(onClickListener);
        audio.setOnClickListener(onClickListener);

        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forwards after the fragment's own dismiss handling; with no listener set, only that
        // handling runs.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @OnClick(R.id.dialog_moment_close)
    public void close() {
        dismiss();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!manager.isDestroyed()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
