/*
 * Shows the moment-type menu as a dialog over a profile and launches the Uploader activity for the
 * chosen type. onCreateDialog reads the user from the "profile_user_parcelable" argument and
 * builds the intent once. Each create method then dismisses, adds a type code and that user to the
 * intent, and starts Uploader through the host activity under CREATING_MOMENT_RESULT. Back, an
 * outside touch, the sellaza view and the bottom bar only dismiss.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;

public class MomentCreationProfileDialog extends DialogFragment {

    public static final int CREATING_MOMENT_RESULT = 1010;

    private Intent intent;
    private User user;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MenuDialogTheme);
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_moment_creation_profile, null);
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here; a missing key leaves user null, and the taps then
        // send a null user.
        user = getArguments().getParcelable("profile_user_parcelable");
        intent = new Intent(getContext(), Uploader.class);

        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Returns false so the key is not consumed and the dialog's own back handling still runs
        // alongside close().
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
            }
            return false;
        });
        return dialog;
    }

    @OnClick(R.id.dialog_moment_selfie)
    public void createSelfie() {
        // dismiss() only schedules the fragment's removal, so getActivity() still returns the host
        // on the lines below. Type codes match MomentCreationMenuDialog: 1 here, 2 media, 3 music,
        // 4 audio, 5 position, 7 book, 8 plan.
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 1);
        args.putParcelable("profile_user_parcelable", user);
        // putExtras merges into the reused intent, so each tap overwrites the same two keys.
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_book)
    public void createBook() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 7);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_music)
    public void createSpotify() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 3);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_audio)
    public void createAudio() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 4);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_media)
    public void createMedia() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 2);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_position)
    public void createPosition() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 5);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_plan)
    public void createPlan() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 8);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_sellaza)
    public void heartClose() {
        close();
    }

    @OnClick(R.id.dialog_moment_bottom_bar)
    public void bottomBarClose() {
        close();
    }

    /**
     * Unlike MomentCreationMenuDialog, closing dismisses this dialog directly instead of notifying
     * a listener.
     */
    private void close() {
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds with commitAllowingStateLoss so showing after onSaveInstanceState does not throw;
        // nothing is shown if the manager is destroyed.
        if (!manager.isDestroyed()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
