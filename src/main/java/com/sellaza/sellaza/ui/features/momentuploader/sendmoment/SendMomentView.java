/*
 * Lets the presenter read what the parent screen holds (privacy, location, hashtags, venue), turn
 * a Uri into a path or file copy, and report loading, errors and the upload result; match
 * notifications arrive through the inherited NotificationCenter.MatchNotification.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.net.Uri;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;

import java.io.File;
import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface SendMomentView extends MeigicView, NotificationCenter.MatchNotification {

    void sendMoment();

    boolean canSendLocationFromParent();

    Double[] getLocationFromParent();

    OptionsToolbar getToolbar();

    Type getMomentPrivacyFromParent();

    List<String> getHashtagsFromParent();

    void addHashtags(List<String> entities);

    void showLoading();

    void hideLoading();

    void showError(int messageResId);

    FoursquareVenue getVenueFromParent();

    void doneUpload(Moment moment);

    void cancelUpload();

    /**
     * The presenter catches a NullPointerException from this call and falls back to the Uri's
     * path.
     */
    String decodeUri(Uri videoUri);

    File getFileCopy(Uri videoUri);
}
