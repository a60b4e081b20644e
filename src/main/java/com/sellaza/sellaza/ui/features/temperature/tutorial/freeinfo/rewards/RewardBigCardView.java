/*
 * Shows one reward card as a fragment, with a title, a description and a temperature icon chosen
 * from the card's credits. newInstance stores the card both in a field and in the argument bundle.
 * onCreateView inflates the layout and binds the three views, reads the card from the bundle when
 * the field is empty, and fills the views only if a card is found.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.RewardCard;
import com.sellaza.sellaza.utils.ImageUtils;

/**
 * View representation of rewards info, framed
 */
public class RewardBigCardView extends Fragment {

    @BindView(R.id.card_image)
    ImageView image;
    @BindView(R.id.card_title)
    TextView title;
    @BindView(R.id.card_desc)
    TextView desc;

    private RewardCard rc;



    /**
     * The framework recreates the fragment through this constructor, which leaves rc null until
     * onCreateView reads it back from the arguments.
     */
    public RewardBigCardView() {
        // Required empty public constructor
    }


    public static RewardBigCardView newInstance(RewardCard rc) {
        RewardBigCardView f = new RewardBigCardView();
        Bundle args = new Bundle();
        // The card is also put in the arguments, so onCreateView can restore it after recreation.
        f.rc = rc;
        args.putParcelable("rewardCard", rc);
        f.setArguments(args);
        return f;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.component_reward_big_card, container, false);
        ButterKnife.bind(this, rootView);

        if (rc == null && getArguments() != null) {
            rc = getArguments().getParcelable("rewardCard");
        }

        // Without a card, the text views keep what the layout gives them and no icon is set.
        if(rc!=null) {
            title.setText(rc.title);
            desc.setText(rc.subtitle);
        }

        if(rc!=null) {
            // The ranges are tested from top to bottom and their ends overlap, so a boundary value
            // lands in the higher range: -20 gives temp_down_3, -5 gives temp_down_0 and 0 gives
            // temp_up_0. Any value that matches no range goes to the final else and shows
            // temp_up_4. This covers 20 and above, and also -26 and below.
            if (rc.credits > -26f && rc.credits < -20f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_down_4_icon);
            } else if (rc.credits > -21f && rc.credits < -15f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_down_3_icon);
            } else if (rc.credits > -16f && rc.credits < -10f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_down_2_icon);
            } else if (rc.credits > -11f && rc.credits < -5f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_down_1_icon);
            } else if (rc.credits > -6f && rc.credits < 0f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_down_0_icon);
            } else if (rc.credits > -1f && rc.credits < 5f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_up_0_icon);
            } else if (rc.credits > 4f && rc.credits < 10f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_up_1_icon);
            } else if (rc.credits > 9f && rc.credits < 15f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_up_2_icon);
            } else if (rc.credits > 14f && rc.credits < 20f) {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_up_3_icon);
            } else {
                ImageUtils.setImageDrawableNative(image, R.drawable.temp_up_4_icon);
            }
        }

        return rootView;
    }


}
