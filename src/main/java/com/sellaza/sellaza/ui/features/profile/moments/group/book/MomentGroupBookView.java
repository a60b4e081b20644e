/*
 * Calls the presenter makes on the book moment group view: show the header, build the list and its
 * swipe menus, redraw after a flag change, and set up the chat button.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.book;

import com.sellaza.sellaza.domain.models.MomentItemGroupBookModel;
import com.sellaza.sellaza.domain.models.User;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface MomentGroupBookView extends MeigicView {
    void showProfileHeader(User user);

    void setupList();

    void setupListBackgroundMenu();

    void updateContentAdapterAndMenu(ArrayList<MomentItemGroupBookModel> momentItemGroupBookModelArrayList);

    void configChatButton(Boolean itsMe);

}
