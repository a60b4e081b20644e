/*
 * Adapts a list of Moment plans for the plans pager: one cell per plan, plus a trailing cell that
 * holds the show-more card. Every cell is 95% of the list's measured width. Its padding depends on
 * whether it is the first, a middle or the last cell. Each PlansRecyclerViewHolder rebuilds its
 * content in configure.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;

import java.util.List;

public class PlansRecyclerAdapter extends RecyclerView.Adapter<PlansRecyclerViewHolder> {
    private Context context;
    private List<Moment> items;

    public PlansRecyclerAdapter(Context context, List<Moment> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Position codes passed to the holder to choose the padding on each side.
     */
    public static final int POSITION_START = 0;
    public static final int POSITION_MIDDLE = 1;
    public static final int POSITION_END = 2;

    /**
     * Each card takes 95% of the list width, leaving the remaining 5% of the viewport to the
     * neighbouring card's edge.
     */
    private float percentWidthCard = 0.95f;

    private int widthCardMoment;

    @Override
    public PlansRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Recomputed whenever a holder is created. For example, a 1080px-wide list gives cards of
        // (int)(1080 * 0.95) = 1026px.
        widthCardMoment = (int) (parent.getMeasuredWidth() * percentWidthCard);
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feature_dynamicdash_plan_container, parent, false);

        return new PlansRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PlansRecyclerViewHolder holder, int position) {
        float paddingPixel = 20;
        // Converts 20dp to pixels. For example, on a display with density 3 this gives 60px.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingPixel, context.getResources().getDisplayMetrics());

        // The position-0 test runs first. With three plans, position 0 is START, positions 1 and 2
        // are MIDDLE, and position 3 (the show-more cell) is END. With an empty list, the single
        // show-more cell counts as START.
        int pos = position == 0 ? POSITION_START : position >= items.size() ? POSITION_END : POSITION_MIDDLE;

        // The extra last item holds the "show more" card
        if (position < items.size())
            holder.configure(context, items.get(position), widthCardMoment, padding, pos);
        else
            holder.configure(context, null, widthCardMoment, padding, pos);
    }

    @Override
    public int getItemCount() {
        // A null list yields no cells at all, not even the show-more cell. An empty list yields
        // just that one cell.
        return items != null ? (items.size() + 1) : 0;
    }
}
