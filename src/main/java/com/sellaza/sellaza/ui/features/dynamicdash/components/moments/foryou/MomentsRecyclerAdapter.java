/*
 * Adapts the moment list for the horizontal pager and adds one extra trailing slot after the last
 * moment. Each position gets a view type from its moment's type id, and the trailing slot gets -1.
 * Binding passes the holder a card width, a 20dp padding in pixels and whether the card is first,
 * middle or last.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou;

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

public class MomentsRecyclerAdapter extends RecyclerView.Adapter<MomentsRecyclerViewHolder> {

    public static final int POSITION_START = 0;
    public static final int POSITION_MIDDLE = 1;
    public static final int POSITION_END = 2;
    private List<Moment> items;
    private Context context;
    private int widthCardMoment;
    /**
     * Each card takes this fraction of the RecyclerView's width.
     */
    private float percentWidthCard = .40f;

    public MomentsRecyclerAdapter(Context context, List<Moment> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MomentsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Recomputed for every new holder from the parent's measured width. A 1000px-wide parent
        // gives 400px cards. Before the parent is measured this is 0.
        widthCardMoment = (int) (parent.getMeasuredWidth() * percentWidthCard);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_dynamicdash_moments_foryou_container, parent, false);
        return new MomentsRecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list are the trailing slot. -1 has no case in the holder's switch, so
        // that slot falls to its default.
        if (position < items.size()) {
            return items.get(position).type.id;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull MomentsRecyclerViewHolder holder, int position) {
        // Converts 20dp to pixels. At density 3 this is 60px, which the holder uses full at the
        // outer edge and as a third, 20px, between cards.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());

        int positionType;
        // Position 0 is checked first, so with an empty list the only slot, the trailing one, is
        // styled as START, not END.
        if (position == 0) {
            positionType = POSITION_START;
        } else if (position >= items.size()) {
            positionType = POSITION_END;
        } else {
            positionType = POSITION_MIDDLE;
        }

        if (position < items.size()) {
            holder.configure(context, holder, items.get(position), widthCardMoment, padding, positionType);
        } else {
            holder.configure(context, holder, null, widthCardMoment, padding, positionType);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the trailing card after the moments
        return items != null ? items.size() + 1 : 0;
    }
}
