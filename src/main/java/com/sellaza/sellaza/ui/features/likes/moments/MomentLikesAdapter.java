/*
 * Feeds the MomentLikes list with liked moments, appending each page to one backing list. getView
 * inflates a fresh row for every position and binds a ViewHolder to it. It then picks the icon and
 * title from the moment's type id, fills the moment user's nickname into the title, and shows the
 * moment's age as the description.
 */
package com.sellaza.sellaza.ui.features.likes.moments;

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
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentLikesAdapter extends BaseAdapter {

    /**
     * Starts empty and only grows: addItems appends, and nothing removes or clears items.
     */
    private List<Moment> items = new ArrayList<>();
    private Context context;

    public MomentLikesAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<Moment> items) {
        this.items.addAll(items);
        // Makes the ListView re-query getCount and redraw after the append.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Moment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the loaded items.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers such as the MomentLikes click listener work from the
        // position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused. Each call inflates a new row, so no image or text carries
        // over from another item; the default case below relies on this to leave the image as laid
        // out.
        View view = LayoutInflater.from(context).inflate(R.layout.component_liked_moments_item, parent, false);

        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        Moment moment = getItem(position);

        // Icon and title depend on the moment type id
        switch (moment.type.id) {
            // Ids 43 and 46 share the video icon and video title. The icon is a local drawable,
            // not taken from the moment's file.
            case 43:
            case 46:
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_video_icon);
                holder.title.setText(context.getString(R.string.fragment_likes_moment_video, moment.user.nickname));
                break;
            // Ids 40 and 119 instead load a thumbnail from the moment's file URL, through
            // getSafeFile and getUrl30Safe.
            case 40:
            case 119:
                ImageUtils.setImageUrlFast(holder.image, moment.getSafeFile().getUrl30Safe());
                holder.title.setText(context.getString(R.string.fragment_likes_moment_image, moment.user.nickname));
                break;
            // For example, a moment with type id 47 gets the link icon and the link title
            // formatted with its user's nickname.
            case 47:
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_link_icon);
                holder.title.setText(context.getString(R.string.fragment_likes_moment_link, moment.user.nickname));
                break;
            case 44:
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_location_icon);
                holder.title.setText(context.getString(R.string.fragment_likes_moment_location, moment.user.nickname));
                break;
            case 39:
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_audio_icon);
                holder.title.setText(context.getString(R.string.fragment_likes_moment_audio, moment.user.nickname));
                break;
            case 41:
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_music_icon);
                holder.title.setText(context.getString(R.string.fragment_likes_moment_music, moment.user.nickname));
                break;
            case 45:
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_book_icon);
                holder.title.setText(context.getString(R.string.fragment_likes_moment_book, moment.user.nickname));
                break;
            // Id 141 reuses the link icon but has its own sentence title.
            case 141:
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_link_icon);
                holder.title.setText(context.getString(R.string.fragment_likes_moment_sentence, moment.user.nickname));
                break;
            case 48:
                ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_hashtag_icon);
                holder.title.setText(context.getString(R.string.fragment_likes_moment_hashtag, moment.user.nickname));
                break;
            // Any id not listed sets only the generic moment title and leaves the image untouched.
            default:
                holder.title.setText(context.getString(R.string.fragment_likes_moment_moment, moment.user.nickname));
                break;
        }

        // moment.date must be non-null; its epoch milliseconds become relative text through
        // TimeUtils.getTimeAgo.
        holder.desc.setText(TimeUtils.getTimeAgo(context, moment.date.getTime()));

        return view;
    }

    /**
     * Holds one row's three views, which its constructor binds through the matching view binding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
