/*
 * Shows a one-to-one chat as a fragment. It builds the message list, sends taps to photo and audio
 * viewing and long presses to favouriting, and allows text or media sending only after checks on
 * the loaded messages and on presenter state. The paired presenter is built from the fragment
 * arguments; it loads and sends messages and reports back through the view methods here, many of
 * which post their work to the UI thread. Media leaves through started activities for music, audio
 * recording, venue search, image or video picking, and camera with crop. Their request code
 * returns in onActivityResult and is passed to the presenter as the message type. A camera helper
 * keeps its state across save and restore, and a media player helper plays audio until the
 * fragment is destroyed.
 */
package com.sellaza.sellaza.ui.features.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.models.NewMessage;
import com.sellaza.sellaza.domain.models.NewReadMessageChatModel;
import com.sellaza.sellaza.domain.models.PushPopup;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.features.popup.Popup;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.ui.helpers.ZoomImageHelper;
import com.sellaza.sellaza.utils.CameraAndCrop;
import com.sellaza.sellaza.utils.ImagePickerUtil;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.PermissionUtils;
import com.sellaza.sellaza.utils.UriUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.ReverseEndlessScrollListener;
import com.sellaza.sellaza.views.dialogs.CameraModeDialog;
import com.sellaza.sellaza.views.dialogs.MomentCreationChatDialog;
import com.sellaza.sellaza.views.dialogs.OpenSettingsDialog;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.webpartners.meigic.views.MeigicFragment;

import retrofit.RetrofitError;

import rx.functions.Action0;

/**
 * Serves as both the fragment and the ChatView its presenter reports back to.
 */
public class Chat extends MeigicFragment<ChatPresenter, ChatView> implements ChatView {

    /**
     * Binding made in initView. It is released in onDestroyView, which nulls the bound widget
     * fields, so later callbacks must null-check them.
     */
    private Unbinder unbinder;

    //  ADAPTER
    private ChatAdapter adapter;

    /**
     * The other user in the conversation. It is set from outside and only used when opening a
     * zoomed photo, and stays null until setTargetUser is called.
     */
    private User targetUser;
    //  DIALOGS
    private MomentCreationChatDialog menuDialog;
    /**
     * A new dialog is built each time the media item is picked. It is kept in this field so the
     * photo and video callbacks can dismiss it.
     */
    private CameraModeDialog cameraModeDialog;

    /**
     * Opens the extras menu. Its icon switches to an active drawable while the menu is open and is
     * reset when the menu is dismissed.
     */
    @BindView(R.id.messenger_add)
    ImageButton add;
    @BindView(R.id.messenger_text)
    EditText text;
    /**
     * Made unclickable as soon as a send starts and clickable again only at the end of
     * sendMessageAfterCheckUpdateUser, which blocks repeated taps during the checks.
     */
    @BindView(R.id.messenger_send)
    TextView send;
    /**
     * The conversation list. It always scrolls to the bottom on data changes, and its reverse
     * scroll listener asks the presenter for more messages.
     */
    @BindView(R.id.messenger_conversation)
    ListView conversation;

    /**
     * Camera and crop helper. Its intent helper must get every activity result and every state
     * save or restore.
     */
    private CameraAndCrop cameraAndCrop;
    private RainbowProgressBar progressBar;

    //  MEDIA PLAYER
    private MediaPlayerHelper mediaPlayerHelper = MediaPlayerHelper.getInstance();

    /**
     * One listener shared by every item of the extras menu. It is built in initDialogClickListener
     * and must exist before it is handed to the menu.
     */
    private View.OnClickListener dialogClickListener;

    @Override
    protected ChatPresenter initPresenter() {
        // The arguments must carry these keys. A missing key reads as 0 or false, and missing
        // arguments throw a NullPointerException.
        return new ChatPresenter(this, getArguments().getInt("profile_user_id"),
                getArguments().getBoolean("temperature_from"));
    }

    public void setTargetUser(User targetUser) {
        this.targetUser = targetUser;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedinstanceState) {

        // Inflates the chat layout and binds the annotated widgets; the binding from the second
        // call is the one kept for unbinding.
        View view = inflater.inflate(R.layout.fragment_chat_messenger, container, false);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);

