/*
 * Feeds a ListView with one text row per label and shows an icon only on the row whose position
 * equals indexSelected. That index starts as the stored chat sort preference. The owner moves the
 * mark by assigning indexSelected and calling notifyDataSetChanged, which redraws the rows through
 * getView.
 */
package com.sellaza.sellaza.ui.features.conversations.filter;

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
import com.sellaza.sellaza.data.datastores.preferences.Preferences;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    // region Fields

    private Context context;
    private List<String> items;

    /**
     * A value outside the list's range leaves every icon hidden.
     */
    public int indexSelected = 0;

    // endregion

    // region Constructor

    public FilterAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.indexSelected = Preferences.loadInt(Preferences.CHAT_SORT_PREF);
    }

    // endregion

    // region BaseAdapter Impl

    @Override public int getCount() {
        // A null list yields an empty view here.
        return items != null ? items.size() : 0;
    }

    @Override public String getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        View mView = convertView;
        // Recycled rows carry their ViewHolder in the view's tag, so the child lookups run once
        // per inflated row.
        if (mView != null) {
            holder = (ViewHolder) mView.getTag();
        } else {
            mView = LayoutInflater.from(this.context).inflate(R.layout.component_chat_filters_list_item, parent, false);
            holder = new ViewHolder(mView);
            mView.setTag(holder);
        }

        // Both branches are needed because a recycled row may still show the icon from the
        // position it held before. INVISIBLE rather than GONE keeps the row's layout the same
        // either way.
        if(indexSelected == position){
            holder.icon.setVisibility(View.VISIBLE);
        }else {
            holder.icon.setVisibility(View.INVISIBLE);
        }

        String item = items.get(position);
        holder.text.setText(item);

        return mView;
    }

    // endregion

    static class ViewHolder {
        @BindView(R.id.text) TextView text;
        @BindView(R.id.icon) ImageView icon;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

}
