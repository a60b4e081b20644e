/*
 * Lists what ProfilePresenter asks of the profile screen, plus the six NotificationCenter callback
 * interfaces that its notification handlers forward to.
 */
package com.sellaza.sellaza.ui.features.profile;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.MomentGroupBookModel;
import com.sellaza.sellaza.domain.models.MomentGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.User;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface ProfileView extends MeigicView,
        NotificationCenter.MatchNotification,
        NotificationCenter.MomentValidationNotification,
        NotificationCenter.RewardNotification,
        NotificationCenter.UnreadRecommendationsNotification,
        NotificationCenter.BroadcastNotificationInterface,
        NotificationCenter.DirectMessageNotificationInterface {
  /**
   * Called when the profile fetch fails.
   */
  void backNoAction();
  void showViewPager();
  /**
   * Receives each completed moment download.
   */
  void addMoments(List<Moment> listInProfile);
  void addGroupSpotifyMoment(MomentGroupSpotifyModel momentGroupSpotifyModel);
  void addGroupBookMoment(MomentGroupBookModel momentGroupBook);
  void removeMoment(Moment momentClicked);
  /**
   * Called after a profile update succeeds, just before the upload success message.
   */
  void update();
  void backAndDelete(User user);
  void setCurrentPage(int positionToSet, int numberRetries);
  void showImageUploadError();
  void showImageUploadSuccess();
  void showInterstitialCheckTime();
}
