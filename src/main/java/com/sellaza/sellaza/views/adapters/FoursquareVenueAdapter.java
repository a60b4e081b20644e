/*
 * Feeds a list with venue rows showing the name, the address and the first category's icon. Rows
 * are inflated once and reused through a holder kept in each view's tag. addAll keeps the caller's
 * list itself rather than copying it, and clear then empties that same list. Neither method calls
 * notifyDataSetChanged, so the owner must do that.
 */
package com.sellaza.sellaza.views.adapters;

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
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FoursquareVenueAdapter extends BaseAdapter {
  private List<FoursquareVenue> items = new ArrayList<FoursquareVenue>();
  private Context context;

  public FoursquareVenueAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getCount() {
    // items becomes null only if addAll is given null, and the list then shows no rows.
    return items != null ? items.size() : 0;
  }

  @Override
  public FoursquareVenue getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }


  @Override
  public View getView(int pos, View convert, ViewGroup parent) {
    ViewHolder viewHolder = null;
    if (convert != null) {
      // A recycled row already holds its holder in the tag, so no view lookups are repeated.
      viewHolder = (ViewHolder) convert.getTag();
    }else {
      convert = LayoutInflater.from(context).inflate(R.layout.component_venuelist_item, parent, false);
      viewHolder = new ViewHolder(convert);
      convert.setTag(viewHolder);
    }

    FoursquareVenue item = items.get(pos);

    viewHolder.name.setText(item.name);

    // The second text shows the street address; item.location must not be null.
    viewHolder.count.setText(item.location.address);

    if(item.categories!= null && item.categories.size() > 0){
      // The icon URL is prefix + "64" + suffix, so a prefix of p_ and a suffix of .png give
      // p_64.png.
      String urlSize = "64";
      String url = item.categories.get(0).icon.prefix + urlSize + item.categories.get(0).icon.suffix;
      ImageUtils.setImageUrlFast(viewHolder.image, url);
    } else {
      // A null image clears the row and cancels a load still running for it.
      ImageUtils.setImageUrlFast(viewHolder.image, null);
    }

    return convert;
  }

  public void addAll(List<FoursquareVenue> items) {
    // The reference is stored as given, so later changes the caller makes to this list show here
    // too.
    this.items = items;
  }

  public void clear() {
    // This mutates the list last passed to addAll, which belongs to the caller.
    items.clear();
  }

  static class ViewHolder {
    @BindView(R.id.venuelist_name) TextView name;
    @BindView(R.id.venuelist_count) TextView count;
    @BindView(R.id.venuelist_image) ImageView image;
    @BindView(R.id.venuelist_image_background) ImageView background;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
