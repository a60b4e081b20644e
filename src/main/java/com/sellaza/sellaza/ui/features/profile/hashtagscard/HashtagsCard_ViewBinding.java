/*
 * Binds HashtagsCard's four views from the inflated layout, attaches the edit click, and clears
 * them again in unbind.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HashtagsCard_ViewBinding implements Unbinder {
  private HashtagsCard target;

  private View editView;

  public HashtagsCard_ViewBinding(HashtagsCard target) {
    // The one-argument form uses the card itself as the root to search for views.
    this(target, target);
  }

  public HashtagsCard_ViewBinding(final HashtagsCard target, View source) {
    this.target = target;

    View view;
    target.featureProfileHashtagscardHeader = Utils.findRequiredView(source, R.id.feature_profile_hashtagscard_header, "field 'featureProfileHashtagscardHeader'");
    target.featureProfileHashtagscardCloud = Utils.findRequiredViewAsType(source, R.id.feature_profile_hashtagscard_cloud, "field 'featureProfileHashtagscardCloud'", LinearLayout.class);
    // The edit view is both a bound field and the click source, so it is stored twice.
    view = Utils.findRequiredView(source, R.id.feature_profile_hashtagscard_edit, "field 'featureProfileHashtagscardEdit' and method 'clickOnEdit'");
    target.featureProfileHashtagscardEdit = view;
    editView = view;
    // Debounced, so a quick double tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnEdit();
      }
    });
    target.featureProfileHashtagscardMenu = Utils.findRequiredView(source, R.id.feature_hashtagscard_menu, "field 'featureProfileHashtagscardMenu'");
  }

  @Override
  public void unbind() {
    HashtagsCard target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureProfileHashtagscardHeader = null;
    target.featureProfileHashtagscardCloud = null;
    target.featureProfileHashtagscardEdit = null;
    target.featureProfileHashtagscardMenu = null;

    // Removing the listener drops its reference to the card.
    editView.setOnClickListener(null);
    editView = null;
  }
}
