/*
 * List adapter that draws notification preferences as rows with a label and a checkbox, reusing
 * row views through a holder stored in each view's tag. It keeps the list it is given by
 * reference, so a caller that flips an item's activated flag only needs to call
 * notifyDataSetChanged to redraw the row. A single disabled flag overrides every row: while it is
 * set, each checkbox is drawn unchecked and not enabled, whatever the item's own flag says.
 */
package com.sellaza.sellaza.ui.features.settings.account.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.NotificationPreference;

import java.util.ArrayList;

public class ConfigureNotificationsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NotificationPreference> items = new ArrayList<>();
    private boolean checkboxesDisabled = false;

    // Constructor
    public ConfigureNotificationsAdapter(Context pContext) {
        this.context = pContext;
    }

    @Override
    public int getCount() {
        // items is null only if addAll was given null, and the count then falls back to 0.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public NotificationPreference getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries its holder in the tag, which was set when the row was
            // first inflated below.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.component_configure_notifications_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        NotificationPreference item = getItem(position);

        // Set information to UI
        holder.sectionOption.setText(item.internalValue);

        // Both checked and enabled are set in every branch, because a recycled row keeps the state
        // of the item it showed before.
        if (checkboxesDisabled) {
            holder.sectionCheckbox.setChecked(false);
            holder.sectionCheckbox.setEnabled(false);
        } else {
            holder.sectionCheckbox.setChecked(item.activated);
            holder.sectionCheckbox.setEnabled(true);
        }

        return convertView;
    }

    /************ Methods for modifying the data contents of the Adapter ************/

    public void clear() {
        items.clear();
    }

    public void addAll(ArrayList<NotificationPreference> arrayList) {
        // The list reference is replaced rather than copied, so the adapter and the caller share
        // one list and see each other's changes.
        this.items = arrayList;
    }

    public void disableAll() {
        this.checkboxesDisabled = true;
    }

    public void resetAll() {
        this.checkboxesDisabled = false;
    }

    // Butterknife ViewHolder
    static class ViewHolder {
        @BindView(R.id.section_option)
        TextView sectionOption;
        @BindView(R.id.section_checkbox)
        CheckBox sectionCheckbox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
