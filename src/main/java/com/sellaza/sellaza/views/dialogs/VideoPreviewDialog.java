/*
 * Sets up playback lazily. onCreateDialog inflates the view and registers this class as the
 * TextureView's surface listener, and a MediaPlayer is created, bound to the surface and prepared
 * asynchronously only once that surface is available. The prepared, size-change, completion and
 * error callbacks then drive the spinner, the layout and the return to the start. The player and
 * surface are shared fields freed by release(), which runs on surface destruction, view
 * destruction and errors, and may run more than once.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.sellaza.sellaza.R;

/**
 * Full-screen video player (MediaPlayer on a TextureView). Argument "uri" (Uri or String): the
 * video. A tap pauses or resumes; an unplayable video shows an error and closes the dialog.
 */
public class VideoPreviewDialog extends DialogFragment implements TextureView.SurfaceTextureListener {

    private TextureView textureView;
    private View loading;
    private MediaPlayer mediaPlayer;
    private Surface surface;

    /**
     * A Uri is taken as it is and any other value is parsed from its toString; with no argument,
     * Uri.EMPTY still reaches setDataSource instead of a null.
     */
    static Uri uriArgument(Bundle args) {
        Object value = args != null ? args.get("uri") : null;
        if (value instanceof Uri) return (Uri) value;
        return value != null ? Uri.parse(value.toString()) : Uri.EMPTY;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.VideoPreviewDialogTheme);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_video_preview, null);
        // The view is inflated without a parent, so the window's setLayout call, not the XML root,
        // makes the dialog full-screen.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        loading = view.findViewById(R.id.video_preview_loading);
        textureView = view.findViewById(R.id.video_preview_texture);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(v -> {
            // Taps are ignored while the spinner shows, that is, until the player has been
            // prepared.
            if (mediaPlayer == null || loading.getVisibility() == View.VISIBLE) return;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        });
        return dialog;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // A new player is created for each available surface; onSurfaceTextureDestroyed releases
        // it again.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            loading.setVisibility(View.GONE);
            // Hiding the spinner here is what allows the tap toggle to act.
            mp.start();
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, videoWidth, videoHeight) -> fitVideo(videoWidth, videoHeight));
        // After seeking back to the start the player stays stopped, so the next tap plays the
        // video again.
        mediaPlayer.setOnCompletionListener(mp -> mp.seekTo(0));
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showErrorAndClose();
            return true;
        });
        try {
            // Both calls may throw, and any exception takes the same path as a player error.
            mediaPlayer.setDataSource(getActivity(), uriArgument(getArguments()));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            showErrorAndClose();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        // Returning true lets the TextureView release the SurfaceTexture now that nothing renders
        // into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onDestroyView() {
        // release() nulls each field after freeing it, so running it both here and from
        // onSurfaceTextureDestroyed does no harm.
        release();
        super.onDestroyView();
    }

    /**
     * Keeps the video's aspect ratio inside the screen.
     */
    private void fitVideo(int videoWidth, int videoHeight) {
        // A zero size, from an unknown video size or a parent not yet laid out, returns early; it
        // would otherwise divide by zero below.
        if (videoWidth == 0 || videoHeight == 0 || textureView == null) return;
        View parent = (View) textureView.getParent();
        int width = parent.getWidth();
        int height = parent.getHeight();
        if (width == 0 || height == 0) return;
        // Compares aspect ratios by cross-multiplying in long; for a 1080x1920 parent and a
        // 1920x1080 video, 3,686,400 > 1,166,400, so the width is kept and the height becomes 1080
        // * 1080 / 1920 = 607.
        if ((long) videoWidth * height > (long) width * videoHeight) {
            height = (int) ((long) width * videoHeight / videoWidth);
        } else {
            // Otherwise the height is kept; a 720x1280 video in a 1080x1920 parent ties at
            // 1,382,400, so the width becomes 1920 * 720 / 1280 = 1080.
            width = (int) ((long) height * videoWidth / videoHeight);
        }
        // The cast requires the TextureView's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        params.width = width;
        params.height = height;
        textureView.setLayoutParams(params);
    }

    private void showErrorAndClose() {
        // The fragment may already be detached when an error arrives, so the toast is shown only
        // while an activity is present.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.video_preview_error, Toast.LENGTH_SHORT).show();
        }
        release();
        // Allowing state loss lets an error that arrives after onSaveInstanceState still close the
        // dialog instead of throwing.
        dismissAllowingStateLoss();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
