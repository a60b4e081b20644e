/*
 * Shows a list of ItemAppMenuModel entries as menu rows and reports clicks through a
 * caller-supplied Action1. onCreateViewHolder inflates the row layout, and ItemViewHolder fills
 * its view fields from it. onBindViewHolder then copies one model's icon and title, plus an
 * optional subtitle, accent icon and counter, onto those views and picks the row background. A
 * click on the row sends the item's type, and a click on the accent icon sends its subtype. The
 * list is held by reference, and setItemMenuList only swaps that reference, so rows change after
 * the RecyclerView is next told to refresh.
 */
package com.sellaza.sellaza.ui.features.appmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.ItemAppMenuModel;

import java.util.ArrayList;

import rx.functions.Action1;

public class AppMenuAdapter extends RecyclerView.Adapter<AppMenuAdapter.ItemViewHolder> {

    /**
     * Receives the type or subtype of the clicked item from the click listeners set in
     * onBindViewHolder.
     */
    private final Action1<Integer> actionItemClick;
    /**
     * A color value applied with setBackgroundColor, whereas backgroundDefaultResource is a
     * drawable resource id applied with setBackgroundResource.
     */
    private int backgroundSelectColor;
    private int backgroundDefaultResource;
    private ArrayList<ItemAppMenuModel> itemMenuList;

    public AppMenuAdapter(ArrayList<ItemAppMenuModel> itemMenuList, Action1<Integer> actionItemClick, int backgroundDefaultResource, int backgroundSelectColor) {
        this.itemMenuList = itemMenuList;
        this.actionItemClick = actionItemClick;
        this.backgroundDefaultResource = backgroundDefaultResource;
        this.backgroundSelectColor = backgroundSelectColor;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feature_appmenu_item_list, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemAppMenuModel item = itemMenuList.get(position);

        holder.featureAppMenuItemElementIcon.setImageDrawable(item.icon);
        holder.featureAppMenuItemElementTitle.setText(item.title);

        // Each optional part is set to VISIBLE or GONE on every bind because holders are recycled;
        // without the GONE branch a previous row's subtitle, accent or counter would stay on
        // screen.
        if (item.showSubtitle) {
            holder.featureAppMenuItemElementSubtitle.setVisibility(View.VISIBLE);
            holder.featureAppMenuItemElementSubtitle.setText(item.subtitle);
        } else {
            holder.featureAppMenuItemElementSubtitle.setVisibility(View.GONE);
        }

        if (item.showIconAccent) {
            holder.featureAppMenuItemElementIconAccent.setVisibility(View.VISIBLE);
            holder.featureAppMenuItemElementIconAccent.setImageDrawable(item.iconAccent);
        } else {
            holder.featureAppMenuItemElementIconAccent.setVisibility(View.GONE);
        }

        if (item.showCounter) {
            holder.featureAppMenuItemElementCounter.setVisibility(View.VISIBLE);
            // The counter is turned into text first; an int passed directly to setText would be
            // read as a string resource id.
            holder.featureAppMenuItemElementCounter.setText(String.valueOf(item.counter));
        } else {
            holder.featureAppMenuItemElementCounter.setVisibility(View.GONE);
        }

        // A background of 0 selects the default drawable; any other value, for example 1, selects
        // backgroundSelectColor, and the item's own value is never used as the color.
        if (item.background == 0) {
            holder.featureAppMenuItemElement.setBackgroundResource(backgroundDefaultResource);
        } else {
            holder.featureAppMenuItemElement.setBackgroundColor(backgroundSelectColor);
        }

        // The position is read at click time with getLayoutPosition instead of being captured at
        // bind, so the listener reports the item the row shows now, even after rows have moved.
        holder.featureAppMenuItemElement.setOnClickListener(view -> actionItemClick.call(itemMenuList.get(holder.getLayoutPosition()).type));

        holder.featureAppMenuItemElementIconAccent.setOnClickListener(view -> actionItemClick.call(itemMenuList.get(holder.getLayoutPosition()).subtype));
    }

    @Override
    public int getItemCount() {
        return itemMenuList.size();
    }

    public void setItemMenuList(ArrayList<ItemAppMenuModel> itemMenuList) {
        this.itemMenuList = itemMenuList;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.feature_appmenu_item_element)
        LinearLayout featureAppMenuItemElement;

        @BindView(R.id.feature_appmenu_item_element_icon)
        ImageView featureAppMenuItemElementIcon;

        @BindView(R.id.feature_appmenu_item_element_title)
        TextView featureAppMenuItemElementTitle;

        @BindView(R.id.feature_appmenu_item_element_subtitle)
        TextView featureAppMenuItemElementSubtitle;

        @BindView(R.id.feature_appmenu_item_element_icon_accent)
        ImageView featureAppMenuItemElementIconAccent;

        @BindView(R.id.feature_appmenu_item_element_counter)
        TextView featureAppMenuItemElementCounter;

        /**
         * Binding here, once per inflated row, lets onBindViewHolder reuse the looked-up views on
         * every rebind.
         */
        public ItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

}
