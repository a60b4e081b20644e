/*
 * Pager adapter that makes one Box view per StatusBoxModel and gives every page the same
 * fractional width, set from outside through setPageWidth.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sellaza.sellaza.domain.models.dynamicdash.StatusBoxModel;
import com.sellaza.sellaza.ui.features.dynamicdash.components.status.box.Box;

import java.util.ArrayList;
import java.util.List;

class StatusAdapter extends PagerAdapter {

  private List<StatusBoxModel> listBoxes;
  private float pageWidth;

  void addListBoxes(List<StatusBoxModel> listBoxes) {
    // A null list becomes an empty one, so getCount then returns 0; before this is first called,
    // getCount also returns 0.
    this.listBoxes = listBoxes == null ? new ArrayList<>() : listBoxes;
  }

  void setPageWidth(float pageWidth) {
    this.pageWidth = pageWidth;
  }

  @Override public int getCount() {
    return listBoxes != null ? listBoxes.size() : 0;
  }

  @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // The Box itself is returned as the page key, which is why isViewFromObject compares the view
    // and the key by identity.
    Box box = Box.build(container.getContext(), listBoxes.get(position));
    container.addView(box);
    return box;
  }

  @Override public void destroyItem(@NonNull ViewGroup container, int position,
      @NonNull Object object) {
    container.removeView((FrameLayout) object);
  }

  @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override public float getPageWidth(int position) {
    return pageWidth;
  }

  @Override public int getItemPosition(@NonNull Object object) {
    // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged rather
    // than keep old boxes.
    return POSITION_NONE;
  }
}
