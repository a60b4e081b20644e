// Stand-in for ExoPlayer 1.x (not served in a form that runs here): only the members this app calls.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that decodes nothing: once prepared it reports ready, and when asked to play it reports
 * the end of the media. State changes reach the listeners through the main looper.
 */
public final class ExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    public static final class Factory {

        public static ExoPlayer newInstance(int rendererCount) {
            return new ExoPlayer();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;

    private ExoPlayer() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void prepare(TrackRenderer... renderers) {
        state = STATE_PREPARING;
        handler.post(() -> changeState(STATE_READY));
    }

    public void sendMessage(TrackRenderer renderer, int messageType, Object message) {
        renderer.handleMessage(messageType, message);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        handler.post(() -> {
            for (Listener listener : listeners) listener.onPlayWhenReadyCommitted();
        });
        if (playWhenReady && state == STATE_READY) handler.post(() -> changeState(STATE_ENDED));
    }

    public int getPlaybackState() {
        return state;
    }

    /** Nothing is decoded, so the duration stays unknown (-1). */
    public long getDuration() {
        return -1;
    }

    public void seekTo(long positionMs) {
        if (state == STATE_ENDED) handler.post(() -> changeState(STATE_READY));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    private void changeState(int newState) {
        if (state == STATE_IDLE) return;
        state = newState;
        for (Listener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        if (state == STATE_READY && playWhenReady) handler.post(() -> changeState(STATE_ENDED));
    }
}