        progressBar = RainbowProgressBar.build(getContext());

        menuDialog = new MomentCreationChatDialog();
        // Undoes the active icon that toggleExtras sets, whatever closes the menu.
        menuDialog.setOnDismissListener(di -> {
            ImageUtils.setImageDrawableNative(add, R.drawable.messenger_add_icon);
        });

        // Must run before the next line, or the menu would receive a null listener.
        initDialogClickListener();

        menuDialog.setOnItemClickListener(dialogClickListener);

        // The adapter gets three callbacks: opening the paywall for read receipts, the presenter's
        // play action, and the report dialog action. The last is a field set at construction, so
        // it is already non-null here.
        adapter = new ChatAdapter(getContext(),
                getChildFragmentManager(),
                this::showPaymentToChatShowMessageReaded,
                presenter.getActionPlay(),
                actionShowReportProfileDialog);

        conversation.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        conversation.setAdapter(adapter);

        // Scrolling toward older messages asks the presenter for the next page.
        conversation.setOnScrollListener(new ReverseEndlessScrollListener(() -> {
            presenter.loadMessages();
        }));

        conversation.setOnItemClickListener((AdapterView.OnItemClickListener) (adapterView, view1, i, l) -> {
            // A stale position or a detached fragment throws one of these exceptions; the tap is
            // then dropped instead of crashing.
            try {
                showConfirmationViewMessage(adapter.getItem(i),view1);
            } catch (IllegalStateException | IndexOutOfBoundsException ignore) {
            }
        });
        // A long press toggles the favourite flag through the presenter, passing the row index so
        // the view can update that row later. Rows with no message or no id are skipped, but the
        // press still counts as handled.
        conversation.setOnItemLongClickListener((adapterView, view12, i, l) -> {
            try {
                Message m = adapter.getItem(i);
                if (m != null && m.id != null) {
                    if (m.favourited) {
                        presenter.unFavMessage(i, m.id);
                    } else {
                        presenter.favMessage(i, m.id);
                    }
                }
                return true;
            } catch (IndexOutOfBoundsException e) {
                return false;
            }
        });

        cameraAndCrop = new CameraAndCrop(getActivity(), this::showCameraUploadError);
        cameraAndCrop.setupCameraIntentHelper();

