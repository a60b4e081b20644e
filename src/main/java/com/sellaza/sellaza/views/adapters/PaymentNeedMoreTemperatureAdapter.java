/*
 * Lists feature strings as bulleted text rows and reuses rows handed back by the list. Each row
 * reads as the bullet string from resources, a space, then the feature. addAll swaps the list
 * reference and does not notify, so the owner must call notifyDataSetChanged.
 */
package com.sellaza.sellaza.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellaza.sellaza.R;

import java.text.MessageFormat;
import java.util.ArrayList;

public class PaymentNeedMoreTemperatureAdapter extends BaseAdapter {
    private ArrayList<String> features;
    private Context context;

    public PaymentNeedMoreTemperatureAdapter(Context context, ArrayList<String> features) {
        this.context = context;
        this.features = features;
    }

    @Override
    public int getCount() {
        // features is read without a null check, so it must not be null.
        return features.size();
    }

    @Override
    public Object getItem(int i) {
        return features.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View rowView = view;
        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_list_temperature_need_more, parent, false);

        }
        // No holder is kept, so the text view is looked up on every call, for recycled and new
        // rows alike.
        TextView featureTextView = (TextView) rowView.findViewById(R.id.item_list_temperature_need_more_feature_text);
        // The pattern "{0} {1}" joins the two strings with one space. A bullet of "-" and a
        // feature of "Boost" give "- Boost".
        featureTextView.setText(MessageFormat.format("{0} {1}", context.getResources().getString(R.string.pay_need_more_temperature_bullet), features.get(pos)));

        return rowView;
    }

    public void addAll(ArrayList<String> features){
        // The new list is not copied, and no redraw is requested.
        this.features = features;
    }
}
