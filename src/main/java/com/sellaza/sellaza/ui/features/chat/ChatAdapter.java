/*
 * Backs a chat list in which each row is built from one Message. The row's side comes from who
 * sent it, its layout variant from message.type.id, and it is then filled with text, photo,
 * Spotify or voice controls, a map venue, a video launcher and delivery marks. A new row is
 * inflated on every call, and ViewHolder binds only the views that the chosen layout contains, so
 * every holder field is null-checked. Playback, the read-receipt upsell and the options dialog are
 * handed to Rx actions supplied by the caller. authorizedMessages records which photo or audio
 * rows have been unlocked, so later redraws keep them unlocked.
 */
package com.sellaza.sellaza.ui.features.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.usecases.foursquare.ObtainVenueUseCase;
import com.sellaza.sellaza.ui.helpers.DrawMapHelper;
import com.sellaza.sellaza.utils.DateUtils;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.views.dialogs.VideoPreviewDialog;
import com.sellaza.sellaza.views.dialogs.VideoPreviewDialogCompat;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ChatAdapter extends BaseAdapter {
    /**
     * Receives the row position when a voice note or Spotify preview is tapped.
     */
    private final Action1<Integer> actionPlay;
    /**
     * addAll replaces this reference with the caller's own list, and addOne appends to it;
     * getCount treats null as empty.
     */
    private ArrayList<Message> messages = new ArrayList<>();
    /**
     * Turned on once the first unread incoming row shows its "new" marker, so no later row shows
     * one; nothing in this class turns it off again.
     */
    private boolean isNewVisible = false;
    private Context context;
    /**
     * Controls whether every row shows its read or not-read status, or only the last row shows a
     * teaser.
     */
    private boolean userIsPremium = false;
    private boolean userIsGirl = false;
    /**
     * Run when a non-premium user taps the read-status teaser on the last row.
     */
    private Action0 actionNeedTemperatureToShowChatMessageReaded;
    private Action1<Message> showAudioMessageAuthorization;
    /**
     * Matched with contains(), so Message.equals decides whether a reloaded copy of a message
     * still counts as unlocked.
     */
    private ArrayList<Message> authorizedMessages = new ArrayList<Message>();
    /**
     * Run when a system row (type 149) is tapped.
     */
    private Action0 actionOpenOptionsDialog;
    /**
     * Used to show the video preview dialog from a video row.
     */
    private FragmentManager fragmentManager;

    public ChatAdapter(Context context, FragmentManager fragmentManager,
                       Action0 actionNeedTemperatureToShowChatMessageReaded,
                       final Action1<Integer> actionPlay,
                       Action0 actionOpenOptionsDialog) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.actionNeedTemperatureToShowChatMessageReaded = actionNeedTemperatureToShowChatMessageReaded;
        this.actionPlay = actionPlay;
        this.actionOpenOptionsDialog = actionOpenOptionsDialog;
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * convertView is ignored except in the fallback path, and a fresh row is inflated each time.
     * The row is then filled in stages: layout by sender and type, the unread marker, voice and
     * Spotify controls, time and read status, and finally type-specific content.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final Message message;

        // If the list is null or shorter than position, the recycled view or a plain right-hand
        // text row is returned instead of the exception propagating.
        try {
            message = messages.get(position);
        } catch (NullPointerException e) {
            return convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.component_message_item_right, parent, false);
        } catch (IndexOutOfBoundsException e) {
            return convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.component_message_item_right, parent, false);
        }

        // Rows go right only when the current user is the sender and the type is not 149. A null
        // sender or type 149 goes left, and only the left branch maps 149 to the system layout.
        // For example, an own type 62 row gets photo_right, while any type 149 row gets
        // component_message_system.
        if (message.from != null && SellazaApplication.getDataStoreMediator().getUserId() == message.from.userId && message.type.id != 149) {
            switch (message.type.id) {
                case 60:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_right, parent, false);
                    break;
                case 63:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_video_right, parent, false);
                    break;
                case 62:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_photo_right, parent, false);
                    break;
                // Types 61 and 62 share the photo layout.
                case 61:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_photo_right, parent, false);
                    break;
                case 65:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_spotify_right, parent, false);
                    break;
                case 66:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_sound_right, parent, false);
                    break;
                case 67:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_foursquare_right, parent, false);
                    break;
                // Type 93 uses the same plain text layout as the default case.
                case 93:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_right, parent, false);
                    break;
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_right, parent, false);
                    break;
            }
        } else {
            switch (message.type.id) {
                case 60:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_left, parent, false);
                    break;
                case 63:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_video_left, parent, false);
                    break;
                case 62:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_photo_left, parent, false);
                    break;
                case 61:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_photo_left, parent, false);
                    break;
                case 65:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_spotify_left, parent, false);
                    break;
                case 66:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_sound_left, parent, false);
                    break;
                case 67:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_foursquare_left, parent, false);
                    break;
                case 93:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_left, parent, false);
                    break;
                case 149:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_system, parent, false);
                    break;
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.component_message_item_left, parent, false);
                    break;
            }

            // Only incoming rows can show the marker, and only the first unread one that getView
            // draws. A layout without messenger_new leaves the flag off, so a later row can still
            // take the marker.
            if (!message.readed && !isNewVisible) {
                if (convertView.findViewById(R.id.messenger_new) != null) {
                    convertView.findViewById(R.id.messenger_new).setVisibility(View.VISIBLE);
                    isNewVisible = true;
                }
            }
        }

        // Fields whose ids this layout lacks stay null.
        viewHolder = new ViewHolder(convertView);

        // Voice note: tapping plays it only when message.message is non-empty, and the icon shows
        // pause or play according to message.playing.
        if (message.type.id == 66) {
            if (viewHolder.featureMessageSpotifyPlayerVoiceNote != null) {
                if (message.message != null && !message.message.isEmpty()) {
                    // The lambda captures this call's position, so actionPlay gets the row index
                    // as it was when the row was drawn.
                    viewHolder.featureMessageSpotifyPlayerVoiceNote.setOnClickListener(v -> actionPlay.call(position));
                }

                if (viewHolder.imageProgressBar != null) {
                    if (message.playing) {
                        ImageUtils.setImageDrawableNative(viewHolder.imageProgressBar, R.drawable.ic_pause_white_24dp);
                    } else {
                        ImageUtils.setImageDrawableNative(viewHolder.imageProgressBar, R.drawable.ic_play_arrow_white_24dp);
                    }
                }
            }
        }

        // Spotify track: the row is tappable only when preview_url is non-empty, and the icon
        // follows message.playing the same way voice notes do.
        if (message.type.id == 65) {
            if (viewHolder.featureMessageItemSpotifyParent != null && message.spotifyTrack != null) {
                final SpotifyTrack spotifyTrack = message.spotifyTrack;

                if (spotifyTrack.preview_url != null && !spotifyTrack.preview_url.isEmpty()) {
                    viewHolder.featureMessageItemSpotifyParent.setOnClickListener(v -> actionPlay.call(position));
                }

                if (viewHolder.imageProgressBar != null) {
                    if (message.playing) {
                        ImageUtils.setImageDrawableNative(viewHolder.imageProgressBar, R.drawable.component_spotify_player_pause_icon);
                    } else {
                        ImageUtils.setImageDrawableNative(viewHolder.imageProgressBar, R.drawable.component_spotify_player_play_icon);
                    }
                }

                if (viewHolder.titleSpotify != null && viewHolder.artistSpotify != null && viewHolder.coverSpotify != null) {
                    viewHolder.titleSpotify.setText(spotifyTrack.name);

                    // Only the first artist's name is shown.
                    if (spotifyTrack.artists.get(0) != null) {
                        viewHolder.artistSpotify.setText(spotifyTrack.artists.get(0).name);
                    }

                    // A null image clears the row and cancels a load still running for it.
                    ImageUtils.setImageUrl(viewHolder.coverSpotify, spotifyTrack.getAlbumImage());
                }
            }
        }

        // The time is converted from UTC with TimeUtils.fromUTCtoCET before it is formatted as a
        // 24-hour hour.
        if (viewHolder.date != null) {
            viewHolder.date.setText(DateUtils.SIMPLE_HOUR_24H_FORMAT.format(TimeUtils.fromUTCtoCET(message.date)));
        }

        // Premium users see read or not-read text on every row that has the check view. Others see
        // a teaser on the last row only, and tapping it hides the keyboard and runs the upsell
        // action. In both cases the date text gains a trailing " - " so that time and status read
        // as one line.
        if (viewHolder.textCheck != null) {
            if (userIsPremium) {
                if (message.readed) {
                    viewHolder.date.setText(String.format("%s - ", viewHolder.date.getText()));
                    viewHolder.textCheck.setText(context.getString(R.string.feature_message_chat_readed));
                    viewHolder.textCheck.setTextColor(ContextCompat.getColor(context, R.color.app_title));
                } else {
                    viewHolder.date.setText(String.format("%s - ", viewHolder.date.getText()));
                    viewHolder.textCheck.setText(context.getString(R.string.feature_message_chat_not_readed));
                    viewHolder.textCheck.setTextColor(ContextCompat.getColor(context, R.color.app_title));
                }
            } else {
                // Matches only the last message in the list.
                if (position == messages.size() - 1) {
                    viewHolder.date.setText(String.format("%s - ", viewHolder.date.getText()));
                    viewHolder.textCheck.setText(context.getString(R.string.feature_message_chat_readed_or_not_readed));
                    viewHolder.textCheck.setTextColor(ContextCompat.getColor(context, R.color.chat_message_text_check));
                    viewHolder.textCheck.setOnClickListener(v -> {
                        KeyboardUtils.hideKeyboard(context, v);
                        if (actionNeedTemperatureToShowChatMessageReaded != null) {
                            actionNeedTemperatureToShowChatMessageReaded.call();
                        }
                    });
                }
            }
        }

        // Type-specific content; type ids without a case here get only their layout and the steps
        // above.
        switch (message.type.id) {
            case 60:
                TextView messengerText = (TextView) convertView.findViewById(R.id.messenger_message);
                messengerText.setText(message.message);
                messengerText.setTextColor(context.getResources().getColor(R.color.app_title));

                // For own text messages, the status view is visible while deliveryStatus is
                // CREATED and hidden otherwise. ERROR also greys out the text.
                if (message.from != null && SellazaApplication.getDataStoreMediator().getUserId() == message.from.userId) {
                    View viewCheckStatus = convertView.findViewById(R.id.messenger_status);
                    if (message.deliveryStatus == Message.DELIVERY_STATUS.CREATED) {
                        viewCheckStatus.setVisibility(View.VISIBLE);

                    } else if (message.deliveryStatus == Message.DELIVERY_STATUS.ERROR) {
                        viewCheckStatus.setVisibility(View.INVISIBLE);
                        messengerText.setTextColor(context.getResources().getColor(R.color.disabled_state));

                    } else {
                        viewCheckStatus.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 63:
                eventPlayVideo(convertView, message.message);
                showMultimediaDeliveryStatus(convertView, message);
                break;
            case 62:
            case 61:
                // An image loads only for own or unlocked messages. For an own photo that is not
                // in authorizedMessages, the image loads but the permission views stay as
                // inflated, because hidePhotoAuthorizationView acts only on incoming or unlocked
                // messages.
                if (message.isMyMessage || authorizedMessages.contains(message)) {
                    ImageView image = (ImageView) convertView.findViewById(R.id.messenger_image);
                    ImageUtils.setImageUrl(image, message.message);
                    hidePhotoAuthorizationView(message, convertView);
                }
                showMultimediaDeliveryStatus(convertView, message);
                break;
            case 67:
                setMap(convertView, message.message);
                showMultimediaDeliveryStatus(convertView, message);
                break;
            case 66:
                // An incoming voice note is revealed only if it is already authorized. For an own
                // one, hideAudioAuthorizationView changes nothing unless it is also in
                // authorizedMessages.
                if (!message.isMyMessage) {
                    setAudioClickListener(convertView, message);
                } else {
                    hideAudioAuthorizationView(message, convertView);
                }
                showMultimediaDeliveryStatus(convertView, message);
                break;
            case 149:
                // The whole system row opens the options dialog.
                convertView.setOnClickListener(v -> actionOpenOptionsDialog.call());
                ((TextView) convertView.findViewById(R.id.messenger_message)).setText(message.message);
                break;
            // For type 93, showMultimediaDeliveryStatus always hides the status view.
            case 93:
                ((TextView) convertView.findViewById(R.id.messenger_message)).setText(message.message);
                showMultimediaDeliveryStatus(convertView, message);
                break;
            // The Spotify content was filled above; only the delivery mark is set here.
            case 65:
                showMultimediaDeliveryStatus(convertView, message);
                break;
        }

        return convertView;
    }

    /**
     * No listener is set here. The audio content is revealed only when the message was unlocked
     * earlier.
     */
    private void setAudioClickListener(final View itemView, final Message message) {
        boolean authorized = this.authorizedMessages.contains(message);
        if (authorized) {
            hideAudioAuthorizationView(message, itemView);
        }
    }

    /**
     * Adding is skipped when an equal message is already listed, so repeated redraws do not grow
     * the list.
     */
    public void didAuthorizedMessage(Message message) {
        if (!authorizedMessages.contains(message)) authorizedMessages.add(message);
    }

    /**
     * Hides whichever of the permission title, description and call-to-action exist, for incoming
     * messages and for unlocked ones.
     */
    public void hidePhotoAuthorizationView(Message message, View v) {
        if (v != null) {
            if (!message.isMyMessage || authorizedMessages.contains(message)) {
                View title = v.findViewById(R.id.permission_title);
                View description = v.findViewById(R.id.permission_description);
                View cta = v.findViewById(R.id.permission_cta);

                if (title != null) {
                    title.setVisibility(View.GONE);
                }
                if (description != null) {
                    description.setVisibility(View.GONE);
                }
                if (cta != null) {
                    cta.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Hides the authorization view and shows the content and date. It also records the message as
     * authorized, so for an incoming message a single call keeps it unlocked on every later
     * redraw.
     */
    public void hideAudioAuthorizationView(Message message, View itemView) {
        if (itemView != null) {
            if (!message.isMyMessage || authorizedMessages.contains(message)) {
                View authorization = itemView.findViewById(R.id.item_sound_authorization);
                View content = itemView.findViewById(R.id.item_sound_content);
                View date = itemView.findViewById(R.id.messenger_date);

                if (authorization != null) {
                    authorization.setVisibility(View.GONE);
                }
                if (content != null) {
                    content.setVisibility(View.VISIBLE);
                }
                if (date != null) {
                    date.setVisibility(View.VISIBLE);
                }

                this.didAuthorizedMessage(message);
            }
        }
    }

    /**
     * Acts only on the current user's messages. The status view stays visible for both CREATED and
     * ERROR, unlike text rows, which hide it on ERROR. Type 93 always hides it.
     */
    private void showMultimediaDeliveryStatus(View convertView, Message message) {
        if (message.from != null && SellazaApplication.getDataStoreMediator().getUserId() == message.from.userId) {
            View viewCheckStatus = convertView.findViewById(R.id.messenger_status);
            if (viewCheckStatus != null && message.type.id != 93) {
                if (message.deliveryStatus == Message.DELIVERY_STATUS.CREATED) {
                    viewCheckStatus.setVisibility(View.VISIBLE);
                } else if (message.deliveryStatus == Message.DELIVERY_STATUS.ERROR) {
                    viewCheckStatus.setVisibility(View.VISIBLE);
                } else {
                    viewCheckStatus.setVisibility(View.INVISIBLE);
                }
            } else if (viewCheckStatus != null) {
                viewCheckStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * message.message is the lookup key for ObtainVenueUseCase. The result fills the captured
     * title, address and map views when it arrives, and a failure only prints its stack trace.
     */
    private void setMap(View convertView, String message) {
        final TextView title = (TextView) convertView.findViewById(R.id.messenger_location_title);
        final TextView address = (TextView) convertView.findViewById(R.id.messenger_location_address);

        new ObtainVenueUseCase(message).execute(venue -> {
            title.setText(venue.name);
            address.setText(venue.location.address);
            setMapPosition(convertView, venue.location.lat, venue.location.lng);
        }, Throwable::printStackTrace);
    }

    private void setMapPosition(View convertView, double lat, double lng) {
        ImageView mapImage = (ImageView) convertView.findViewById(R.id.messenger_location_image);
        // Draws the venue at zoom 15 into the row's map image, sized 80 by 80.
        new DrawMapHelper(lat, lng).setZoom(15).setSize(80, 80).draw(mapImage);
    }

    private void eventPlayVideo(View convertView, String uri) {
        View moments = convertView.findViewById(R.id.moments_player);
        moments.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", Uri.parse(uri));
            // The uri goes in under the "uri" key. API 16 and above get VideoPreviewDialog, and
            // older devices get VideoPreviewDialogCompat.
            DialogFragment newFragment = android.os.Build.VERSION.SDK_INT > 15 ? new VideoPreviewDialog() : new VideoPreviewDialogCompat();
            newFragment.setArguments(bundle);
            newFragment.show(fragmentManager, "showit!");
        });
    }

    /**
     * The caller's list is kept as is, so later addOne calls also grow that same list.
     */
    public void addAll(ArrayList<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void addOne(Message message) {
        this.messages.add(message);
        notifyDataSetChanged();
    }

    /**
     * Each message whose id is in ids is marked read in place, and then all rows redraw.
     */
    public void updateMessagesReaded(List<Integer> ids) {
        for (Message message : messages) {
            if (ids.contains(message.id)) {
                message.readed = true;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live list that the adapter draws from.
     */
    public ArrayList<Message> getMessages() {
        return messages;
    }

    /**
     * No redraw is requested; the new value shows on the next getView.
     */
    public void setUserIsPremium(boolean userIsPremium) {
        this.userIsPremium = userIsPremium;
    }

    public void setUserIsGirl(boolean userIsGirl) {
        this.userIsGirl = userIsGirl;
    }


    static class ViewHolder {
        @Nullable @BindView(R.id.messenger_date) TextView date;
        @Nullable @BindView(R.id.messenger_text_check) TextView textCheck;
        @Nullable @BindView(R.id.feature_message_item_spotify_parent) FrameLayout featureMessageItemSpotifyParent;
        @Nullable @BindView(R.id.image_progress_bar) ImageView imageProgressBar;
        @Nullable @BindView(R.id.messenger_spotify_image) ImageView coverSpotify;
        @Nullable @BindView(R.id.messenger_spotify_title) TextView titleSpotify;
        @Nullable @BindView(R.id.messenger_spotify_author) TextView artistSpotify;
        @Nullable @BindView(R.id.messenger_spotify_player_voice_note) LinearLayout featureMessageSpotifyPlayerVoiceNote;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