        return view;
    }

    private void showConfirmationViewMessage(Message message, View view) {
        // Types 61 and 62 match the codes that onActivityResult sends for picked and cropped
        // images. They open a zoomed view, then mark the message authorized and hide its overlay.
        // Type 66 matches the audio request code and only hides the audio overlay. Any other type,
        // or a null message, does nothing.
        if (message != null
                && (message.type.id == 61 ||
                           message.type.id == 62)) {
            ZoomImageHelper zoomImageHelper = new ZoomImageHelper(getChildFragmentManager(), message, targetUser);
            zoomImageHelper.startZoomImage();
            adapter.didAuthorizedMessage(message);
            adapter.hidePhotoAuthorizationView(message, view);
        } else if (message != null && message.type.id == 66) {
            adapter.hideAudioAuthorizationView(message, view);
            adapter.didAuthorizedMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the conversation on every resume so messages that came in while paused are
        // shown.
        if (presenter != null) {
            presenter.reloadMessages();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here nulls the widget fields; enableButtonSend, setMessageAtTop and similar
        // calls check for that.
        unbinder.unbind();
    }

    /*

    REACT TO CAMERA INTENT BUTTON

    */
    private void checkPermissionsForCamera() {
        // Needs both camera and storage permission. Once both are granted, the helper starts a
        // camera-only capture whose result it handles in its own onActivityResult. An
        // IllegalStateException from the check is swallowed, so nothing opens.
        try {
            PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
                @Override
                public void allGranted() {
                    super.allGranted();
                    cameraAndCrop.cameraIntentHelper.startCameraOnlyIntent();
                }

                @Override
                public void permissionPermanentlyDenied() {
                    super.permissionPermanentlyDenied();
                    // Writes the fragment's and the camera helper's saved state into the arguments
                    // bundle before showing the dialog that points to the app settings.
                    onSaveInstanceState(getArguments());
                    OpenSettingsDialog settingsDialog = new OpenSettingsDialog();
                    settingsDialog.show(getChildFragmentManager(), "showit!");
                }
            }, Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } catch (IllegalStateException ignore) {

        }

    }

    private void initDialogClickListener() {
        // Each item starts a different flow. Music, audio and venue start activities with request
        // codes 65, 66 and 67, which match the cases in onActivityResult. Selfie goes through the
        // camera permission check. Media opens a chooser between picking a photo and a video.
        dialogClickListener = view -> {
            switch (view.getId()) {

                case R.id.dialog_moment_music:
                    Router.get().from((AppCompatActivity) getActivity())
                            .to()
                            .spotifyExplorer()
                            .startForResult(65);

                    break;
                case R.id.dialog_moment_selfie:

                    // Sends an analytics event before the permission check, so the event is
                    // recorded even if permission is later refused.
                    MarketingServices.get().sendGATrackerEvent(
                            "chat",
                            "foto",
                            "enviar"
                    );
                    checkPermissionsForCamera();
                    break;

                case R.id.dialog_moment_audio:
                    MarketingServices.get().sendGATrackerEvent(
                            "chat",
                            "voz",
                            "enviar"
                    );
                    Router.get().from((AppCompatActivity) getActivity())
                            .to()
                            .audioRecord()
                            .startForResult(66);
                    break;

                case R.id.dialog_moment_position:
                    Router.get().from((AppCompatActivity) getActivity())
                            .to()
                            .foursquareExplorer()
                            .startForResult(67);
                    break;

                case R.id.dialog_moment_media:
                    MarketingServices.get().sendGATrackerEvent(
                            "chat",
                            "foto",
                            "enviar"
                    );
                    // The chooser's two callbacks lead to onCameraIntent and onVideoIntent, and
                    // both dismiss this dialog.
                    cameraModeDialog = new CameraModeDialog();
                    cameraModeDialog.subscribe(this::onCameraIntent, this::onVideoIntent);
                    cameraModeDialog.show(getChildFragmentManager(), "showit!");
                    break;
            }
            // Runs for every click, including ids no case matches, so the menu always closes.
            menuDialog.dismiss();
        };
    }

    /**
     * When extras button clicked from DM Conversations
     */
    @OnClick(R.id.messenger_add)
    public void toggleExtras() {
        // The gates run in order. An empty conversation is refused first. Next, a conversation
        // with no message addressed to the current user is refused; for example, three messages
        // all sent by this user give haveAnyResponse false. Last, a finished chat is refused. Only
        // when all three pass does the menu open.
        if(getMessageCount() == 0) {
            presenter.canNotSendMultimediaMessages();
        } else {
            if (haveAnyResponse()) {
                if (!isChatFinished()) {
                    try {
                        ImageUtils.setImageDrawableNative(add, R.drawable.messenger_add_icon_act);
                        // If showing the menu throws IllegalStateException, the show is dropped.
                        menuDialog.show(getFragmentManager(), "start_moment_creation");
                    } catch (IllegalStateException ignored) {
                    }
                } else {
                    presenter.canNotSendMultimediaMessagesHaveChatFinish();

                }
            } else {
                presenter.canNotSendMultimediaMessagesHaveNotResponse();
            }
        }
    }

    /**
     * When text message send button clicked from DM Conversations
     */
    @OnClick(R.id.messenger_send)
    public void sendMessage() {
        // The button is disabled before the checks. On the updateUser path it stays disabled until
        // sendMessageAfterCheckUpdateUser runs.
        disableButtonSend();
        // Sends right away only when the user is present or the email is validated, and the photo
        // is verified. Otherwise the presenter refreshes the user first.
        if ((presenter.userIsNotNull() || presenter.isEmailValidate()) && presenter.isPhotoVerified()) {
            sendMessageAfterCheckUpdateUser();
        } else {
            presenter.updateUser();
        }
    }

    @Override
    public void sendMessageAfterCheckUpdateUser() {
        if (presenter != null) {
            if (!isChatFinished()) {
                // Text that is empty or only whitespace is ignored. The first message of an empty
                // conversation goes through presenter validation; later messages are sent
                // directly.
                if (text.getText().toString().trim().length() > 0) {
                    if (getMessageCount() == 0) {
                        presenter.validateMessage();
                    } else {
                        sendValidatedMessage();
                    }
                }
            } else {
                presenter.canNotSendMultimediaMessagesHaveChatFinish();
            }
        }
        // Reached on every path through this method, including a null presenter or a finished
        // chat, so the button never stays disabled after this call.
        enableButtonSend();
    }

    private void enableButtonSend() {
        if (send != null) send.setClickable(true);
    }

    private void disableButtonSend() {
        send.setClickable(false);
    }

    @Override
    public void sendValidatedMessage() {
        // Sends the text untrimmed, so leading and trailing spaces are kept; the whitespace check
        // lives in the caller. The field is cleared only when something was sent.
        String message = text.getText().toString();
        if (message.length() > 0 && !message.isEmpty()) {
            presenter.sendMessage(message);
            text.setText("");
        }
    }

    @Override
    public void sendConversationCreatedEvent() {
        MarketingServices.get().sendConversationCreated(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera helper sees every result, whatever its code or status, before this method's
        // own filtering.
        cameraAndCrop.cameraIntentHelper.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. Each request code becomes the
        // message type passed on: 61 for a picked image, 63 for a video, 66 for an audio file.
        // Music and venues go through their own presenter calls with 65 and 67.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {

                case 61:
                    if (data.getData() != null) {
                        String image_temp_path = UriUtils.getPath(getContext(), data.getData());
                        presenter.sendMultimediaMessage(image_temp_path, 61);
                    }
                    break;

                case 65:
                    if (data.getParcelableExtra("spotifyTrack") != null) {
                        SpotifyTrack track = data.getParcelableExtra("spotifyTrack");
                        presenter.sendSpotifyMessage(track, 65);
                    }
                    break;

                case 66:
                    if (data.getStringExtra("filename") != null) {
                        String audiofile = data.getStringExtra("filename");
                        presenter.sendMultimediaMessage(audiofile, 66);
                    }
                    break;

                case 63:
                    if (data.getData() != null) {
                        String video_temp_path = UriUtils.getPath(getContext(), data.getData());
                        presenter.sendMultimediaMessage(video_temp_path, 63);
                    }
                    break;

                case 67:
                    if (data.getParcelableExtra("foursquareVenue") != null) {
                        FoursquareVenue venue = data.getParcelableExtra("foursquareVenue");
                        presenter.sendFoursquareMessage(venue, 67);
                    }
                    break;

                // A cropped image is sent as type 62, not 61, which is how the zoom code in
                // showConfirmationViewMessage tells it apart from a picked image.
                case UCrop.REQUEST_CROP:
                    Uri imageuri = UCrop.getOutput(data);
                    if (imageuri != null) {
                        String crop_temp_path = UriUtils.getPath(getContext(), imageuri);
                        presenter.sendMultimediaMessage(crop_temp_path, 62);
                    }
                    break;

                default:
                    break; // no-op
            }
        }
    }

    @Override public void onCameraIntent() {
        // Dismisses the chooser first. Only storage permission is needed to pick an image, and the
        // picker returns under code 61.
        if (cameraModeDialog != null) cameraModeDialog.dismiss();
        try{
            PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
                @Override
                public void allGranted() {
                    super.allGranted();
                    ImagePickerUtil.openImageSelector(getActivity(), 61);
                }

                @Override
                public void permissionPermanentlyDenied() {
                    super.permissionPermanentlyDenied();
                    onSaveInstanceState(getArguments());
                    OpenSettingsDialog settingsDialog = new OpenSettingsDialog();
                    settingsDialog.show(getChildFragmentManager(), "showit!");
                }
            }, Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } catch (IllegalStateException ignore) {

        }

    }

    @Override public void onVideoIntent() {
        // Dismisses the chooser first. The video chooser is started from this fragment, so its
        // result, under code 63, comes back to this fragment's onActivityResult.
        if (cameraModeDialog != null) cameraModeDialog.dismiss();

        try{
            PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
                @Override
                public void allGranted() {
                    super.allGranted();
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.video_picker_title)),
                            63);
                }

                @Override
                public void permissionPermanentlyDenied() {
                    super.permissionPermanentlyDenied();
                    onSaveInstanceState(getArguments());
                    OpenSettingsDialog settingsDialog = new OpenSettingsDialog();
                    settingsDialog.show(getChildFragmentManager(), "showit!");
                }
            }, Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } catch (IllegalStateException ignore) {

        }

    }

    @Override public void onMatchNotification(Match match) {
        // A match notification that arrives while the fragment is not resumed is dropped.
        if (isResumed()) Router.get().from((AppCompatActivity) getActivity())
                .to()
                .match(match)
                .start();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the camera helper's pending-capture state to the saved bundle.
        cameraAndCrop.cameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the helper from the saved bundle, which is null on a first creation and is
        // passed on as it is.
        cameraAndCrop.cameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /*

    SHOW RESULTS

    */
    @Override public void showResults(ArrayList<Message> events) {
        // Results may arrive off the UI thread, so adding them is posted. They are dropped if the
        // fragment has no activity or the adapter is not yet built.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (adapter != null) adapter.addAll(events);
            });
        }
    }

    @Override public void updateResults() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (adapter != null) adapter.notifyDataSetChanged();
            });
        }
    }

    @Override public void setMessageAtTop(int index) {
        // Selects the given adapter position, scrolling it into view; nothing happens if the view
        // is not bound.
        if (conversation != null) conversation.setSelection(index);
    }

    /**
     * The favourite flag is toggled locally without reloading. A null or out-of-range item is ignored.
     */
    @Override public void updatePosition(int position) {
        try {
            adapter.getItem(position).favourited = !adapter.getItem(position).favourited;
            // Redraws the rows so the toggled favourite state shows.
            adapter.notifyDataSetChanged();
        } catch (NullPointerException | IndexOutOfBoundsException ignore) {
        }
    }

    @Override public void showError(RetrofitError error) {
        // Only errors with an HTTP response whose status is not 404 show a message. Network
        // failures without a response, and 404s, stay silent.
        if (isAdded() && error.getResponse() != null && error.getResponse().getStatus() != 404) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getContext());
                sb.make(getView(), R.string.error_unknown, Snackbar.LENGTH_SHORT).show();
            });
        }
    }

    @Override public void showError(String message) {
        // Shows the given text as an error snackbar, only while the fragment is attached.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getContext());
                sb.setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(), message, Snackbar.LENGTH_SHORT)
                        .show();
            });
        }
    }

    @Override public void showError() {
        // Generic error snackbar, only while the fragment is attached.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getContext());
                sb.setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(), R.string.error_unknown, Snackbar.LENGTH_SHORT)
                        .show();
            });
        }
    }

    @Override public void showNewMessageOtherChat(String name) {
        // Puts the other chat's name into the localized notice and shows it as an info snackbar.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getContext());
                sb.setType(WPSnackbar.TYPE.INFO)
                        .make(getView(), getResources().getString(R.string.fragment_chat_conversations_new_message_other_chat, name),
                                Snackbar.LENGTH_SHORT)
                        .show();
            });
        }
    }

    @Override public void showLoading() {
        // The progress bar is built in initView, so this must not be called before the view
        // exists.
        progressBar.show();
    }

    @Override public void hideLoading() {
        progressBar.dismiss();
    }

    @Override public void showCameraUploadError() {
        // Given to the camera helper in initView as its error callback for failed captures or
        // uploads.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getActivity());
                sb.setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(), R.string.fragment_profile_slideshow_upload_error_image,
                                Snackbar.LENGTH_LONG)
                        .show();
            });
        }
    }

    @Override public void showSelfieValidationError() {
        // Builds a closable popup with two buttons. The first has only a title. The second carries
        // an app link that leads to selfie upload. The popup is passed to the dialog under its own
        // parcelable name. This method does not check isAdded, so it needs an attached context.
        PushPopup popup = new PushPopup();
        PushPopup.Popup pop = new PushPopup.Popup();
        pop.closable = true;
        pop.icon = R.drawable.feature_profile_selfiecard_popup_icon;
        pop.text = getContext().getString(R.string.feature_chat_popup_selfievalidation_text);
        pop.buttons = new ArrayList<>();
        PushPopup.Popup.Btn btn = new PushPopup.Popup.Btn();
        btn.title = getContext().getString(R.string.feature_chat_popup_selfievalidation_button);
        pop.buttons.add(btn);
        PushPopup.Popup.Btn btnupload = new PushPopup.Popup.Btn();
        btnupload.title = getContext().getString(R.string.feature_chat_popup_selfievalidation_button_take_selfie);
        btnupload.url = "sellaza://upload_selfie";
        pop.buttons.add(btnupload);
        popup.popup = pop;

        Popup messagePopup = new Popup();
        Bundle popupbundle = new Bundle();
        popupbundle.putParcelable(pop.getParcelableName(), pop);
        messagePopup.setArguments(popupbundle);
        messagePopup.show(getChildFragmentManager(), "pop!");
    }

    @Override public void showTooLargeValidationError() {
        // Long error snackbar for uploads that are too large, shown only while attached.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getActivity());
                sb.setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(), R.string.fragment_upload_size_error, Snackbar.LENGTH_LONG)
                        .show();
            });
        }
    }

    @Override public void showPaymentToChatShowMessageReaded() {
        // Passed to the adapter in initView. It opens the temperature screen tagged chat_user,
        // with a title and subtitle that explain reading status needs more temperature.
        Router.get()
                .from((AppCompatActivity) getActivity())
                .to()
                .temperature()
                .with("temperature_from", "chat_user")
                .with("temperature_title",
                        getString(R.string.pay_need_more_temperature_for_chat_check_title))
                .with("temperature_subtitle",
                        getString(
                                R.string.pay_need_more_temperature_for_chat_check_subtitle))
                .start();
    }

    @Override public void showPaymentNeededError() {
        // Opens the same temperature screen tagged chat, with no extra title or subtitle.
        Router.get()
                .from((AppCompatActivity) getActivity())
                .to()
                .temperature()
                .with("temperature_from", "chat")
                .start();
    }

    @Override public void showCanNotSendMultimediaMessagesError() {
        // Error snackbar for multimedia blocked by the conversation's state.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getActivity());
                sb.setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(), R.string.feature_chat_popup_can_send_multimedia_validation,
                                Snackbar.LENGTH_LONG)
                        .show();
            });
        }
    }

    @Override public void showCanNotSendMultimediaHaveResponseMessagesError() {
        // Error snackbar for multimedia blocked because the other user has not replied yet.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getActivity());
                sb.setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(),
                                R.string.feature_chat_popup_can_send_multimedia_validation_response,
                                Snackbar.LENGTH_LONG)
                        .show();
            });
        }
    }

    @Override
    public void showCanNotSendMultimediaChatFinishError() {
        // Error snackbar for multimedia blocked because the chat has finished.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getActivity());
                sb.setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(),
                                R.string.feature_chat_popup_can_send_multimedia_validation_chat_finish,
                                Snackbar.LENGTH_LONG)
                        .show();
            });
        }
    }

    @Override
    public void showCanNotSendMessageWithEmailInvalidade() {
        // Error snackbar for a text send blocked by an unvalidated email.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                WPSnackbar sb = new WPSnackbar(getActivity());
                sb.setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(),
                                R.string.feature_chat_popup_can_not_send_message_with_email_invalidade,
                                Snackbar.LENGTH_LONG)
                        .show();
            });
        }
    }

    @Override
    public void setUserIsPremium(Boolean isPremium) {
        // Forwarded to the adapter; calls made before initView are ignored.
        if(adapter != null) adapter.setUserIsPremium(isPremium);
    }

    @Override
    public void setUserIsGirl(Boolean isGirl) {
        if(adapter != null) adapter.setUserIsGirl(isGirl);
    }

    @Override
    public void reloadMessages() {
        // Does nothing until initView has built the adapter.
        if (adapter != null && presenter != null) {
            presenter.reloadMessages();
        }
    }

    @Override
    public void showErrorSize() {
        // Passes the size message as text to the generic showError, only while attached.
        if(this.isAdded()){
            showError(getResources().getString(R.string.fragment_upload_size_error));
        }
    }

    // Mark the given messages as read in the adapter
    private void updateNewMessageReaded(List<Integer> newReadMessageList) {
        getActivity().runOnUiThread(() -> {
            if (adapter != null) {
                adapter.updateMessagesReaded(newReadMessageList);
            }
        });
    }

    private Action0 actionShowReportProfileDialog = () -> {
        // Does something only when the host activity implements ChatHost; under any other host the
        // report request is ignored.
        if (getActivity() instanceof ChatHost) {
            ((ChatHost) getActivity()).showReportProfileDialog();
        }
    };

    @Override
    public void addTemporaryMessage(Message message) {
        // Adds a single message through the adapter on the UI thread, separate from the paged
        // results handled by showResults.
        getActivity().runOnUiThread(() -> {
            if (adapter != null) {
                adapter.addOne(message);
            }
        });
    }

    @Override
    public int getMessageCount() {
        // Returns 0 before the adapter exists, so toggleExtras treats a view that is not built yet
        // as an empty conversation.
        if (adapter != null) return adapter.getCount();
        return 0;
    }

    private boolean haveAnyResponse() {
        // A message counts as a reply when it is addressed to the stored user id. For example,
        // with id 42 stored, any message whose to.userId is 42 returns true. A stored id of 0
        // returns false at once.
        int userId = Preferences.loadInt(Preferences.USER_ID);
        if (userId != 0 && adapter != null && adapter.getMessages() != null)
            for (Message message : adapter.getMessages()) {
                if (message != null && message.to != null && message.to.userId == userId)
                    return true;
            }
        return false;
    }

    private boolean isChatFinished() {
        // Scans every loaded message for a fixed closing sentence. One match anywhere marks the
        // chat finished and blocks both text and media.
        if (adapter != null && adapter.getMessages() != null)
            for (Message message : adapter.getMessages()) {
                if (message != null && message.message != null && message.message.contains(". La próxima vez quizás tengas más suerte. Sigue vibrando en SELLAZA.")) {
                    return true;
                }
            }
        return false;
    }

    public EditText getEditText() {
        // Exposes the bound text field; it is null before initView and after onDestroyView.
        return text;
    }

    @Override
    public void onMessageNotification(NewMessage message) {
        // Lets the presenter fetch what the new-message notification refers to.
        presenter.loadNewMessages(message);
    }

    @Override
    public void onNewReadMessageChatNotification(NewReadMessageChatModel message) {
        // Hands the ids of messages the other user has read to the adapter, on the UI thread.
        getActivity().runOnUiThread(() -> {
            updateNewMessageReaded(message.readMessages);
        });
    }

    @Override
    public void setMedia(int messageId, String url, String identifier) {
        // The current helper is torn down before a fresh instance is configured with the message
        // id, URL, identifier and the fixed source tag chat.
        if (mediaPlayerHelper != null) mediaPlayerHelper.destroy();
        mediaPlayerHelper = MediaPlayerHelper.getInstance();
        mediaPlayerHelper.config(messageId, url, identifier, "chat");
        mediaPlayerHelper.subscribeToActions(new MediaPlayerHelper.MediaPlayerHelperActions() {
            @Override
            public void onPrepared(int id) {

            }

            @Override
            public void onPlaying(int id) {

            }

            @Override
            public void onCompleted(int id) {

            }
        });
        // Starts the helper after it is configured and subscribed; its callbacks here do nothing.
        mediaPlayerHelper.execute();
    }

    @Override
    public void playMediaPlayer() {
        // Play and stop go to whichever helper setMedia last set up.
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper.play();
        }
    }

    @Override
    public void stopMediaPlayer() {
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper.stop();
        }
    }

    @Override
    public void updateContentAdapter(ArrayList<Message> messages) {
        // Adds the messages, then invalidates the data set, so the list rebuilds its rows instead
        // of only refreshing them.
        getActivity().runOnUiThread(() -> {
            adapter.addAll(messages);
            adapter.notifyDataSetInvalidated();
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops audio when the fragment is destroyed; the helper field is set at construction, so
        // it is present here.
        mediaPlayerHelper.stop();
    }
}
