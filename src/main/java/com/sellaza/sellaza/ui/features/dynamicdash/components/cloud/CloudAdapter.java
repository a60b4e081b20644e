/*
 * Feeds a list of TagModel entries to the cloud's RecyclerView, one Tag view per entry, and
 * forwards a tapped tag's text to a click action set from outside.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.cloud;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.sellaza.domain.models.dynamicdash.TagModel;
import com.sellaza.sellaza.ui.features.dynamicdash.components.cloud.tag.Tag;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class CloudAdapter extends RecyclerView.Adapter<CloudAdapter.CloudAdapterViewHolder> {

    private List<TagModel> items;
    private Action1<String> clickAction;

    void addItems(List<TagModel> tags) {
        // A null list becomes an empty list, so onBindViewHolder never reads from a null list
        // after this call.
        items = tags == null ? new ArrayList<>() : tags;
    }

    void addClickAction(Action1<String> action) {
        this.clickAction = action;
    }

    @NonNull
    @Override
    public CloudAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CloudAdapterViewHolder(Tag.build(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull CloudAdapterViewHolder holder, int position) {
        String tag = items.get(position).tag;
        ((Tag)holder.itemView).setTitle(tag);
        // A new listener is set on every bind, so a recycled view always reports its current tag.
        // The click action must be set before any tap, or call fails on null.
        holder.itemView.setOnClickListener(view -> {
            clickAction.call(tag);
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until addItems has run, so an adapter attached early shows nothing and binds
        // nothing.
        return items != null ? items.size() : 0;
    }

    class CloudAdapterViewHolder extends RecyclerView.ViewHolder {
        CloudAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
