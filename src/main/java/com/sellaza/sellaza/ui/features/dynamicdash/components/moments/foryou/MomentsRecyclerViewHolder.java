/*
 * Holds one pager slot: a FrameLayout whose content is rebuilt on every bind. configure clears the
 * container, sets its width to the card width and its padding by the slot's place in the row. It
 * then adds one content view chosen by the holder's view type, which MomentsRecyclerAdapter set
 * from the moment's type id. Because a recycled holder keeps its container, clearing first is what
 * stops an old card from staying under the new one.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.singles.CheckinForyou;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.singles.PhotoForYou;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.singles.PlanForyou;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.singles.SelfieForyou;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.audio.Audio;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.book.Book;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.hashtag.Hashtag;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.last.LastMoment;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.spotify.Spotify;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.video.Video;

class MomentsRecyclerViewHolder extends RecyclerView.ViewHolder {

    FrameLayout frameLayoutContainer;
    private ViewGroup.MarginLayoutParams layoutParams;

    public MomentsRecyclerViewHolder(View itemView) {
        super(itemView);
        frameLayoutContainer = itemView.findViewById(R.id.moment_container);
    }

    void configure(Context context, MomentsRecyclerViewHolder holder, Moment moment, int widthCardMoment, float padding, int positionType) {
        frameLayoutContainer.removeAllViews();

        // The container's layout params are cast to MarginLayoutParams, so the layout must give
        // moment_container a parent whose params support margins.
        layoutParams = (ViewGroup.MarginLayoutParams) frameLayoutContainer.getLayoutParams();
        layoutParams.width = widthCardMoment;
        frameLayoutContainer.setLayoutParams(layoutParams);

        // Padding stays inside the fixed width, so the edge cards show less content. With a 60px
        // padding, the first card gets 60px on the left and 20px on the right. The last slot gets
        // the mirror image, and middle cards get 20px on each side, which makes a 40px gap between
        // neighbours.
        if (positionType == MomentsRecyclerAdapter.POSITION_START) {
            frameLayoutContainer.setPadding((int) padding, 0, (int) (padding / 3), 0);
        } else if (positionType == MomentsRecyclerAdapter.POSITION_END) {
            frameLayoutContainer.setPadding((int) (padding / 3), 0, (int) padding, 0);
        } else {
            frameLayoutContainer.setPadding((int) (padding / 3), 0, (int) (padding / 3), 0);
        }
        // Each listed type id maps to one card builder, which receives the moment. Any other id,
        // including the adapter's -1 trailing slot, gets a LastMoment built without a moment. That
        // is why the trailing slot can pass null.
        switch (holder.getItemViewType()) {
            case 48:
                frameLayoutContainer.addView(Hashtag.build(context, moment));
                break;
            case 40:
                frameLayoutContainer.addView(PhotoForYou.build(context, moment));
                break;
            case 44:
                frameLayoutContainer.addView(CheckinForyou.build(context, moment));
                break;
            case 50:
                frameLayoutContainer.addView(PlanForyou.build(context, moment));
                break;
            case 119:
                frameLayoutContainer.addView(SelfieForyou.build(context, moment));
                break;
            case 39:
                frameLayoutContainer.addView(Audio.build(context, moment));
                break;
            case 41:
                frameLayoutContainer.addView(Spotify.build(context, moment));
                break;
            case 43:
                frameLayoutContainer.addView(Video.build(context, moment));
                break;
            case 45:
                frameLayoutContainer.addView(Book.build(context, moment));
                break;
            default:
                frameLayoutContainer.addView(new LastMoment(context));
                break;
        }
    }
}
