/*
 * Drives the dashboard screen. On setup it loads the signed-in user's profile, fetches the unread
 * counts, connects the notification center and registers one listener per real-time event type,
 * and destroy unregisters those same listener instances. Results and events reach the screen only
 * through DashboardView calls. Request failures go through NetErrorResolver with a map from error
 * kind to a view action, so unauthorized or unknown errors eject the user from the session. The
 * getters expose the cached user, counts and location state; getUser returns null until the
 * profile load succeeds.
 */
package com.sellaza.sellaza.ui.features.dashboard;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.LocationModel;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.NewMessage;
import com.sellaza.sellaza.domain.models.Reward;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.EmailVerificationUseCase;
import com.sellaza.sellaza.domain.usecases.profile.LogoutProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfileMeUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ReSendEmailUseCase;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

class DashboardPresenter extends MeigicPresenter<DashboardView> {

  /**
   * Set by the success callback in loadUser and null before then.
   */
  private User user;
  private boolean isSpammer = false;

  private boolean askToLocation = false;

  private LocationModel locationModel;

  private int numberUnreadMessages;
  private int numberUnreadRecommendations;

  DashboardPresenter(DashboardView view) {
    super(view);
  }

  /**
   * Match and new-message events ignore their payload; each one triggers a fresh server fetch of
   * both unread counts instead of adjusting them locally.
   */
  private Action1<Match> onMatchNotification = match -> updateNumberUnreadNotificationsAndMessages();

  /**
   * Null broadcast and direct-message payloads are dropped, while the moment-validation, reward
   * and unread-recommendation events below are passed on without that check.
   */
  private Action1<BroadcastNotification> onBroadcastNotification = broadcastNotification -> {
    if (broadcastNotification != null) {
      view.onBroadcastNotification(broadcastNotification);
    }
  };

  private Action1<DirectMessagetNotification> onDirectMessageNotification = directMessagetNotification -> {
    if (directMessagetNotification != null) {
      view.onDirectMessageNotification(directMessagetNotification);
    }
  };

  private Action1<NewMessage> onNewMessage = chatMessage -> updateNumberUnreadNotificationsAndMessages();

  private Action1<MomentValidation> onMomentValidation = momentValidation -> {
    view.onMomentValidationNotification(momentValidation);
  };

  private Action1<Reward> onRewardNotification = reward -> {
    view.onRewardNotification(reward);
  };

  private Action1<UnreadRecommendationPusherNotificationModel> onUnreadRecommendations = unreadRecommendationPusherNotificationModel ->
  {
    view.onUnreadRecommendationsNotification(unreadRecommendationPusherNotificationModel);
  };


  /**
   * Keyed by error kind. Setup fills it before any request starts, because loadUser and
   * resendVerificationEmail hand this map to NetErrorResolver.
   */
  private HashMap<String, Action1<String>> errors = new HashMap<>();

  @Override
  public void setup() {
    // "network" shows a retry popup and "generic" shows the message text, while "unknown" and
    // "unauthorized" both end the session.
    errors.put("network", s -> view.showErrorRetryPopup());
    errors.put("generic", s -> view.showError(s));
    errors.put("unknown", s -> view.ejectUserFromSession());
    errors.put("unauthorized", s -> view.ejectUserFromSession());

    // loadUser can call the "unauthorized" handler at once, so the map has to be filled before
    // this call.
    loadUser();
    updateNumberUnreadNotificationsAndMessages();
    // A stored session reaches the dashboard without a login, so the user's channels are joined
    // here too; after a login Pusher refuses the second subscription to the same channel.
    NotificationCenter.get().connect();
    // Each subscription takes a listener field, and destroy passes the same field to unsubscribe.
    NotificationCenter.get().subscribeToPusherBroadcast(onBroadcastNotification);
    NotificationCenter.get().subscribeToPusherMatch(onMatchNotification);
    NotificationCenter.get().subscribeToPusherChatMessage(onNewMessage);
    NotificationCenter.get().subscribeToMomentValidation(onMomentValidation);
    NotificationCenter.get().subscribeToPusherReward(onRewardNotification);
    NotificationCenter.get().subscribeToPusherUnreadRecommendations(onUnreadRecommendations);
    NotificationCenter.get().subscribeToPusherDirectMessage(onDirectMessageNotification);

    view.showDialogRateIfMeetsConditions();
  }

