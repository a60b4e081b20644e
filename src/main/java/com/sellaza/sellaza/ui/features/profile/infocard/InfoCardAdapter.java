/*
 * Feeds the card's ListView with label/value rows. addAll replaces the backing list and notifies
 * the list view, and getView inflates a row and puts the key in title and the value in desc. Every
 * row reports itself as disabled, so taps on rows do nothing. Toggling edit mode also refreshes
 * the list.
 */
package com.sellaza.sellaza.ui.features.profile.infocard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.ObjectPair;

import java.util.List;

import rx.functions.Action1;

public class InfoCardAdapter extends BaseAdapter {


    /**
     * Null until the first addAll; getCount treats null as zero rows. The list is held exactly as
     * it is passed in.
     */
    private List<ObjectPair> items;
    private Context context;
    private Action1<Integer> clickAction;
    private boolean editMode = false;

    public InfoCardAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ObjectPair<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Together with areAllItemsEnabled returning false, this makes every row non-clickable and
        // non-selectable.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, and convertView is not reused.
        View v = LayoutInflater.from(context).inflate(R.layout.feature_profile_infoitem, null);
        ViewHolder viewHolder = new ViewHolder(v);

        viewHolder.title.setText(getItem(position).key);
        viewHolder.desc.setText(getItem(position).value);

        return v;
    }

    public static class ViewHolder {
        @BindView(R.id.feature_profile_infoitem_title)
        TextView title;
        @BindView(R.id.feature_profile_infoitem_desc)
        TextView desc;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public void addAll(List<ObjectPair> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    public void setClickAction(Action1<Integer> clickAction) {
        this.clickAction = clickAction;
    }

    public void enableEditFeatures() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void disableEditFeatures() {
        editMode = false;
        notifyDataSetChanged();
    }
}
