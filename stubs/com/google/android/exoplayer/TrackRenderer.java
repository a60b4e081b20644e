// Stand-in for ExoPlayer 1.x (not served in a form that runs here): only the members this app calls.
package com.google.android.exoplayer;

/** Keeps the messages sent to it through the player (e.g. the surface). */
public abstract class TrackRenderer {

    protected Object surface;

    void handleMessage(int messageType, Object message) {
        if (messageType == MediaCodecVideoTrackRenderer.MSG_SET_SURFACE) surface = message;
    }
}
