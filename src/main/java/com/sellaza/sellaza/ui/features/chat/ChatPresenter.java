/*
 * Presenter for a one-to-one chat screen: it pages messages from ObtainChatUseCase into a sorted
 * local list, sends text, Spotify, Foursquare and uploaded media messages, and toggles favourites
 * and audio playback, pushing every result to ChatView. setup must run first, since it fills the
 * error-key map that NetErrorResolver and the validation methods look up, subscribes the push
 * listeners, and loads the current user that validateMessage and isPhotoVerified read. destroy
 * removes the same listener instances. The skipHideLoadingSetupLoadMessages flag is shared between
 * the send path and loadMessages so a send keeps the loading indicator visible until its own
 * callback ends.
 */
package com.sellaza.sellaza.ui.features.chat;

import android.os.Handler;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.models.NewMessage;
import com.sellaza.sellaza.domain.models.NewReadMessageChatModel;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.chat.ObtainChatUseCase;
import com.sellaza.sellaza.domain.usecases.chat.SendMessageUseCase;
import com.sellaza.sellaza.domain.usecases.message.FavMessageUseCase;
import com.sellaza.sellaza.domain.usecases.message.UnfavMessageUseCase;
import com.sellaza.sellaza.domain.usecases.moment.FileUploadUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.utils.camera.BitmapHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import retrofit.RetrofitError;

import rx.functions.Action1;

public class ChatPresenter extends MeigicPresenter<ChatView> {

    /**
     * Merged, de-duplicated and sorted message list; it is the same list handed to the view and
     * indexed by the play action's position.
     */
    private ArrayList<Message> items = new ArrayList<>();
    /**
     * Next page to request; starts at 1, grows by one per successful load and is reset by
     * reloadMessages.
     */
    private int PAGE = 1;
    private final int PAGE_SIZE = 50;
    private int chatWithUserId;

    private User user;

    private boolean messageValid = true;
    /**
     * Only the first page may come from cache: loadMessages forces this to false once PAGE passes
     * 1.
     */
    private boolean cached = true;
    private boolean skipHideLoadingSetupLoadMessages = false; //skip hide loading in setupLoadMessages