  @Override
  public void destroy() {
    // Mirrors each subscription made in setup, using the same listener field.
    NotificationCenter.get().unsubscribeToPusherBroadcast(onBroadcastNotification);
    NotificationCenter.get().unsubscribeToPusherMatch(onMatchNotification);
    NotificationCenter.get()
        .unsubscribeToPusherChatMessage(onNewMessage);
    NotificationCenter.get().unsubscribeToMomentValidation(onMomentValidation);
    NotificationCenter.get().unsubscribeToPusherReward(onRewardNotification);
    NotificationCenter.get().unsubscribeToPusherUnreadRecommendations(onUnreadRecommendations);
    NotificationCenter.get().unsubscribeToPusherDirectMessage(onDirectMessageNotification);
  }

  private void loadUser() {
    // An id of 0 skips the profile request and runs the unauthorized handler, which ejects the
    // user.
    int userId = SellazaApplication.getDataStoreMediator().getUserId();

    if (userId == 0) {
      if(errors != null) {
        errors.get("unauthorized").call("...");
      }
      return;
    }

    new ObtainProfileUseCase(userId).execute(user -> {
      MarketingServices.get().sendAppsFlyerUserId( user.userId + "");
      this.user = user;
      // isSpammer is true only when the user's gender id equals 1.
      this.isSpammer = (this.user.gender.id == 1);
      boolean isVerified = this.user.emailVerified;
      // selectSection is called only after user is set, so the view can rely on getUser and
      // isSpammer from there.
      view.selectSection();
    }, e -> {
      new NetErrorResolver(errors, e).execute();
    });
  }

  public void updateNumberUnreadNotificationsAndMessages() {
    // Failures are swallowed, so the bubbles keep their last counts when this fetch fails.
    new ObtainProfileMeUseCase().execute(userMeModel -> {
      numberUnreadMessages = userMeModel.numberUnreadMessages;
      numberUnreadRecommendations = userMeModel.numberUnreadRecommendations;
      view.updateBubblesUnreadRecommendationsAndMessages(numberUnreadRecommendations,numberUnreadMessages);
    }, e -> {} );
  }

  /**
   * Errors go through the same map as in loadUser, so an unauthorized response here also ejects
   * the user.
   */
  void resendVerificationEmail() {
    new ReSendEmailUseCase().execute(aVoid -> view.showResendConfirmation(), e -> {
      new NetErrorResolver(errors,e).execute();
    });
  }

  User getUser() {
    return user;
  }

  boolean isSpammer() {
    return isSpammer;
  }

  /**
   * Reads the profile's verified flag, not emailVerified, and requires the user to be loaded
   * already.
   */
  boolean isVerified(){
    return this.user.verified;
  }

  boolean hasAnyInboxUnreadMessage() {
    return numberUnreadMessages > 0;
  }

  /**
   * Caps the label at three characters: 5 gives "5", 99 gives "99" and 100 gives ">99".
   */
  String getInboxUnreadMessage() {
    return numberUnreadMessages > 99 ? ">99" : numberUnreadMessages + "";
  }

  void verifyEmail() {
    new EmailVerificationUseCase().execute(aVoid -> {
      view.showEmailVerificationSuccess();
    }, e -> {
      view.showEmailVerificationError();
    });
  }

  void logout() {
    // Success and failure both eject the user, so a failed server logout still ends the local
    // session.
    new LogoutProfileUseCase().execute(
      aVoid -> view.ejectUserFromSession(),
      throwable -> view.ejectUserFromSession()
    );
  }

  /**
   * The location fields are plain holders with no logic here; askToLocation starts false.
   */
  LocationModel getLocationModel() {
    return locationModel;
  }

  void setLocationModel(LocationModel locationModel) {
    this.locationModel = locationModel;
  }

  boolean isAskToLocation() {
    return askToLocation;
  }

  void setAskToLocation(boolean askToLocation) {
    this.askToLocation = askToLocation;
  }
}
