/*
 * Supplies the two info pages of the visibility purchase screen to a ViewPager, inflating one
 * image-and-text layout per page and filling it by position. The returned layout doubles as the
 * page key, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.sellaza.sellaza.ui.features.billing.visibility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.ImageUtils;

public class VisibilityInfoAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The parent is null because the page is added to the container by hand below.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.feature_visibility_purchase_info, null);

        ImageView image = layout.findViewById(R.id.visibility_purchase_info_image);
        TextView text = layout.findViewById(R.id.visibility_purchase_info_text);
        if (position == 0) {
            ImageUtils.setImageDrawableNative(image, R.drawable.visibility_page_one);
            text.setText(R.string.ui_features_billing_visibility_info_text_one);
        } else {
            ImageUtils.setImageDrawableNative(image, R.drawable.visibility_page_two);
            text.setText(R.string.ui_features_billing_visibility_info_text_two);
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout)object);
    }
}