    /**
     * Maps server or local error keys to view actions; each Action1 receives a message string,
     * which only the "generic" entry forwards to the view.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();


    public ChatPresenter(ChatView view, int chatWithUserId, boolean cached) {
        super(view);
        this.chatWithUserId = chatWithUserId;
        this.cached = cached;
    }

    @Override
    public void setup() {

        errors.put("unknown", (e) -> view.showError());
        errors.put("generic", (e) -> view.showError(e));
        errors.put("no_selfie_validated", e -> view.showSelfieValidationError());
        errors.put("no_email_validated", e -> view.showCanNotSendMessageWithEmailInvalidade());
        errors.put("file_too_large", e -> view.showTooLargeValidationError());
        errors.put("payment", e -> view.showPaymentNeededError());
        errors.put("can_not_send_multimedia_messages", e -> view.showCanNotSendMultimediaMessagesError());
        errors.put("can_not_send_multimedia_messages_not_have_response", e -> view.showCanNotSendMultimediaHaveResponseMessagesError());
        errors.put("can_not_send_multimedia_messages_chat_finish", e -> view.showCanNotSendMultimediaChatFinishError());
        errors.put("can_not_send_messages_with_email_invalidade", e -> view.showCanNotSendMessageWithEmailInvalidade());

        NotificationCenter.get().subscribeToPusherMatch(onMatch);
        NotificationCenter.get().subscribeToPusherChatMessage(onMessage);
        NotificationCenter.get().subscribeToPusherNewReadMessageChat(onNewReadMessageChat);

        // The profile arrives asynchronously, so user stays null until this callback runs;
        // validateMessage treats a null user as an "unknown" error.
        new ObtainMyProfileUseCase()
                .execute(mainUser -> {
                    this.user = mainUser;
                    view.setUserIsPremium(this.user.hasActiveProducts);
                    view.setUserIsGirl(this.user.gender.id == 2);
                }, Throwable::printStackTrace);

        view.showLoading();

    }

    @Override
    public void destroy() {
        this.user = null;
        NotificationCenter.get().unsubscribeToPusherMatch(onMatch);
        NotificationCenter.get().unsubscribeToPusherChatMessage(onMessage);
        NotificationCenter.get().unsubscribeToPusherNewReadMessageChat(onNewReadMessageChat);
    }

    /**
     * Example: constructed with cached=true, the first call asks for page 1 with cache allowed; on
     * success PAGE becomes 2, so the next call sets cached=false and fetches page 2 from the
     * network.
     */
    public void loadMessages() {
        if (PAGE > 1) cached = false;
        new ObtainChatUseCase(chatWithUserId, PAGE_SIZE, PAGE)
                .cached(cached)
                .execute(ms -> {
                    PAGE++;
                    for (Message m : ms) {
                        // A message counts as mine whenever its sender is not the chat partner.
                        m.isMyMessage = (m.from.userId != chatWithUserId);
                        // Skips messages already present according to Message.equals, so
                        // overlapping pages or reloads do not duplicate rows.
                        if (!items.contains(m)) {
                            items.add(m);
                        }
                    }
                    Collections.sort(items, Message.messageComparator);
                    view.showResults(items);
                    // Receives the size of the page just fetched, not the size of the whole list.
                    view.setMessageAtTop(ms.size());
                    if (!skipHideLoadingSetupLoadMessages) {
                        view.hideLoading();
                    }
                }, e -> {
                    view.hideLoading();
                    // With an empty list a failed load only hides the loading indicator and shows
                    // no error.
                    if (!items.isEmpty()) {
                        if (e instanceof RetrofitError) {
                            view.showError((RetrofitError) e);
                        } else {
                            errors.get("generic").call(e.getMessage());
                        }
                    }

                });
    }

    /**
     * Listeners are kept in fields so the exact instances passed to subscribe can later be passed
     * to unsubscribe in destroy.
     */
    private final Action1<Match> onMatch = (m) -> view.onMatchNotification(m);
    private final Action1<NewMessage> onMessage = (m) -> view.onMessageNotification(m);
    private Action1<NewReadMessageChatModel> onNewReadMessageChat = (NewReadMessageChatModel m) -> view.onNewReadMessageChatNotification(m);


    /**
     * A push for this chat partner triggers a full reload; a push from anyone else only shows a
     * notice, and only when a nickname is present.
     */
    public void loadNewMessages(NewMessage nm) {
        if (nm.user_id == chatWithUserId) {
            reloadMessages();
        } else {
            if (nm.nickname != null) {
                view.showNewMessageOtherChat(nm.nickname);
            }
        }
    }

    /**
     * Clearing items and disabling the cache makes the next load rebuild the list from page 1 from
     * the network.
     */
    public void reloadMessages() {
        this.PAGE = 1;
        this.items.clear();
        cached = false;
        loadMessages();
    }

