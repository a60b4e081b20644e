/*
 * Lists what the new-conversation screen must offer its presenter: setters for the profile card,
 * the last-message preview and the detail panel, plus showing and hiding that panel. Most values
 * arrive already formatted as strings. The conversation start and last visit come as Date, and the
 * count and time fields can receive null.
 */
package com.sellaza.sellaza.ui.features.conversations.newconversation;

import java.util.ArrayList;
import java.util.Date;

import org.webpartners.meigic.views.MeigicView;

public interface NewConversationView extends MeigicView {

    void dialogIsShowing();

    void setUserName(String userName);

    void setUserOnlineStatus(boolean onlineStatus);

    void setAgeAndCity(String age, String city);

    void setHashtags(ArrayList<String> hashtags);

    void setRelationsWanted(ArrayList<String> relationsWanted);

    void setMessage(String userName, String message, String hour);

    void setTimeStartConversation(Date date);

    void setImageProfile(String file);

    void showMoreInfo();

    void hideMoreInfo();

    void setMoreInfoImageProfile(String uri);

    void setMoreInfoTitle(String title);

    void setMoreInfoRegisterDate(String registerDate);

    void setMoreInfoLastVisit(Date lastConnectionDate);

    void setMoreInfoCountMoment(Integer numberMoments);

    void setMoreInfoCountLikes(Integer numLikes);

    void setMoreInfoFriendsRRSS(Integer numFriendsRRSS);

    void setMoreInfoTimeRespond(String timeRespond);

    void setUnderlineVisitProfilePrivateMode();
}
