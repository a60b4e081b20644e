/*
 * Fills the new-conversation screen from one ConversationModel given through setConversation,
 * which must come before setup for anything to show. setup pushes name, photo, online state, age
 * and city, hashtag and relation texts and the last message into the view, then loads the chat.
 * configMoreInfo and closeMoreInfo open and close a detail panel built from the same model. The
 * getters read the model's id and name.
 */
package com.sellaza.sellaza.ui.features.conversations.newconversation;

import com.sellaza.sellaza.domain.models.ConversationModel;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.usecases.chat.ObtainChatUseCase;
import com.sellaza.sellaza.utils.DateUtils;
import com.sellaza.sellaza.utils.TimeUtils;

import java.util.ArrayList;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class NewConversationPresenter extends MeigicPresenter<NewConversationView> {

    private ConversationModel conversation;

    public NewConversationPresenter(NewConversationView view) {
        super(view);
    }

    @Override
    public void setup(){
        if(conversation != null) {
            view.setTimeStartConversation(conversation.lastMessage.date);
            view.setUserName(conversation.userName);
            // The image is set only when the image object and its file are both present; otherwise
            // setImageProfile is not called at all.
            if (conversation != null && conversation.userImage != null && conversation.userImage.file != null) {
                view.setImageProfile(conversation.userImage.file);
            }
            view.setUserOnlineStatus(conversation.isOnline);
            view.setAgeAndCity(String.valueOf(conversation.age), conversation.cityModel.name);
            view.setHashtags(listHashtagString(conversation.hashtags));
            view.setRelationsWanted(listRelationsWantedString(conversation.relationsWanted));
            // The hour is the last message date moved from UTC to CET, then printed with the
            // 24-hour hour format.
            view.setMessage(conversation.userName, conversation.lastMessage.message,
                    DateUtils.SIMPLE_HOUR_24H_FORMAT.format(TimeUtils.fromUTCtoCET(conversation.lastMessage.date)));
        }
        // Runs even with no conversation, because the called method does its own null check.
        loadMessageConversationForMarkReaded();
    }

    // Loads the chat only so that its messages get marked as read; the result is ignored
    private void loadMessageConversationForMarkReaded() {
        if(conversation != null && conversation.userId != null){
            new ObtainChatUseCase(conversation.userId, 50, 1).cached(false).privateMode().
                    execute(messageModels -> {
                    }, error -> {
                    });
        }
    }

    /**
     * Maps each Type to its value in list order; an empty input gives an empty list.
     */
    private ArrayList<String> listRelationsWantedString(ArrayList<Type> relationsWanted) {
        ArrayList<String> relationsWantedString = new ArrayList<>();
        for (Type type : relationsWanted) {
            relationsWantedString.add(type.value);
        }
        return relationsWantedString;
    }

    /**
     * Keeps only each hashtag's description, in the same order, one string per hashtag.
     */
    private ArrayList<String> listHashtagString(ArrayList<Hashtag> hashtags) {
        ArrayList<String> hashtagString = new ArrayList<>();
        for (Hashtag hashtag : hashtags) {
            hashtagString.add(hashtag.description);
        }
        return hashtagString;
    }

    @Override
    public void destroy() {

    }

    public void setConversation(ConversationModel conversation) {
        this.conversation = conversation;
    }

    public void configMoreInfo() {
        view.showMoreInfo();
        // Unlike setup, this check also skips an empty file string.
        if(conversation != null && conversation.userImage != null && conversation.userImage.file != null && !conversation.userImage.file.isEmpty()) {
            view.setMoreInfoImageProfile(conversation.userImage.file);
        }
        view.setMoreInfoTitle(conversation.userName);
        // The register date gets the same UTC-to-CET shift as the message hour but is formatted as
        // a date, while the last visit goes to the view as a raw Date.
        view.setMoreInfoRegisterDate(DateUtils.SIMPLE_DATE_FORMAT_MIN_BARS.format(TimeUtils.fromUTCtoCET(conversation.registerDate)));
        view.setMoreInfoLastVisit(conversation.lastConnectionDate);
        view.setMoreInfoCountMoment(conversation.counterUserMoments);
        //TODO add moments likes
        view.setMoreInfoCountLikes(null);
        //TODO add amigos RRSS
        view.setMoreInfoFriendsRRSS(null);
        //TODO do the time to respond
        view.setMoreInfoTimeRespond(null);
        view.setUnderlineVisitProfilePrivateMode();
    }

    public void closeMoreInfo() {
        view.hideMoreInfo();
    }

    /**
     * Unboxes userId, so it needs a conversation with a non-null id.
     */
    public int getUserId() {
        return conversation.userId;
    }

    public String getUserName() {
        return conversation.userName;
    }
}
