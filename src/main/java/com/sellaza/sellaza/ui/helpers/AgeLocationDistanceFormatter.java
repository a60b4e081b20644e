/*
 * Builds a profile line from age, city and distance: the User overload picks the fields and the
 * String overload joins them.
 */
package com.sellaza.sellaza.ui.helpers;

import android.content.Context;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.GpsUtil;

public class AgeLocationDistanceFormatter {

    /**
     * A user with a city keeps its distance; one with an age but no city gets a null city and
     * distance 0, giving just the age; neither gives an empty string.
     */
    public static String format(User user, boolean isSubscribed, Context context) {
        if (user.cityModel != null) {
            return format(String.valueOf(user.age), user.cityModel.name, user.userLocationDistance, isSubscribed, context);
        } else if (user.age != null) {
            return format(String.valueOf(user.age), null, 0f, isSubscribed, context);
        } else {
            return "";
        }
    }

    public static String format(String age, String city, float distance, boolean isSubscribed, Context context) {
        if (city != null) {
            // Distance is shown only with GPS enabled and a subscription, e.g. age "30" and city
            // "Lyon" give "30, Lyon" otherwise.
            if (GpsUtil.isGpsEnabled(context) && (isSubscribed)) {
                return age + ", " + city + " (" + new UserDistanceFormatter(distance).format() + ")";
            } else {
                return age + ", " + city;
            }
        } else if (age != null) {
            return age;
        } else {
            return "";
        }
    }
}
