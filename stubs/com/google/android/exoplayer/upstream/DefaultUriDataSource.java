// Stand-in for ExoPlayer 1.x (not served in a form that runs here): only the members this app calls.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public final class DefaultUriDataSource {

    public DefaultUriDataSource(Context context, String userAgent) {
    }
}