    private void sendMessage(String message, int type) {
        // An empty list means this is the first message of the conversation, so the view is told a
        // conversation was created.
        if (items.isEmpty()) {
            view.sendConversationCreatedEvent();
        }
        Message m = createTemporaryMessage(message, type);

        new SendMessageUseCase(m)
                .execute(result -> {
                    // Mutates the temporary message already shown by the view, so updateResults
                    // only needs to re-render it with its server id and DELIVERED status.
                    m.id = result.id;
                    m.deliveryStatus = Message.DELIVERY_STATUS.DELIVERED;
                    // these types are reloaded from the server after a short delay
                    if ((type == 67) || (type == 65) || (type == 61) ) {
                        view.showLoading();
                        // A Handler built without a Looper argument posts to the Looper of the
                        // thread running this callback; the reload runs 500 ms later.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            reloadMessages();
                            view.hideLoading();
                            skipHideLoadingSetupLoadMessages = false;
                        }, 500);
                    } else {
                        view.updateResults();
                        view.hideLoading();
                        skipHideLoadingSetupLoadMessages = false;
                    }
                }, e -> {
                    m.deliveryStatus = Message.DELIVERY_STATUS.ERROR;
                    view.updateResults();
                    view.hideLoading();
                    skipHideLoadingSetupLoadMessages = false;
                    new NetErrorResolver(errors, e).execute();
                });
    }

    public void sendMessage(String message) {
        // Set before sending so a reload triggered during the send does not hide the loading
        // indicator; every send callback clears it again.
        skipHideLoadingSetupLoadMessages = true;
        // 60: plain text message
        sendMessage(message, 60);
    }

    /**
     * Only the track id is sent as the message body; the caller chooses the type code.
     */
    public void sendSpotifyMessage(SpotifyTrack track, int type) {
        skipHideLoadingSetupLoadMessages = true;
        sendMessage(track.id, type);
    }

    public void sendFoursquareMessage(FoursquareVenue place, int type) {
        skipHideLoadingSetupLoadMessages = true;
        sendMessage(place.id, type);
    }


    /**
     * Media goes through the upload first; the text message is sent only after the upload
     * succeeds.
     */
    public void sendMultimediaMessage(String filePathOrName, int type) {
        skipHideLoadingSetupLoadMessages = true;
        uploadMultimedia(filePathOrName, type);
    }

    /**
     * On success only the row at position is refreshed; failures go through NetErrorResolver using
     * the shared error map.
     */
    public void favMessage(int position, int messageId) {
        new FavMessageUseCase(messageId).execute(
                messageFav -> {
                    view.updatePosition(position);
                },
                e -> new NetErrorResolver(errors, e).execute());

    }

    public void unFavMessage(int position, int messageId) {
        new UnfavMessageUseCase(messageId).execute(
                messageUnfav -> {
                    view.updatePosition(position);
                },
                e -> new NetErrorResolver(errors, e).execute());
    }

    /**
     * Only the first message of an empty conversation is checked: a user with gender id 1 needs a
     * main selfie whose is_photo_verified is TRUE, and a null is_photo_verified counts as not
     * verified; any other case is allowed through sendValidatedMessage.
     */
    public void validateMessage() {
        if ((items != null) && (items.isEmpty())) {

            if (user != null) {
                if ((user.gender.id == 1) && (user.mainSelfie == null || !Boolean.TRUE.equals(user.mainSelfie.is_photo_verified))) {
                    messageValid = false;
                    errors.get("no_selfie_validated").call("...");
                } else {
                    messageValid = true;
                    view.sendValidatedMessage();
                }
            } else {
                messageValid = false;
                errors.get("unknown").call("...");
            }

        } else {
            messageValid = true;
            view.sendValidatedMessage();
        }
    }

    /**
     * Fetches the profile bypassing the cache; on failure the previous user is kept, and the view
     * continues with sendMessageAfterCheckUpdateUser either way.
     */
    public void updateUser() {
        new ObtainMyProfileUseCase()
                .noCache()
                .execute(mainUser -> {
                    this.user = mainUser;
                    view.sendMessageAfterCheckUpdateUser();
                }, e -> {
                    view.sendMessageAfterCheckUpdateUser();
                });
    }

    private void uploadMultimedia(String filePathOrMessage, int type) {
        // Rotates the file on disk before it is size-checked and uploaded.
        BitmapHelper.rotateFile(new File(filePathOrMessage));
        FileUploadUseCase fileUpload = new FileUploadUseCase(filePathOrMessage).checkFileSize();
        // 61 and 62 are photo types, which get downscaled before upload
        if ((type == 61) || (type == 62)) {
            fileUpload = fileUpload.reduceImageIfIsNecessary();
        }

        // The uploaded file reference, not the local path, becomes the message body.
        fileUpload.execute(upload -> sendMessage(upload.file, type),
                e -> {
                    skipHideLoadingSetupLoadMessages = false;
                    view.hideLoading();
                    new NetErrorResolver(errors, e).execute();
                    // Every upload failure also shows the size error, after the resolved error.
                    view.showErrorSize();

                });

    }


    /**
     * Builds a message with CREATED status and shows it immediately, before any network call, so
     * the sender sees it while SendMessageUseCase runs.
     */
    private Message createTemporaryMessage(String message, int type) {
        Message m = new Message();
        m.from = new Message.Messager(SellazaApplication.getDataStoreMediator().getUserId());
        m.to = new Message.Messager(chatWithUserId);
        // The current time is passed through TimeUtils.fromCETtoUTC before being stored.
        m.date = TimeUtils.fromCETtoUTC(new Date());
        m.message = message;
        m.type = new Type(type);
        m.readed = false;
        m.favourited = false;
        m.deliveryStatus = Message.DELIVERY_STATUS.CREATED;
        view.addTemporaryMessage(m);
        return m;
    }

    public void canNotSendMultimediaMessages() {
        errors.get("can_not_send_multimedia_messages").call("...");
    }

    public void canNotSendMultimediaMessagesHaveNotResponse() {
        errors.get("can_not_send_multimedia_messages_not_have_response").call("...");
    }

    public void canNotSendMultimediaMessagesHaveChatFinish() {
        errors.get("can_not_send_multimedia_messages_chat_finish").call("...");
    }

    /**
     * Returns false when the user, the main selfie or its verification flag is null.
     */
    public boolean isPhotoVerified() {
        return (user != null && user.mainSelfie != null && user.mainSelfie.is_photo_verified != null) ? user.mainSelfie.is_photo_verified : false;
    }

    public boolean userIsNotNull() {
        return this.user != null;
    }

    public boolean isEmailValidate() {
       return true;
    }

    public void canNotSendMessagesWithEmailInvalidade() {
        errors.get("can_not_send_messages_with_email_invalidade").call("...");
    }

    public User getUser() {
        return user;
    }

    private void markStopAllSong() {
        for (Message m : items) {
            m.playing = false;
        }
    }

    public void markStopAllSongAndUpdateView() {
        markStopAllSong();
        view.updateContentAdapter(items);
    }

    /**
     * Toggles playback for one row, and at most one row is marked playing: starting a row first
     * clears every other flag and stops the player.
     */
    private void clickOnPlayOrPause(Integer position) {
        Message m = items.get(position);
        if(m.playing) {
            m.playing = false;
            view.stopMediaPlayer();
        } else {
            markStopAllSong();
            view.stopMediaPlayer();
            m.playing = true;
            // 65: Spotify track, 66: voice note
            if(m.type.id == 65) {
                // Type 65 plays the track's preview URL and type 66 plays the URL stored in the
                // message body; an empty or null URL starts nothing.
                if(m.spotifyTrack.preview_url != null && !m.spotifyTrack.preview_url.isEmpty()) {
                    view.setMedia(-1, m.spotifyTrack.preview_url, "Canción/playlist de spotify");
                    view.playMediaPlayer();
                }

            } else if (m.type.id == 66){
                if(m.message != null && !m.message.isEmpty()) {
                    view.setMedia(-1, m.message, "Nota de voz");
                    view.playMediaPlayer();
                }
            }

        }
        // The adapter is refreshed in both branches so play and pause icons follow the flags.
        view.updateContentAdapter(items);
    }

    public Action1<Integer> getActionPlay() {
        return actionPlay;
    }

    /**
     * Handed to the list adapter through getActionPlay; the Integer is an index into items.
     */
    private Action1<Integer> actionPlay = position -> clickOnPlayOrPause(position);
}
