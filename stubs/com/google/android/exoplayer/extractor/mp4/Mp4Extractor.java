// Stand-in for ExoPlayer 1.x (not served in a form that runs here): only the members this app calls.
package com.google.android.exoplayer.extractor.mp4;

import com.google.android.exoplayer.extractor.Extractor;

public final class Mp4Extractor implements Extractor {
}
