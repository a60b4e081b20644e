/*
 * Supplies the three swipeable info pages of the temperature purchase screen to a ViewPager. Each
 * page inflates the same image-and-text layout and fills it by position. The inflated layout is
 * added to the container and also returned as the page key, which the pager later compares and
 * removes.
 */
package com.sellaza.sellaza.ui.features.billing.temperature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.ImageUtils;

public class TemperatureInfoAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        // The count is fixed, so positions 0 to 2 map onto the three branches in instantiateItem.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.feature_temperature_purchase_info, null);

        ImageView image = layout.findViewById(R.id.temperature_purchase_info_image);
        TextView text = layout.findViewById(R.id.temperature_purchase_info_text);
        if (position == 0) {
            ImageUtils.setImageDrawableNative(image, R.drawable.temperature_page_one);
            text.setText(R.string.ui_features_billing_temperature_info_text_one);
        } else if (position == 1) {
            ImageUtils.setImageDrawableNative(image, R.drawable.temperature_page_two);
            text.setText(R.string.ui_features_billing_temperature_info_text_two);
        } else {
            ImageUtils.setImageDrawableNative(image, R.drawable.temperature_page_three);
            text.setText(R.string.ui_features_billing_temperature_info_text_three);
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout)object);
    }
}
