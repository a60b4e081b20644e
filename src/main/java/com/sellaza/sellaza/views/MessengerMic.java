/*
 * Runs a hold-to-record voice message control: it inflates component_messenger_mic, wires touch
 * and click handlers, and reports each user step to a MessengerMicCallback, while the host does
 * the recording, playback, sending and deleting itself. Holding the mic view starts a recording,
 * and lifting it after at least a second stops it; the play, send and delete buttons then act on
 * that recording. The shared state field decides what the play toggle and stopPlaying do.
 * setCallback must be called before the user can touch anything, because every handler calls the
 * callback without a null check.
 */
package com.sellaza.sellaza.views;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.PermissionUtils;

import java.util.Arrays;
import java.util.Calendar;

public class MessengerMic extends FrameLayout
{
    private Context         context;
    private MessengerMicCallback callback;
    /**
     * Null until the first press on the mic, so getState returns null and the play toggle takes
     * its stop branch before any recording.
     */
    private STATE           state;
    private View            layer_play;
    private ImageView       layer_play_delete;
    private TextView        layer_play_text;
    private View            layer_record;
    private ImageView       layer_record_send;
    private ImageView       layer_record_play;
    private View            mic;

    public MessengerMic(Context context)
    {
        super(context);

        this.context = context;

        init();
    }

    public MessengerMic(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        init();
    }

    public void setCallback(MessengerMicCallback callback) {
        this.callback = callback;
    }

    /**
     * Get the state of the component.
     *
     * @return the current state
     */
    public STATE getState()
    {
        return (this.state);
    }

    /**
     * Re-runs the permission check, which on success shows the mic and installs a fresh touch
     * listener; needed after each stopped recording, since that path calls unsetComponent.
     */
    public void resetComponent()
    {
        initMicrophone();
    }

    public void unsetComponent()
    {
        mic.setOnTouchListener(null);

        mic.setVisibility(GONE);
    }

