/*
 * Adds match notification callbacks to the framework view contract that Likes implements.
 */
package com.sellaza.sellaza.ui.features.likes;

import com.sellaza.sellaza.NotificationCenter;

import org.webpartners.meigic.views.MeigicView;

public interface LikesView extends MeigicView, NotificationCenter.MatchNotification {

}
