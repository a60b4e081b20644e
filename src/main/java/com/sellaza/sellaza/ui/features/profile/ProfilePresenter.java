/*
 * Drives the profile screen. It takes a User directly or fetches one by id, bypassing the cache
 * and optionally in private mode. Either way it then runs the same steps: the interstitial check,
 * showing the pager, adding group moments and downloading moments. setup subscribes six
 * notification handlers on NotificationCenter, and destroy unsubscribes the same field instances.
 * A selfie upload chains a file upload into a profile update, and both report failure through
 * showImageUploadError.
 */
package com.sellaza.sellaza.ui.features.profile;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.MomentGroupBookModel;
import com.sellaza.sellaza.domain.models.MomentGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.Reward;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.UserMeModel;
import com.sellaza.sellaza.domain.usecases.moment.FileUploadUseCase;
import com.sellaza.sellaza.domain.usecases.moment.ObtainProfileMomentsUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfileMeUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class ProfilePresenter extends MeigicPresenter<ProfileView> {

  private int profileId;
  private User user;
  /**
   * Only the id-based constructor sets this.
   */
  private boolean visitPrivateMode = false;
  private UserMeModel userMe;

  /**
   * The broadcast and direct-message handlers drop null notifications. The other four forward
   * whatever they receive.
   */
  private Action1<BroadcastNotification> onBroadcastNotification = notification -> {
    if (notification != null)
      view.onBroadcastNotification(notification);
  };

  private Action1<DirectMessagetNotification> onDirectMessageNotification = notification -> {
    if (notification != null)
      view.onDirectMessageNotification(notification);
  };

  private final Action1<Match> onMatch = match -> view.onMatchNotification(match);
  private Action1<MomentValidation> onMomentValidation = momentValidation -> view.onMomentValidationNotification(momentValidation);
  private Action1<Reward> onRewardNotification = reward -> view.onRewardNotification(reward);
  private Action1<UnreadRecommendationPusherNotificationModel> onUnreadRecommendations = model -> view.onUnreadRecommendationsNotification(model);

  /**
   * user stays null here, so setup fetches the profile.
   */
  public ProfilePresenter(ProfileView view, int profileId, boolean visitPrivateMode) {
    super(view);
    this.profileId = profileId;
    this.visitPrivateMode = visitPrivateMode;
  }

  /**
   * A ready user skips the fetch. Private mode stays false.
   */
  public ProfilePresenter(ProfileView view, User user) {
    super(view);
    this.profileId = user.userId;
    this.user = user;
  }

  @Override public void setup() {
    if (user == null) {
      ObtainProfileUseCase obtainProfileUseCase = new ObtainProfileUseCase(profileId).noCache();
      if (visitPrivateMode) {
        obtainProfileUseCase.privateMode();
      }

      // The user is stored before the steps because addGroupMoment reads its spotify and books
      // lists. A failed fetch calls backNoAction, and no steps run.
      obtainProfileUseCase.execute(user -> {
            this.user = user;
            getMeUserCheckShowInterstitial();
            view.showViewPager();
            addGroupMoment();
            downloadMoments();
          }, throwable -> view.backNoAction());
    } else {
      getMeUserCheckShowInterstitial();
      view.showViewPager();
      addGroupMoment();
      downloadMoments();
    }

    // Subscriptions are made at once, before any asynchronous fetch has finished.
    NotificationCenter.get().subscribeToPusherBroadcast(onBroadcastNotification);
    NotificationCenter.get().subscribeToPusherMatch(onMatch);
    NotificationCenter.get().subscribeToMomentValidation(onMomentValidation);
    NotificationCenter.get().subscribeToPusherReward(onRewardNotification);
    NotificationCenter.get().subscribeToPusherUnreadRecommendations(onUnreadRecommendations);
    NotificationCenter.get().subscribeToPusherDirectMessage(onDirectMessageNotification);
  }

  private void getMeUserCheckShowInterstitial() {
    new ObtainProfileMeUseCase().execute(
        userMe -> {
          this.userMe = userMe;
          // The interstitial shows only when every field is present, the viewed profile is not
          // your own and you have no active products. The ids are compared with intValue because
          // == on Integer objects would compare identity. Errors are ignored.
          if (userMe != null
                  && userMe.id != null
                  && userMe.hasActiveProducts != null
                  && user != null
                  && user.userId != null
                  && user.userId.intValue() != userMe.id.intValue()
                  && !userMe.hasActiveProducts) {
            view.showInterstitialCheckTime();
          }
        }, throwable -> { });

  }

  /**
   * Called before downloadMoments, so in the adapter the Spotify group comes first, then books,
   * then downloaded moments.
   */
  private void addGroupMoment() {
    if (user.spotify != null && user.spotify.size() > 0) {
      view.addGroupSpotifyMoment(new MomentGroupSpotifyModel(user.spotify));
    }

    if (user.books != null && user.books.size() > 0) {
      view.addGroupBookMoment(new MomentGroupBookModel(user.books));
    }
  }

  @Override public void destroy() {
    NotificationCenter.get().unsubscribeToPusherBroadcast(onBroadcastNotification);
    NotificationCenter.get().unsubscribeToPusherMatch(onMatch);
    NotificationCenter.get().unsubscribeToMomentValidation(onMomentValidation);
    NotificationCenter.get().unsubscribeToPusherReward(onRewardNotification);
    NotificationCenter.get().unsubscribeToPusherUnreadRecommendations(onUnreadRecommendations);
    NotificationCenter.get().unsubscribeToPusherDirectMessage(onDirectMessageNotification);
  }

  public User getUser() {
    return user;
  }

  /**
   * Download errors are only printed, and the view gets nothing.
   */
  private void downloadMoments() {
    ObtainProfileMomentsUseCase obtainProfileUseCase = new ObtainProfileMomentsUseCase(profileId);
    obtainProfileUseCase.execute(moments -> {
      view.addMoments(moments);
    } , Throwable::printStackTrace);
  }

  public void uploadSelfie(String selfiePath) {
    new FileUploadUseCase(selfiePath).execute(file -> {
      // The previous main selfie is kept by moving it into the selfies list before it is replaced.
      if (user.mainSelfie != null)
        user.selfies.add(user.mainSelfie);
      user.mainSelfie = new File(file.id, file.file);
      // Both thumbnail fields take the uploaded file value, the same as the full image.
      user.mainSelfie.thumbnail = file.file;
      user.mainSelfie.thumbnail_mid = file.file;
      updateProfile(user);
    } , throwable -> view.showImageUploadError());
  }

  /**
   * On success the server's user replaces the local one and is marked as your own profile before
   * the view refreshes.
   */
  private void updateProfile(User user) {
    new UpdateProfileUseCase(user).execute(user1 -> {
      this.user = user1;
      this.user.itsMe = true;
      view.update();
      view.showImageUploadSuccess();
    }, e -> view.showImageUploadError());
  }
}
