/*
 * Pages through a list of reward cards and builds one fragment per card: a card whose type is 1
 * becomes a RewardPresentCard, and any other card becomes a RewardBigCardView. Each page is
 * reported as having no fixed position, so the pager rebuilds every page whenever the data
 * changes.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sellaza.sellaza.domain.models.RewardCard;
import com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards.RewardBigCardView;
import com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards.presentshakn.RewardPresentCard;

import java.util.ArrayList;

/**
 * Adapter for freeinfo free credit view
 */
public class FreeInfoAdapter extends FragmentStatePagerAdapter{

    /**
     * The constructor replaces this initial list with the caller's list, which may be null;
     * getCount then reports zero pages.
     */
    private ArrayList<RewardCard> rewards = new ArrayList<>();

    public FreeInfoAdapter(FragmentManager fm, ArrayList<RewardCard> rewards) {
        super(fm);
        this.rewards = rewards;
    }

    @Override
    public Fragment getItem(int position) {
        if(rewards.get(position).type==1){
            return RewardPresentCard.newInstance(rewards.get(position));
        }else{
            return RewardBigCardView.newInstance(rewards.get(position));
        }
    }

    @Override
    public int getCount() {
        return rewards!=null ? rewards.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag is overwritten on every call, so it names the page instantiated most recently,
        // such as "vp-2" after page 2.
        container.setTag("vp-"+position);
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page fragment
        // instead of reusing the existing ones.
        return POSITION_NONE;
    }

}
