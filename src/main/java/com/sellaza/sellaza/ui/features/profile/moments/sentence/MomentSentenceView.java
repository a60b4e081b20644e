/*
 * Adds sentence text and like-icon updates to the shared moment view contract.
 */
package com.sellaza.sellaza.ui.features.profile.moments.sentence;

import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface MomentSentenceView extends MomentView {
    void setSentence(String sentence);
    void showLike(boolean like);
}
