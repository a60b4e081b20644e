/*
 * Shows a user's hashtags as chips in a RecyclerView, styles each tag by a per-tag flag, and can
 * append an edit entry that runs a callback when tapped. addItems must run before any binding: it
 * stores the flag map and copies its keys into itemStrings, which sets the display order.
 * getItemCount reads the map size, and onBindViewHolder uses that map's flag for each position's
 * label.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagAdapter.HashTagAdapterViewHolder> {
    private Context context;
    private HashMap<String, Boolean> items;
    private List<String> itemStrings = new ArrayList<>();
    private Action0 editClickAction;
    /**
     * Label text for the edit entry, read from resources once in the constructor; it is used both
     * as a map key and as the row text.
     */
    private String editIcon;

    public HashTagAdapter(Context context, Action0 editClickAction) {
        this.context = context;
        editIcon = context.getString(R.string.ui_features_profile_selfiecard_hashtag_edit);
        this.editClickAction = editClickAction;
    }

    /**
     * A null map becomes an empty one. When itsMe is true, the edit label goes into the map with
     * false and at the end of itemStrings, so it gets the false styling and is always last: two
     * tags give three rows.
     */
    void addItems(HashMap<String, Boolean> items, Boolean itsMe) {
        this.items = items == null ? new HashMap<>() : items;
        for (String key : this.items.keySet()) {
            itemStrings.add(key);
        }
        if (itsMe) {
            this.items.put(editIcon, false);
            itemStrings.add(editIcon);
        }
    }

    @Override
    public HashTagAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HashTagAdapterViewHolder(
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.profile_hashtag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HashTagAdapterViewHolder holder, int position) {
        final String key = itemStrings.get(position);
        holder.featureHashtagTitle.setText(key);
        // Only rows flagged false, the edit label among them, get the alternate background, color
        // and click listener. Rows flagged true keep the layout's default look.
        if (!items.get(key)) {
            holder.featureHashtagTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.feature_hashtag_different));
            holder.featureHashtagTitle.setTextColor(ContextCompat.getColor(context, R.color.dynamicdash_color_hashtag));
            if (key.equals(editIcon)) {
                holder.featureHashtagTitle.setTextSize(18f);
            }
            holder.featureHashtagTitle.setOnClickListener(view -> {
                // The listener is attached to every false row, but only a tap on the edit label
                // calls editClickAction; other rows ignore taps.
                if (key.equals(editIcon)) {
                    editClickAction.call();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class HashTagAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feature_hashtag_title)
        TextView featureHashtagTitle;

        HashTagAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
