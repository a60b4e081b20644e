/*
 * Display calls a photo moment card adds to MomentView; PhotoPresenter makes them and Photo
 * implements them.
 */
package com.sellaza.sellaza.ui.features.profile.moments.photo;

import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface PhotoView extends MomentView {
    void showPhoto(String url);
    void showText(String text);
    void showHashtags(String hashtags);
    void showLike(boolean like);
    void hideText();
    void hideHashtags();
    void deletePhoto();
}