    /**
     * Fades both layers out over 200 ms; when each fade ends the layer goes GONE and its alpha
     * returns to 1, so a later setVisibility(VISIBLE) shows it opaque rather than invisible.
     */
    public void hideComponent()
    {
        layer_play.animate().alpha(0.0f).setDuration(200).setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                layer_play.setVisibility(GONE);
                layer_play.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }
        }).start();

        layer_record.animate().alpha(0.0f).setDuration(200).setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                layer_record.setVisibility(GONE);
                layer_record.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }
        }).start();
    }

    /**
     * Initiate the component.
     */
    private void init()
    {
        // Inflated with attachToRoot false and then added by hand; the findViewById calls below
        // only find the views once it is attached.
        addView(LayoutInflater.from(context).inflate(R.layout.component_messenger_mic, this, false));

        layer_play = findViewById(R.id.layer_play);
        layer_play_delete = findViewById(R.id.layer_play_delete);
        layer_play_text = findViewById(R.id.layer_play_text);
        layer_record = findViewById(R.id.layer_record);
        layer_record_send = findViewById(R.id.layer_record_send);
        layer_record_play = findViewById(R.id.layer_record_play);
        mic = findViewById(R.id.mic);

        // Hide the recording and playing layers
        hideComponent();

        // Check microphone permissions
        initMicrophone();

        // Init player
        initPlayer();

        // Init send event
        initSendEvent();

        // Init delete event
        initDeleteEvent();
    }

    /**
     * Check if the application has microphone permissions and init mic functionality.
     */
    private void initMicrophone()
    {
        try
        {
            // All mic setup happens inside allGranted, so unless RECORD_AUDIO and
            // WRITE_EXTERNAL_STORAGE are granted the mic keeps its current visibility and
            // listener; an IllegalStateException from the check is swallowed below.
            PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback()
            {
                @Override
                public void allGranted()
                {
                    super.allGranted();

                    mic.setVisibility(VISIBLE);

                    mic.setOnTouchListener(new OnTouchListener()
                    {
                        // startClickTime belongs to this listener instance, so each resetComponent
                        // starts it over from 0.
                        private static final int          MAX_CLICK_DURATION = 1000;
                        private        long               startClickTime     = 0;

                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent)
                        {
                            // Returning true on ACTION_DOWN keeps the rest of the gesture,
                            // including the ACTION_UP below, coming to this listener.
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                            {
                                startClickTime = Calendar.getInstance().getTimeInMillis();

                                state = STATE.RECORDING;

                                showRecordingViews();

                                callback.onStartRecording();

                                return (true);
                            }

                            // Held time is now minus startClickTime: down at 10 000 ms and up at
                            // 10 600 ms gives 600, under MAX_CLICK_DURATION, so the discard branch
                            // runs; up at 11 500 ms gives 1 500 and the recording is stopped
                            // further down.
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                            {
                                // A press shorter than MAX_CLICK_DURATION discards the recording
                                if ((Calendar.getInstance().getTimeInMillis() - startClickTime) < MAX_CLICK_DURATION)
                                {
                                    // This branch reports stop, delete and error in that order and
                                    // returns without touching state, the layers or the mic
                                    // listener.
                                    startClickTime = 0;

                                    callback.onStopRecording();

                                    callback.onDelete();

                                    callback.onError();

                                    return (true);
                                }

                                state = STATE.STOPPED;

                                hideRecordingViews();

                                // Removes the touch listener and hides the mic, so no new
                                // recording can start until resetComponent runs.
                                unsetComponent();

                                callback.onStopRecording();

                                return (true);
                            }

                            return (false);
                        }
                    });
                }
            }, Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
        catch (IllegalStateException ex)
        {
        }
    }

    /**
     * Customize mic player ...
     */
    private void initPlayer()
    {
        // Only STOPPED starts playback; any other value, including a null state, RECORDING or
        // SENDING, stops it and restores the play icon.
        layer_record_play.setOnClickListener(view -> {

            if (state == STATE.STOPPED)
            {
                state = STATE.PLAYING;

                showPlayingViews();

                callback.onStartPlaying();
            }
            else
            {
                state = STATE.STOPPED;

                hidePlayingViews();

                callback.onStopPlaying();
            }
        });
    }

    /**
     * Send the recording.
     */
    private void initSendEvent()
    {
        // state is set to SENDING before onSend, so the host sees it through getState inside the
        // callback.
        layer_record_send.setOnClickListener(view -> {

            state = STATE.SENDING;

            callback.onSend();

            hideRecordingViews();
            hidePlayingViews();
        });
    }

    /**
     * Delete the file.
     */
    private void initDeleteEvent()
    {
        // onStopPlaying precedes onDelete only while state is PLAYING.
        layer_play_delete.setOnClickListener(view -> {

            if (state == STATE.PLAYING)
            {
                callback.onStopPlaying();
            }

            callback.onDelete();

            hideRecordingViews();
            hidePlayingViews();
        });
    }

    private void showRecordingViews()
    {
        layer_record.setVisibility(VISIBLE);
        layer_play.setVisibility(VISIBLE);

        layer_play_text.setText(context.getString(R.string.fragment_chat_messenger_recording));
    }

    private void hideRecordingViews()
    {
        layer_record.setVisibility(VISIBLE);
        layer_play.setVisibility(VISIBLE);

        layer_play_text.setText(context.getString(R.string.fragment_chat_messenger_stopped));
    }

    /**
     * Swaps the play button to the stop icon so the same button ends playback through the toggle
     * in initPlayer.
     */
    private void showPlayingViews()
    {
        layer_record.setVisibility(VISIBLE);
        layer_play.setVisibility(VISIBLE);

        ImageUtils.setImageDrawableNative(layer_record_play, R.drawable.messenger_mic_icon_stop);

        layer_play_text.setText(context.getString(R.string.fragment_chat_messenger_playing));
    }

    private void hidePlayingViews()
    {
        layer_record.setVisibility(VISIBLE);
        layer_play.setVisibility(VISIBLE);

        ImageUtils.setImageDrawableNative(layer_record_play, R.drawable.messenger_mic_icon_play);

        layer_play_text.setText(context.getString(R.string.fragment_chat_messenger_stopped));
    }

    /**
     * Lets the host end playback; it does nothing unless state is PLAYING, so repeated calls
     * report onStopPlaying at most once per playback.
     */
    public void stopPlaying() {
        if (state == STATE.PLAYING) {
            state = STATE.STOPPED;

            hidePlayingViews();

            callback.onStopPlaying();
        }
    }

    /**
     * The component itself records and plays nothing; the host does that work in these methods.
     */
    public interface MessengerMicCallback
    {
        void onSend();
        void onError();
        void onStartPlaying();
        void onStopPlaying();
        void onStartRecording();
        void onStopRecording();
        void onDelete();
    }

    public enum STATE
    {
        RECORDING,
        PLAYING,
        STOPPED,
        SENDING,
    }
}
