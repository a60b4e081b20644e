/*
 * Turns a distance in kilometres into a short label, or "- km" when null.
 */
package com.sellaza.sellaza.ui.helpers;

public class UserDistanceFormatter {
  private Float distance;

  public UserDistanceFormatter(Float distance) {
    this.distance = distance;
  }

  public String format() {
    String userDistance = "100 m";
    if (this.distance == null) {
      userDistance = "- km";
    } else if (this.distance >= 1) {
      userDistance = this.distance.intValue() + " km";
    } else if (this.distance > 0.1f && String.valueOf(this.distance).length() >= 5) {
      userDistance = String.valueOf(this.distance).substring(2, 5) + " m";
    }
    return userDistance;
  }
}
