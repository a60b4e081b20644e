/*
 * Screen contract that ChatPresenter drives: loading state, message list updates, validation and
 * error dialogs, and media playback. It extends the notification interfaces, so the presenter's
 * push listeners forward matches, new messages and read receipts straight to the view.
 */
package com.sellaza.sellaza.ui.features.chat;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.Message;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

import retrofit.RetrofitError;

public interface ChatView extends MeigicView, NotificationCenter.MatchNotification, NotificationCenter.MessageNotification, NotificationCenter.NewReadMessageChatNotification {

    void showError();

    void showError(String error);

    void showError(RetrofitError e);

    void showLoading();

    void hideLoading();

    /**
     * Receives the presenter's live list, not a copy.
     */
    void showResults(ArrayList<Message> messages);

    void showErrorSize();

    int getMessageCount();

    /**
     * Called before sending, so the row appears with CREATED status and is updated later in place.
     */
    void addTemporaryMessage(Message message);

    void reloadMessages();

    void updateResults();

    void updateContentAdapter(ArrayList<Message> messages);

    void updatePosition(int position);

    void onVideoIntent();

    void onCameraIntent();

    void sendConversationCreatedEvent();

    void showSelfieValidationError();

    void showCanNotSendMultimediaMessagesError();

    void showCanNotSendMultimediaHaveResponseMessagesError();

    void showCanNotSendMultimediaChatFinishError();

    void showCanNotSendMessageWithEmailInvalidade();

    void sendValidatedMessage();

    void showNewMessageOtherChat(String senderName);

    /**
     * Gets the number of messages in the page just loaded.
     */
    void setMessageAtTop(int size);

    void showCameraUploadError();

    void showPaymentNeededError();

    void sendMessageAfterCheckUpdateUser();

    void showTooLargeValidationError();

    void setUserIsPremium(Boolean isPremium);

    void setUserIsGirl(Boolean isGirl);

    /**
     * The presenter passes -1 as resourceId whenever it supplies a URL.
     */
    void setMedia(int resourceId, String url, String title);

    void playMediaPlayer();

    void stopMediaPlayer();

    void showPaymentToChatShowMessageReaded();
}
