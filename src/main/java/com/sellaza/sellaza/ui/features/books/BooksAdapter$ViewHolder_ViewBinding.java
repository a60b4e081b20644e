/*
 * Binds the name, count and image views of one grid item into a BooksAdapter.ViewHolder, and
 * clears them again on unbind.
 */
package com.sellaza.sellaza.ui.features.books;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class BooksAdapter$ViewHolder_ViewBinding implements Unbinder {

    private BooksAdapter.ViewHolder target;

    public BooksAdapter$ViewHolder_ViewBinding(BooksAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the item layout lacks the id or the view has another type.
        target.name = Utils.findRequiredViewAsType(source, R.id.booklist_name, "field 'name'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.booklist_count, "field 'count'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.booklist_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        BooksAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.count = null;
        target.image = null;
    }
}
