/*
 * Pages through profile photos shown in rounded image views. A URL starting with "http" is loaded
 * remotely; anything else gets a sample female or male drawable. Every page's view is its own key
 * object: instantiateItem adds it and destroyItem removes it. All photos share one click listener.
 */
package com.sellaza.sellaza.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.ArrayList;

@Deprecated
public class ProfileTinyPhotoAdapter extends PagerAdapter {

  private ArrayList<String> urls;
  private LayoutInflater layoutInflater;
  private View.OnClickListener clickListener;

  public ProfileTinyPhotoAdapter(Context context, ArrayList<String> urls, View.OnClickListener clickListener) {
    // This empty list is replaced at once by the argument, which may be null. getCount then
    // reports zero pages.
    this.urls = new ArrayList<>();

    layoutInflater = LayoutInflater.from(context);
    this.urls = urls;
    this.clickListener = clickListener;
  }

  @Override
  public int getCount() {
    return urls != null ? urls.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup view, int position) {
    View imageLayout = layoutInflater.inflate(R.layout.component_slide_photo_rounded, view, false);

    RoundedImageView photo = (RoundedImageView) imageLayout.findViewById(R.id.image);
    String url = urls.get(position);
    // The checks run in order: the "http" prefix wins, then any string containing "female" gets
    // the female sample. A null URL or anything else gets the male sample, so "profile_female"
    // shows female and "male" shows male.
    if (url != null && url.startsWith("http")) {
      ImageUtils.setImageUrl(photo, url);
    } else if (url != null && url.contains("female")) {
        ImageUtils.setImageDrawableNative(photo, R.drawable.sample_profile_female);
    } else {
      ImageUtils.setImageDrawableNative(photo, R.drawable.sample_profile_male);
    }
    // The inflated view is added to the container and returned as the page key, which
    // isViewFromObject compares by identity.
    view.addView(imageLayout, 0);
    photo.setOnClickListener(clickListener);
    return imageLayout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The cast holds because instantiateItem returned the view itself.
    container.removeView((View) object);
  }
}
