/*
 * List adapter showing one bold check box per relationship Type. Each row's check state and text
 * colour follow the Type's selected flag. Toggling a box writes straight back into that same Type
 * object. getSelectionTypes() therefore returns whatever the user has ticked so far.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.relationship;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;

public class RelationshipAdapter extends BaseAdapter {
    private ArrayList<Type> items = new ArrayList<>();
    private Context context;

    public RelationshipAdapter(Context context, ArrayList<Type> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView do not check for null.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Type getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final CheckBox checkBox;
        final View row = LayoutInflater.from(this.context).inflate(R.layout.component_preferred_relationship, parent, false);
        final Type type = this.items.get(position);
        checkBox = (CheckBox) row.findViewById(R.id.relationship_box);

        checkBox.setTypeface(checkBox.getTypeface(), Typeface.BOLD);
        // Capitalises the first letter, so "friendship" shows as "Friendship"; value must be
        // non-empty or substring(0, 1) throws.
        checkBox.setText(String.format("%s%s",type.value.substring(0, 1).toUpperCase(), type.value.substring(1)));
        checkBox.setChecked(type.selected);
        if(type.selected) {
            checkBox.setTextColor(context.getResources().getColor(R.color.disabled_state));
        } else {
            checkBox.setTextColor(context.getResources().getColor(R.color.app_title));
        }

        // Updates the shared Type, not a copy, so selections survive row recreation and are
        // visible to getSelectionTypes.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                buttonView.setTextColor(context.getResources().getColor(R.color.disabled_state));
                type.selected = true;
            } else {
                buttonView.setTextColor(context.getResources().getColor(R.color.app_title));
                type.selected = false;
            }
        });
        return row;
    }

    /**
     * Returns a new list in adapter order with only the Types whose selected flag is set; empty
     * when nothing is ticked or items is null.
     */
    public ArrayList<Type> getSelectionTypes() {
        ArrayList<Type> selectedTypes = new ArrayList<>();
        if(items!=null) {
            for (Type type : items) {
                if (type.selected)
                    selectedTypes.add(type);
            }
        }
        return selectedTypes;
    }
}
