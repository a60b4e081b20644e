/*
 * A view group that inflates the loader card layout, binds its progress bar and creates the
 * presenter that calls changeLoaderColor. Each call moves the bar one step along a fixed color
 * gradient and turns around at either end, so the color sweeps back and forth.
 */
package com.sellaza.sellaza.ui.features.profile.loadercard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.MaterialProgressBar;

import org.webpartners.meigic.views.MeigicViewGroup;

public class LoaderCard extends MeigicViewGroup<LoaderCardPresenter, LoaderCardView> implements LoaderCardView {
  @BindView(R.id.feature_profile_loadercard_progressbar) MaterialProgressBar featureProfileLoadercardProgressbar;

  /**
   * Fifteen colors in gradient order, indices 0 to 14; changeLoaderColor never steps outside that
   * range.
   */
  private int[] colors = new int[] {
      Color.parseColor("#E6A200"), Color.parseColor("#E7960B"), Color.parseColor("#E98A17"),
      Color.parseColor("#EB7F22"), Color.parseColor("#ED732E"), Color.parseColor("#EE6839"),
      Color.parseColor("#F05C45"), Color.parseColor("#F25151"), Color.parseColor("#F4455C"),
      Color.parseColor("#F63968"), Color.parseColor("#F72E73"), Color.parseColor("#F9227F"),
      Color.parseColor("#FB178A"), Color.parseColor("#FD0B96"), Color.parseColor("#FF00A2")};

  /**
   * Index of the last color applied. It starts at 0, which is not applied at first, so the first
   * call sets index 1.
   */
  private int currentColor = 0;
  private boolean sum = true;

  public LoaderCard(Context context) {
    super(context);
  }

  public LoaderCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoaderCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected LoaderCardPresenter initPresenter() {
    return new LoaderCardPresenter(this);
  }

  @Override protected void initView() {
    ButterKnife.bind(inflate(getContext(), R.layout.feature_profile_loadercard, this));
  }

  @Override public void changeLoaderColor() {
    // Walk back and forth through the gradient colors
    if (currentColor == colors.length - 1) sum = false;
    if (currentColor == 0) sum = true;

    // Example: going up from 13 gives 14. The next call sees 14, sets sum false and picks 13.
    // Going down from 1 gives 0, and the call after that turns back up to 1.
    currentColor = sum ? currentColor + 1 : currentColor - 1;
    featureProfileLoadercardProgressbar.setColor(colors[currentColor]);
  }
}
