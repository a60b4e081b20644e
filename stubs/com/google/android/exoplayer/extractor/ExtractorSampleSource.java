// Stand-in for ExoPlayer 1.x (not served in a form that runs here): only the members this app calls.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/** Names the media; nothing is read from it. */
public final class ExtractorSampleSource {

    public ExtractorSampleSource(Uri uri, DefaultUriDataSource dataSource, DefaultAllocator allocator,
            int requestedBufferSize, Extractor... extractors) {
    }
}
