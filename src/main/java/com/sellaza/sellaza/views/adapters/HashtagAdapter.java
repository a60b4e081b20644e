/*
 * Shows hashtags as checkable rows. Each check change is written into the item's selected flag
 * before the item goes to the selection callback. The caller's list is kept and mutated, so the
 * caller sees the flags change. unselectHastagPosition clears one flag and redraws.
 */
package com.sellaza.sellaza.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.views.SellazaHashtag;

import java.util.ArrayList;

import rx.functions.Action1;

public class HashtagAdapter extends BaseAdapter {
  private ArrayList<Hashtag> items;
  private Context context;

  private Action1<Hashtag> actionHashtagBaseSelected;

  public HashtagAdapter(Context context, ArrayList<Hashtag> items, Action1<Hashtag> actionHashtagBaseSelected) {
    this.context = context;
    this.items = items;
    this.actionHashtagBaseSelected = actionHashtagBaseSelected;
  }

  @Override
  public int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public Hashtag getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int pos, View convert, ViewGroup parent) {
    // convert is ignored and a new row is inflated on every call, so each row gets a fresh holder
    // and listener.
    convert = LayoutInflater.from(context).inflate(R.layout.component_hashtag_impl, parent, false);
    ViewHolder viewHolder = new ViewHolder(convert);
    convert.setTag(viewHolder);

    Hashtag item = items.get(pos);

    viewHolder.elm.setContentString(item.description);
    // The checked state is set before this adapter attaches its listener to the new view, so
    // restoring it does not fire the callback.
    viewHolder.elm.setChecked(item.selected);

    // The lambda captures this position's item and holder. It shows the tint only while checked
    // and calls the callback on both check and uncheck.
    viewHolder.elm.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
      item.selected = isChecked;
      if (isChecked) {
        viewHolder.elm.setTintVisible(true);
      } else {
        viewHolder.elm.setTintVisible(false);
      }
      actionHashtagBaseSelected.call(item);
    });

    return convert;
  }

  public void unselectHastagPosition(int position){
    // position must be in range. The redraw rebuilds the rows so the checkbox matches the cleared
    // flag.
    items.get(position).selected = false;
    notifyDataSetChanged();
  }

  protected static class ViewHolder {
    @BindView(R.id.sellaza_hashtag_impl) SellazaHashtag elm;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
