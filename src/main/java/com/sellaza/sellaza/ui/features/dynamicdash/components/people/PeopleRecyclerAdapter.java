/*
 * Adapter for the people list that shows one card per user plus one trailing card. It tags each
 * position as start, middle or end so the holder can choose the padding and the content.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;

import java.util.List;

public class PeopleRecyclerAdapter extends RecyclerView.Adapter<PeopleRecyclerViewHolder> {

    public static final int POSITION_START = 0;
    public static final int POSITION_MIDDLE = 1;
    public static final int POSITION_END = 2;
    /**
     * Each card takes 85% of the list's width, so the remaining 15% shows part of the next card.
     */
    private float percentWidthCard = 0.85f;
    private Context context;
    private List<User> items;
    private int widthCardMoment;

    public PeopleRecyclerAdapter(Context context, List<User> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PeopleRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Recomputed each time a holder is created, from the parent's current measured width; for
        // example, 1080 px gives 918.
        widthCardMoment = (int) (parent.getMeasuredWidth() * percentWidthCard);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_dynamicdash_people_container, parent, false);
        return new PeopleRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PeopleRecyclerViewHolder holder, int position) {
        // 20 dp converted to pixels for the current screen density; the holder derives the side
        // paddings from this value.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        int type = POSITION_MIDDLE;
        // With three users, position 0 is start, 1 and 2 are middle, and 3 is end, bound with null
        // to show the trailing card. With an empty list, the only position, 0, is tagged start but
        // still gets the null item.
        if (position == 0) {
            type = POSITION_START;
        } else if (position >= items.size()) {
            type = POSITION_END;
        }
        if (position < items.size()) {
            holder.configure(context, items.get(position), widthCardMoment, dp, type);
        } else {
            holder.configure(context, null, widthCardMoment, dp, type);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of users, to make room for the trailing card; zero when the
        // list is null.
        return items != null ? items.size() + 1 : 0;
    }

}
