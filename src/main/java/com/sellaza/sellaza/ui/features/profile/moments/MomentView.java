/*
 * Operations a moment presenter can call on its view. They show the moment type, the profile
 * header, the location and time, and the actions. They also report errors or info, refresh, switch
 * between edit, unlock and disabled feature sets, and report how an unlock ended.
 */
package com.sellaza.sellaza.ui.features.profile.moments;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;

import java.util.Date;

import org.webpartners.meigic.views.MeigicView;

public interface MomentView extends MeigicView {
  void showTypeMoment(Type type);

  void showError(int message);
  void showGenericError();
  void showPaymentError();
  void showNoNetworkError();
  void showInfo(String message);

  void refresh();

  void setMoment(Moment moment);

  void showProfileHeader(User user);
  void showLocationTime(boolean hide, String location, Date created_at);

  void addActions(User user, Moment moment);

  void enableEditFeatures();
  void enableUnlockFeatures();
  void disableEditFeatures();
  void disableAllFeatures();

  void showUnlockFailed();
  void showUnlockSuccess();
}
