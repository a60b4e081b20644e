/*
 * Marker view contract for the photo preview, adding nothing to MomentView.
 */
package com.sellaza.sellaza.ui.features.profile.moments.photo.preview;

import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface PhotoPreviewView extends MomentView {
}
