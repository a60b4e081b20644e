/*
 * Supplies privacy option labels from a fixed string array to a spinner. It uses one layout for
 * the selected view and another for the drop-down list. Both kinds of view reuse a recycled row
 * through a ViewHolder kept in the row's tag, and both show the label in bold.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;

public class MomentPrivacyAdapter implements SpinnerAdapter {

  private Context context;
  private String[] items;

  /**
   * items may be null. getCount and isEmpty treat null as empty, while getItem and the two view
   * methods index the array directly.
   */
  public MomentPrivacyAdapter(Context context, String[] items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A recycled row already carries its holder in its tag, so inflation and binding happen only
    // for new rows.
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.component_moment_privacy_item, parent,
              false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    // Setting bold this way keeps the current typeface family and changes only the style.
    holder.text.setTypeface(holder.text.getTypeface(), Typeface.BOLD);
    holder.text.setText(items[position]);
    return convertView;
  }

  /**
   * Observers are ignored, so the spinner is never told about changes; items is set once, in the
   * constructor.
   */
  @Override
  public void registerDataSetObserver(DataSetObserver observer) {

  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {

  }

  @Override
  public int getCount() {
    return items != null ? items.length : 0;
  }

  @Override
  public String getItem(int position) {
    return items[position];
  }

  @Override
  public long getItemId(int position) {
    // Every item reports id 0 and hasStableIds returns false, so ids cannot tell items apart.
    return 0;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public boolean isEmpty() {
    return items == null || items.length < 1;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.component_moment_privacy_dropitem, parent,
              false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    holder.text.setTypeface(holder.text.getTypeface(), Typeface.BOLD);
    holder.text.setText(items[position]);
    return convertView;
  }

  static class ViewHolder {

    @BindView(R.id.text1) TextView text;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
