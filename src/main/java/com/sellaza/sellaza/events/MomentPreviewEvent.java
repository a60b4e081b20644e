/*
 * Deprecated event wrapping a Bundle for previewing a moment.
 */
package com.sellaza.sellaza.events;

import android.os.Bundle;

@Deprecated
public class MomentPreviewEvent {
    public Bundle bundle;

    public MomentPreviewEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
