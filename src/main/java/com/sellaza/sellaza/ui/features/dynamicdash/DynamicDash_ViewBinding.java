/*
 * Finds each view the fragment needs in the inflated layout and assigns it to the fragment's
 * fields, then sets all of them to null again on unbind.
 */
package com.sellaza.sellaza.ui.features.dynamicdash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class DynamicDash_ViewBinding implements Unbinder {
  private DynamicDash target;

  /**
   * Called from the fragment's ButterKnife.bind(this, view), with the freshly inflated layout as
   * source; each required lookup throws an exception naming the field if its id is missing or the
   * view has another type.
   */
  public DynamicDash_ViewBinding(DynamicDash target, View source) {
    this.target = target;

    target.featureDynamicDashContentShare = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_content_share, "field 'featureDynamicDashContentShare'", FrameLayout.class);
    target.featureSwipeRefreshDynamicDashRecycler = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_recycler_swipe_refresh, "field 'featureSwipeRefreshDynamicDashRecycler'", SwipeRefreshLayout.class);
    target.featureDynamicDashLinearLayoutContent = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_linear_layout_content, "field 'featureDynamicDashLinearLayoutContent'", LinearLayout.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
    target.messageErrorView = Utils.findRequiredViewAsType(source, R.id.message_error_view, "field 'messageErrorView'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicDash target = this.target;
    // Unbinding twice fails, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields are null, which is what the null checks in showLoading and
    // hideLoading guard against.
    target.featureDynamicDashContentShare = null;
    target.featureSwipeRefreshDynamicDashRecycler = null;
    target.featureDynamicDashLinearLayoutContent = null;
    target.loaderView = null;
    target.loaderText = null;
    target.loader = null;
    target.messageErrorView = null;
  }
}
