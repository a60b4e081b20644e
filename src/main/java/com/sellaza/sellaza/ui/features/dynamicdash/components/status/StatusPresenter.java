/*
 * Builds the ordered list of status boxes from the stored User and ConfigModel and hands it to the
 * view's pager on setup. Setup must run after both setters, because it reads config and, for some
 * entries, the user.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status;

import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.StatusBoxModel;

import java.util.ArrayList;
import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class StatusPresenter extends MeigicPresenter<StatusView> {

  private User infoBoxes;
  private ConfigModel config;
  private List<StatusBoxModel> boxes;

  public StatusPresenter(StatusView view) {
    super(view);
  }

  @Override public void setup() {
    setBoxes();
    view.setupPager(boxes);
  }

  @Override public void destroy() {
    view.cleanOnPageChangeListener();
  }

  /**
   * Rebuilds the list from scratch on each call, adding one box for each recognised entry in
   * config.notificationsSectionOrder, in that order. Unknown entries are skipped, and repeated
   * entries give repeated boxes. For example, the order temperature, notifications, radius with
   * zero notifications yields only a temperature box: notifications needs a count above 0, and
   * only gps_radius matches the radius box.
   */
  public void setBoxes() {
    boxes = new ArrayList<>();
    for (String filter : config.notificationsSectionOrder) {
      switch (filter) {
        case "visibility":
          boxes.add(
              new StatusBoxModel(StatusBoxModel.TypeContent.VISIBILITY, infoBoxes, config));
          break;
        case "notifications":
          if (infoBoxes != null && infoBoxes.countNotifications > 0) {
            boxes.add(new StatusBoxModel(StatusBoxModel.TypeContent.NOTIFICATIONS, infoBoxes, config));
          }
          break;
        case "temperature":
          boxes.add(
              new StatusBoxModel(StatusBoxModel.TypeContent.TEMPERATURE, infoBoxes, config));
          break;
        case "gps_filter":
          boxes.add(new StatusBoxModel(StatusBoxModel.TypeContent.GPS, infoBoxes, config));
          // Besides adding the box, this stores the user's GPS filter flag in preferences. It
          // reads infoBoxes directly, so the user must be set whenever gps_filter is listed.
          Preferences.saveBoolean(Preferences.FEED_LOCATION_PREF, infoBoxes.filterByGps);
          break;
        case "gps_radius":
          boxes.add(new StatusBoxModel(StatusBoxModel.TypeContent.RADIUS, infoBoxes, config));
          break;
      }
    }
  }

  public void setInfoBoxes(User infoBoxes) {
    this.infoBoxes = infoBoxes;
  }

  public void setConfig(ConfigModel config) {
    this.config = config;
  }
}
