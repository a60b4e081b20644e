/*
 * Fills a SpotifyExplorerAdapter.ViewHolder's three views from one inflated grid item and clears
 * them on unbind. A missing or wrongly typed view fails at construction, and a second unbind
 * throws.
 */
package com.sellaza.sellaza.ui.features.spotify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class SpotifyExplorerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpotifyExplorerAdapter.ViewHolder target;

    public SpotifyExplorerAdapter$ViewHolder_ViewBinding(SpotifyExplorerAdapter.ViewHolder target, View source) {
        this.target = target;

        // source is the item's root view, so each id is looked up within that one row, not the
        // whole screen.
        target.name = Utils.findRequiredViewAsType(source, R.id.albumlist_name, "field 'name'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.albumlist_count, "field 'count'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.albumlist_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpotifyExplorerAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.count = null;
        target.image = null;
    }
}
