/*
 * Backs the city ListView with a list of CityModel, showing each city's name in its own inflated
 * row.
 */
package com.sellaza.sellaza.ui.features.citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.CityModel;

import java.util.ArrayList;

/**
 * Adapter for City list.
 */
public class CityPickerAdapter extends BaseAdapter {

  private Context context;
  private ArrayList<CityModel> items = new ArrayList<>();

  public CityPickerAdapter(Context context) {
    this.context = context;
  }

  @Override public int getCount() {
    // Reports zero rows if the list reference is null.
    return items != null ? items.size() : 0;
  }

  @Override public CityModel getItem(int position) {
    return items.get(position);
  }

  @Override public long getItemId(int position) {
    // Every row reports id 0, so item ids cannot tell cities apart.
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    convertView =
        LayoutInflater.from(context).inflate(R.layout.component_city_selector_item, parent, false);
    TextView text = convertView.findViewById(R.id.text1);
    text.setText(items.get(position).name);
    return convertView;
  }

  /**
   * Keeps the given list itself, so a later clear() also empties the caller's list.
   */
  public void addAll(ArrayList<CityModel> items) {
    this.items = items;
  }

  public void clear() {
    items.clear();
  }
}
