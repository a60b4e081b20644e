/*
 * Shows a list of hashtag strings as RecyclerView rows, one row per string. Each row is inflated
 * from the hashtag item layout and filled by setting the holder's text view to the string at its
 * position. The holder finds that text view through ButterKnife when it is constructed, so binding
 * a row only sets text. The list can later be cut down to the rows that fit, which replaces the
 * backing list and redraws every row.
 */
package com.sellaza.sellaza.ui.features.conversations.newconversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;

import java.util.ArrayList;

public class NewConversationHashtagAdapter extends RecyclerView.Adapter<NewConversationHashtagAdapter.HashtagAdapterViewHolder> {

    private ArrayList<String> hashtagItemsStrings = new ArrayList<>();
    private Context context;

    public NewConversationHashtagAdapter(Context context, ArrayList<String> hashtagItemsStrings) {
        this.context = context;
        this.hashtagItemsStrings = hashtagItemsStrings;
    }

    @Override
    public NewConversationHashtagAdapter.HashtagAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with false gives the row the list's layout params without adding it;
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.new_conversation_profile_hashtag_item, parent, false);
        return new NewConversationHashtagAdapter.HashtagAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewConversationHashtagAdapter.HashtagAdapterViewHolder holder, int position) {
        holder.hashtag.setText(hashtagItemsStrings.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read from it.
        return hashtagItemsStrings != null ? hashtagItemsStrings.size() : 0;
    }

    public void deleteAllElementNotShowCompletely(int lastItemVisible){
        // Keeps indices 0 to lastItemVisible-1 in a fresh copy, so the caller's list is no longer
        // shared. For example, with 5 tags and a value of 3, the first three are kept. A value
        // above the size or below zero makes subList throw.
        hashtagItemsStrings = new ArrayList<>(hashtagItemsStrings.subList(0, lastItemVisible));
        notifyDataSetChanged();
    }

    static class HashtagAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hashtags)
        TextView hashtag;

        HashtagAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
