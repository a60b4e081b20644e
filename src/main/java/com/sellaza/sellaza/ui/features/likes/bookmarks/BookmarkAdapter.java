/*
 * Backs the list with an in-memory list of rows, each holding a user and, for bookmarks, a moment.
 * Pages are appended with addItems and rows are pruned with remove, each followed by
 * notifyDataSetChanged so the list redraws. getView builds each row one of two ways: moment rows
 * get a type-based icon or thumbnail, a title, the user's name and the bookmark time, while
 * favourite rows get the user's avatar, name and favourite time.
 */
package com.sellaza.sellaza.ui.features.likes.bookmarks;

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
import com.sellaza.sellaza.domain.models.UserMoment;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookmarkAdapter extends BaseAdapter {
    /**
     * Starts empty and changes only through addItems and remove; getItem indexes it directly, so
     * positions must be within its size.
     */
    private List<UserMoment> items = new ArrayList<>();
    private Context context;

    public BookmarkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without checking for duplicates, so a row delivered twice is shown twice.
     */
    public void addItems(List<UserMoment> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Drops the rows of a user: all of them, or with people only the row bookmarking the person.
     */
    public void remove(int userId, boolean people) {
        // Removing through the iterator lets the list shrink during the walk. Example: for user 7
        // with one favourite row and two moment rows, people false drops all three rows and people
        // true drops just the favourite row.
        Iterator<UserMoment> iterator = items.iterator();
        while (iterator.hasNext()) {
            UserMoment item = iterator.next();
            if (item.user.userId == userId && (!people || item.moment == null)) iterator.remove();
        }
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override public UserMoment getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so any view left unset below shows the layout's
        // default rather than another row's content.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.component_liked_profiles_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        UserMoment item = getItem(position);
        // A non-null moment makes a bookmark row; otherwise it is a favourite row, whose avatar
        // loads from a URL when isUrl is set and from a drawable id otherwise.
        if (item.moment != null) {
            // This is a bookmark
            switch (item.moment.type.id) {
                // The type id chooses the icon and title string; ids sharing a case share both,
                // and ids with no case get the generic title and no image.
                case 39:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_audio_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_audio));
                        break;
                case 41:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_music_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_music));
                        break;
                case 43:
                case 46:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_video_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_video));
                        break;
                case 40:
                case 119:
                        // These two types show a thumbnail loaded from the moment's file URL
                        // instead of a bundled icon.
                        ImageUtils.setImageUrlFast(holder.image, item.moment.getSafeFile().getUrl30Safe());
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_image));
                        break;
                case 47:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_link_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_link));
                        break;
                case 48:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_hashtag_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_hashtag));
                        break;
                case 44:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_location_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_location));
                        break;
                case 50:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_location_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_plan));
                        break;
                case 45:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_book_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_book));
                        break;
                case 141:
                        ImageUtils.setImageDrawableNative(holder.image, R.drawable.likes_moment_link_icon);
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_sentence));
                        break;
                default:
                        holder.title.setText(context.getString(R.string.fragment_likes_bookmarks_moment_moment));
                        break;
            }
            // Bookmark rows put a space before the uppercased nickname and date from
            // favouriteMomentDate, whereas favourite rows use the user's favouriteDate.
            holder.name.setText(" " + item.user.nickname.toUpperCase());
            holder.desc.setText(TimeUtils.getTimeAgo(context, item.favouriteMomentDate.getTime()));
        } else {
            // This is a favorite
            if (item.user.getAvatar().isUrl)
                ImageUtils.setImageUrlFast(holder.image, item.user.getAvatar().getUrl30Safe());
            else
                ImageUtils.setImageDrawableNative(holder.image, item.user.getAvatar().id);
            holder.name.setText(item.user.nickname.toUpperCase());
            holder.desc.setText(TimeUtils.getTimeAgo(context, item.user.favouriteDate.getTime()));
        }
        return view;
    }

    /**
     * Holds the four views of one row; ButterKnife.bind fills them through
     * BookmarkAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.desc) TextView desc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
