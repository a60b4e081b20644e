/*
 * Records microphone audio into an MP4 file under external storage for up to about thirty seconds,
 * then returns the file path as the activity result. Tapping the player checks the audio and
 * storage permissions, starts the recorder and asks the presenter for a one-second tick. Each tick
 * calls incrementProgress, which advances both progress bars and stops the recording once thirty
 * ticks have passed. A second tap, reaching the limit or leaving the screen calls stopRecording.
 * That method always sets RESULT_OK with the "filename" extra and finishes the activity.
 */
package com.sellaza.sellaza.ui.features.audiorecord;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.FileUtils;
import com.sellaza.sellaza.utils.PermissionUtils;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.views.dialogs.OpenSettingsDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.webpartners.meigic.views.MeigicActivity;

public class AudioRecordActivity extends MeigicActivity<AudioRecordPresenter, AudioRecordView> implements AudioRecordView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.audiorecord_progresbar) ProgressBar progressBar;
    @BindView(R.id.circle_progress_bar) ProgressBar circleProgressBar;
    @BindView(R.id.audiorecord_text) TextView text;
    @BindView(R.id.audiorecord_current_time) TextView currentTime;
    @BindView(R.id.audiorecord_separator_time) TextView separator;
    @BindView(R.id.audiorecord_total_time) TextView totalTime;

    /**
     * Full output path, built in startRecording and returned by stopRecording. It stays null if
     * recording never began.
     */
    private String mFileName = null;
    /**
     * Non-null only from startRecording until the recorder is released.
     */
    private MediaRecorder mRecorder = null;
    /**
     * Becomes true only after prepare succeeds. It decides whether a tap starts or stops
     * recording, and whether the tick timer is started.
     */
    private boolean isRecording = false;

    @Override
    protected AudioRecordPresenter initPresenter() {
        return new AudioRecordPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        // The layout must be set before ButterKnife.bind so that the bound views exist.
        setContentView(R.layout.activity_audiorecord);
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the microphone whenever this screen is left. A recording in progress is
        // stopped first and returned as it stands.
        if (mRecorder != null) {
            if (isRecording) stopRecording();
            else mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * The circle bar's progress counts elapsed seconds. It is shown first and then both bars move
     * one step. For example, progress 7 shows "00:07" and progress 12 shows "00:12", then both
     * bars move to 8 or 13. On Honeycomb and later the move is animated over half a second.
     */
    @Override
    public void incrementProgress() {
        int progress = circleProgressBar.getProgress();
        currentTime.setText(progress > 9 ? "00:" + progress : "00:0" + progress );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", ++progress);
            animation.setDuration(500); // 0.5 second
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            ObjectAnimator animation2 = ObjectAnimator.ofInt(circleProgressBar, "progress", progress);
            animation2.setDuration(500); // 0.5 second
            animation2.setInterpolator(new DecelerateInterpolator());
            animation2.start();
        }else {
            progressBar.setProgress(++progress);
            circleProgressBar.setProgress(progress);
        }

        // The limit is checked after the increment. A tick that starts at 29 moves progress to 30
        // and stops the recording. It also cancels the presenter's timer so no further ticks
        // arrive.
        if (progress > 29 && isRecording){
            stopRecording();
            if (presenter != null)
                presenter.cancelObserveProgress();
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Toggles between starting, behind a permission check, and stopping, depending on isRecording.
     */
    @OnClick(R.id.audiorecord_player)
    public void onClickPlayer() {
        try {
            if (!isRecording)
                checkPermissionsForAudioRecord();
            else
                stopRecording();
        }catch (RuntimeException exception) {
            // recording could not be started or stopped, ignore the click
        }
    }

    /**
     * Asks for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE together. If the user has refused for good,
     * a dialog offering the app settings is shown instead of recording.
     */
    private void checkPermissionsForAudioRecord() {
        PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
            @Override
            public void allGranted() {
                super.allGranted();
                AudioRecordActivity.this.startRecording();
                // isRecording is false when prepare failed, so the tick timer starts only for a
                // recording that actually began.
                if (presenter != null && isRecording)
                    presenter.startObserveProgress();
            }

            @Override
            public void permissionPermanentlyDenied() {
                super.permissionPermanentlyDenied();
                OpenSettingsDialog settingsDialog = new OpenSettingsDialog();
                settingsDialog.show(getSupportFragmentManager(), "showit!");
            }
        }, Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    private void startRecording() {
        // Files go into a SELLAZA folder at the root of external storage, and the folder is
        // created first if it does not exist.
        mFileName = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/SELLAZA";

        //Create folder
        FileUtils.createFolder(new File(mFileName));

        // Seconds since the epoch name the file, e.g. 1700000000 gives
        // sellaza_audionote_1700000000.mp4.
        mFileName += "/sellaza_audionote_" + System.currentTimeMillis() / 1000L + ".mp4";

        //Setup recorder
        mRecorder = new MediaRecorder();
        // MediaRecorder requires this order: the audio source, then the output format, and the
        // format before the output file and the encoder.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        //Reset progress
        circleProgressBar.setProgress(0);
        progressBar.setProgress(0);
        currentTime.setText("00:00");

        //Start recording
        try {
            // If prepare fails, the recorder is released and the method returns with isRecording
            // still false. The text stays unchanged and no tick timer is started.
            mRecorder.prepare();
            isRecording = true;
        } catch (IOException e) {
            //recorder not prepared
            mRecorder.release();
            mRecorder = null;
            return;
        }
        // The label changes only once prepare has succeeded, just before recording begins.
        text.setText(R.string.fragment_audiorecord_record_text);
        mRecorder.start();
    }

    /**
     * The recorder is stopped and released, and any IllegalStateException or NullPointerException
     * is swallowed. Either way the result is set and the screen finishes.
     */
    private void stopRecording() {
        try {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }catch (IllegalStateException | NullPointerException exception) {
            // recorder not started or already released
        }
        isRecording = false;

        //Return audio file.
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putString("filename", mFileName);
        returnIntent.putExtras(extras);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
