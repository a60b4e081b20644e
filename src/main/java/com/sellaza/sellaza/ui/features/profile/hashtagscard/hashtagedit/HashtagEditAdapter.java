/*
 * Feeds the hashtag editor's list with one row per hashtag, showing its text and a delete control.
 * The list is handed in by reference through addItems, so edits made elsewhere to that same list
 * appear here after notifyDataSetChanged. Delete taps report the row position to an action set
 * through addDeleteItemAction. The adapter removes nothing itself.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Hashtag;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class HashtagEditAdapter extends BaseAdapter {

    private List<Hashtag> items = new ArrayList<>();

    private Context context;
    private Action1<Integer> deleteItemAction;

    HashtagEditAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, so the caller and the adapter share one
     * list.
     */
    public void addItems(List<Hashtag> items) {
        this.items = items;
    }

    void addDeleteItemAction(Action1<Integer> deleteItemAction) {
        this.deleteItemAction = deleteItemAction;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so the row is inflated and bound
        // only when no view is recycled.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.component_editor_hashtag, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final Hashtag item = items.get(position);
        // Adds a space after each hash sign for display, so "#sun" is shown as "# sun".
        holder.text.setText(item.description.replace("#", "# "));
        // The listener is set again on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        holder.delete.setOnClickListener(v -> {
            // addDeleteItemAction must have been called before any delete is tapped.
            deleteItemAction.call(position);
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.delete)
        View delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
