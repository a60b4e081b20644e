/*
 * Supplies BookModel rows to the book grid. It inflates the item layout only when no recycled view
 * is given, and caches the subviews in a ViewHolder kept as the view's tag. addAll swaps in a
 * whole new list.
 */
package com.sellaza.sellaza.ui.features.books;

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
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.ArrayList;

public class BooksAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BookModel> items;

    public BooksAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Items stay null until the first addAll, so the grid shows nothing rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public BookModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view already carries its holder as its tag, set when it was first inflated
        // below.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.component_booklist_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        BookModel model = items.get(position);
        // A null entry leaves the view showing whatever it last displayed.
        if (model == null) {
            return convertView;
        }
        holder.name.setText(model.title);
        // The count view shows the author.
        holder.count.setText(model.author);
        ImageUtils.setImageUrlFast(holder.image, model.image_link);
        return convertView;
    }


    public void addAll(ArrayList<BookModel> data) {
        // Stores the given list reference and notifies the grid, so that it re-reads getCount and
        // getView.
        items = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @BindView(R.id.booklist_name) TextView name;
        @BindView(R.id.booklist_count) TextView count;
        @BindView(R.id.booklist_image) ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
