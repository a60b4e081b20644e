/*
 * Shows the video named by the "uri" argument in a full-screen, cancelable dialog, using a
 * VideoView driven by the platform MediaController, with a loading view on top. Playback starts on
 * its own once the media is prepared, and that also hides the loading view. Any playback error
 * shows a short toast and closes the dialog. onCreateDialog builds the views and keeps the
 * VideoView in a field so that onDestroyView can stop playback and let go of it.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import com.sellaza.sellaza.R;

/**
 * VideoPreviewDialog for old platforms: a VideoView with the system media controls. Argument
 * "uri" (Uri or String): the video.
 */
public class VideoPreviewDialogCompat extends DialogFragment {

    private VideoView videoView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.VideoPreviewDialogTheme);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_video_preview_compat, null);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View loading = view.findViewById(R.id.video_preview_loading);
        videoView = view.findViewById(R.id.video_preview_video);
        MediaController controller = new MediaController(getActivity());
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // The loading view stays up until preparation finishes, and start is called only here, so
        // playback never begins before the source is ready.
        videoView.setOnPreparedListener(mp -> {
            loading.setVisibility(View.GONE);
            videoView.start();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(getActivity(), R.string.video_preview_error, Toast.LENGTH_SHORT).show();
            // dismissAllowingStateLoss is used because the error callback can arrive after the
            // host has saved its state, where plain dismiss would throw; returning true marks the
            // error as handled, so VideoView shows no error dialog of its own.
            dismissAllowingStateLoss();
            return true;
        });
        videoView.setVideoURI(VideoPreviewDialog.uriArgument(getArguments()));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            // stopPlayback releases the media player, and clearing the field makes any later call
            // skip this block.
            videoView.stopPlayback();
            videoView = null;
        }
        super.onDestroyView();
    }
}
