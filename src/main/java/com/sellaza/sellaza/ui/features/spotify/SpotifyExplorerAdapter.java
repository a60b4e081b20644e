/*
 * Grid adapter that shows either popular Song objects or SpotifyTrack search results in the same
 * row layout: a name, an artist line and an image. addAll swaps in the whole list at once. getView
 * reuses rows through a ViewHolder stored as the view's tag and picks which fields to show by each
 * item's runtime type.
 */
package com.sellaza.sellaza.ui.features.spotify;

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
import com.sellaza.sellaza.domain.models.Song;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.List;

public class SpotifyExplorerAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;

    public SpotifyExplorerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Until a list is set, the grid sees zero items, so getView is not called before addAll.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder as its tag, so the three views are looked
        // up only when a row is first inflated.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.component_albumlist_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        if(items.get(i) instanceof SpotifyTrack) {
            SpotifyTrack element = (SpotifyTrack)items.get(i);
            holder.name.setText(element.name);
            // Only the first artist's name is shown.
            holder.count.setText(element.artists.get(0).name);
            // A null image clears the row and cancels a load still running for it.
            ImageUtils.setImageUrlFast(holder.image, element.getAlbumImage());
        } else if(items.get(i) != null) {
            // Any non-null item that is not a SpotifyTrack is treated as a Song, using its title,
            // artist and image file path.
            Song element = (Song)items.get(i);
            holder.name.setText(element.title);
            holder.count.setText(element.artist);
            ImageUtils.setImageUrlFast(holder.image, element.image.file);
        }

        return view;
    }

    public void addAll(List<T> items) {
        // Keeps the given list itself rather than a copy. Callers then call notifyDataSetChanged
        // so the grid redraws.
        this.items = items;
    }

    static class ViewHolder {
        @BindView(R.id.albumlist_name)
        TextView name;
        @BindView(R.id.albumlist_count)
        TextView count;
        @BindView(R.id.albumlist_image)
        ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
