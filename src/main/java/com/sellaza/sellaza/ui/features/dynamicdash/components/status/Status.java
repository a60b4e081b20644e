/*
 * Hosts the dashboard's horizontal strip of status boxes. The owner hands a User and a ConfigModel
 * to the presenter through setInfoBoxes and setConfig. The presenter turns them into
 * StatusBoxModel items and calls back setupPager, which shows them in a ViewPager through
 * StatusAdapter. Both setters only store values, so they must run before the presenter's setup,
 * which reads the config. The presenter's destroy calls back cleanOnPageChangeListener to drop the
 * pager listeners.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.StatusBoxModel;

import java.util.List;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Status extends MeigicViewGroup<StatusPresenter, StatusView> implements StatusView {

  /**
   * Set by ButterKnife when initView binds the layout, and nulled again by unbind.
   */
  @BindView(R.id.feature_dynamic_dash_status_pager) ViewPager statusBoxPager;

  public Status(Context context) {
    super(context);
  }

  public Status(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Status(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static Status build(Context context) {
    return new Status(context);
  }

  @Override protected StatusPresenter initPresenter() {
    return new StatusPresenter(this);
  }

  @Override protected void initView() {
    // Passing this as root attaches the layout to this view group and returns this, so binding the
    // result finds the pager inside it.
    View rootView = inflate(getContext(), R.layout.feature_dynamicdash_status, this);
    ButterKnife.bind(rootView);
  }

  @Override public void setupPager(List<StatusBoxModel> listBoxes) {
    StatusAdapter adapter = new StatusAdapter();
    adapter.addListBoxes(listBoxes);
    // Each page takes 0.3 of the pager width, so about three boxes fit on screen at once.
    adapter.setPageWidth(0.3f);
    // With clip-to-padding off, neighbouring pages stay visible inside the pager's padding instead
    // of being cut at it.
    statusBoxPager.setClipToPadding(false);
    statusBoxPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.autosize_10));
    statusBoxPager.setAdapter(adapter);
    // Each page selection sends a scroll event. Listeners stay until cleanOnPageChangeListener
    // clears them, so each call to setupPager adds one more.
    statusBoxPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        MarketingServices.get().sendDynamicDashEventScrollOptions(getContext());
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public void setInfoBoxes(User infoBoxes) {
    presenter.setInfoBoxes(infoBoxes);
  }

  public void setConfig(ConfigModel config) {
    presenter.setConfig(config);
  }

  @Override public void cleanOnPageChangeListener(){
    statusBoxPager.clearOnPageChangeListeners();
  }
}
