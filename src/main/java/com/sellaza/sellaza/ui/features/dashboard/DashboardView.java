/*
 * Declares what the dashboard presenter can ask of the dashboard screen: menu and toolbar
 * refreshes, error and email-verification feedback, section navigation, unread badges and the
 * moment-creation button. It also inherits the real-time notification callbacks from
 * NotificationCenter's listener interfaces.
 */
package com.sellaza.sellaza.ui.features.dashboard;

import com.sellaza.sellaza.NotificationCenter;

import org.webpartners.meigic.views.MeigicView;

import retrofit.RetrofitError;

interface DashboardView
    extends MeigicView, NotificationCenter.MomentValidationNotification,
    NotificationCenter.RewardNotification,
    NotificationCenter.UnreadRecommendationsNotification,
    NotificationCenter.BroadcastNotificationInterface,
    NotificationCenter.DirectMessageNotificationInterface {

  void refreshMenu();

  void refreshMenuInbox();

  void refreshMenuMarkByCurrentFragment();

  void deleteNotificationsFromMenu();

  void refreshMenuMarkDynamicDashboardOption();

  void refreshToolbar();

  void showError(String error);

  /**
   * The presenter's "generic" error handler calls the String overload, not this one.
   */
  void showError(RetrofitError error);

  void showResendConfirmation();

  void onRetry();

  void showErrorRetryPopup();

  /**
   * The presenter calls this for unauthorized or unknown errors, for a missing stored user id and
   * after every logout attempt.
   */
  void ejectUserFromSession();

  void showEmailVerificationSuccess();

  void showEmailVerificationError();

  void showBlockerEmailVerification();

  void startFeeds(boolean addToBackStack);

  void startFeeds(boolean addToBackStack, String from, String value, String order);

  void startFilters(boolean addToBackStack);

  void startLikes(boolean addToBackStack);

  void startConversations(boolean addToBackStack);

  void startPresentSellaza(boolean addToBackStack);

  void startNotifications(boolean addToBackStack);

  void startPublishMoment(boolean addToBackStack);

  void refreshLocation();

  void selectSection();

  void showDialogRateIfMeetsConditions();

  /**
   * Recommendations come first and messages second, the order the presenter passes them in.
   */
  void updateBubblesUnreadRecommendationsAndMessages(int recommendations, int messages);

  void showMomentCreationButtonLayout();

  void hideMomentCreationButtonLayout();
}
