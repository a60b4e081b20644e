package com.sellaza.sellaza.ui.features.conversations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.ConversationModel;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds two lists: conversationModels is what is shown, and conversationsCopy is the source that
 * filter() restores from.
 */
public class ConversationsAdapter extends BaseAdapter {

    private ArrayList<ConversationModel> conversationModels = new ArrayList<>();
    private ArrayList<ConversationModel> conversationsCopy = new ArrayList<>();
    private boolean isSpammer;
    private Context context;

    public ConversationsAdapter(Context context, boolean spammer) {
        this.context = context;
        isSpammer = spammer;
    }


    @Override
    public int getCount() {
        return conversationModels != null ? conversationModels.size() : 0;
    }

    @Override
    public ConversationModel getItem(int position) {
        return conversationModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled, so every visibility and image set here must cover both branches.
     * Otherwise a reused row keeps the previous conversation's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view already carries its ViewHolder as its tag, which was set when the view
        // was first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.component_conversations_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ConversationModel conversation = conversationModels.get(position);
        if (conversation == null) {
            return convertView;
        }

        holder.userName.setText(conversation.userName);
        if (conversation.lastMessage != null) {
            // Message type ids: 61/62 photo, 63 video, 65 spotify, 66 audio, 67 check-in
            switch (conversation.lastMessage.type.id) {
                case 61:
                case 62:
                    holder.lastMessage.setText(R.string.fragment_chat_conversations_last_message_photo);
                    break;
                case 63:
                    holder.lastMessage.setText(R.string.fragment_chat_conversations_last_message_video);
                    break;
                case 66:
                    holder.lastMessage.setText(R.string.fragment_chat_conversations_last_message_audio);
                    break;
                case 65:
                    holder.lastMessage.setText(R.string.fragment_chat_conversations_last_message_spotify);
                    break;
                case 67:
                    holder.lastMessage.setText(R.string.fragment_chat_conversations_last_message_checkin);
                    break;
                default:
                    holder.lastMessage.setText(conversation.lastMessage.message);
                    break;
            }
            // The time label is shown again when a date is present because a recycled row may have
            // hidden it.
            if (conversation.lastMessage.date == null) {
                holder.lastMessageTime.setVisibility(View.GONE);
            } else {
                holder.lastMessageTime.setVisibility(View.VISIBLE);
                holder.lastMessageTime.setText(TimeUtils.getTimeAgo(context,TimeUtils.fromUTCtoCET(conversation.lastMessage.date).getTime()));
            }
            // The new-message marker is shown only for unread messages that were sent by someone
            // other than the stored current user.
            if (conversation.lastMessage.readed || conversation.lastMessage.from.userId == Preferences.loadInt(Preferences.USER_ID)) {
                holder.newMessage.setVisibility(View.GONE);
            } else {
                holder.newMessage.setVisibility(View.VISIBLE);
            }
        }
        // A null Boolean counts as false, both here and for the favourite flag.
        if (conversation.isOnline != null && conversation.isOnline) {
            holder.isOnline.setVisibility(View.VISIBLE);
        } else {
            holder.isOnline.setVisibility(View.GONE);
        }
        if (conversation.isFavourite != null && conversation.isFavourite) {
            holder.fav.setVisibility(View.VISIBLE);
        } else {
            holder.fav.setVisibility(View.GONE);
        }

        // The old drawable is cleared first, so a recycled row does not show the previous user's
        // picture while the URL loads.
        holder.image.setImageDrawable(null);
        if (conversation.userImage == null || conversation.userImage.file == null || conversation.userImage.file.isEmpty()) {
            // Gender id 2 gets the female placeholder. A null gender or any other id gets the male
            // one.
            if (conversation.gender != null && conversation.gender.id == 2) {
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.sample_profile_female);
            } else {
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.sample_profile_male);
            }
        } else {
            ImageUtils.setImageUrl(holder.image, conversation.userImage.file);
        }
        return convertView;
    }

    /**
     * Matching is a case-insensitive substring test on userName. An empty filter keeps every row.
     * Each call starts again from conversationsCopy, so filters do not stack.
     */
    public void filter(String filter) {
        if (conversationsCopy != null) {
            conversationModels = (ArrayList<ConversationModel>) conversationsCopy.clone();
        }

        Iterator<ConversationModel> iterator = conversationModels.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().userName.toLowerCase().contains(filter.toLowerCase())) {
                iterator.remove();
            }
        }

        notifyDataSetChanged();
    }

    public void removeAll() {
        conversationModels.clear();
        conversationsCopy.clear();
        notifyDataSetChanged();
    }

    /**
     * Conversations already in the list, judged by equals(), are skipped.
     */
    public void addAll(List<ConversationModel> results) {
        for (ConversationModel conversation : results) {
            if (!conversationModels.contains(conversation)) {
                conversationModels.add(conversation);
            }
        }
        // After this line both fields refer to the same list. removeAll() and remove() then also
        // change the source that filter() restores from.
        conversationsCopy = conversationModels;
        notifyDataSetChanged();
    }

    /**
     * A position out of range is ignored and the list is left unchanged.
     */
    public void remove(int position) {
        try {
            conversationModels.remove(position);
            notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            // nothing
        }
    }

    static class ViewHolder {
        @BindView(R.id.conversation_username)
        TextView userName;
        @BindView(R.id.conversation_last_message)
        TextView lastMessage;
        @BindView(R.id.conversation_last_message_time)
        TextView lastMessageTime;
        @BindView(R.id.conversation_image)
        ImageView image;
        @BindView(R.id.conversation_is_online)
        ImageView isOnline;
        @BindView(R.id.conversation_fav)
        ImageView fav;
        @BindView(R.id.conversation_new_message)
        ImageView newMessage;
        @BindView(R.id.conversation_info)
        View info;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
