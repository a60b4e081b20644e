// Stand-in for ExoPlayer 1.x (not served in a form that runs here): only the members this app calls.
package com.google.android.exoplayer;

import android.media.MediaCodec;

public abstract class MediaCodecTrackRenderer extends TrackRenderer {

    public interface EventListener {
        void onDecoderInitializationError(DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);
    }

    public static class DecoderInitializationException extends Exception {

        public DecoderInitializationException(String message) {
            super(message);
        }
    }
}
