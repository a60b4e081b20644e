/*
 * Shows a card that loads the user's coupon and lets the user share a link carrying the coupon
 * code through the system share chooser. onCreateView binds the views and creates the presenter,
 * and onViewCreated asks it to load coupon info. The presenter then drives this fragment through
 * the RewardPresentCardView callbacks for loading, button state, text and errors. A share click
 * reads the code the presenter stored, so after a failed load the button is enabled again with the
 * code still empty, and a click shows the error snackbar instead of sharing.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.rewards.presentshakn;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.RewardCard;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

public class RewardPresentCard extends Fragment implements RewardPresentCardView {

  /**
   * These fields are set by RewardPresentCard_ViewBinding when ButterKnife.bind runs in
   * onCreateView, and set to null again by its unbind.
   */
  @BindView(R.id.feature_present_sellaza_button) Button featurePresentSellazaButton;
  @BindView(R.id.feature_present_sellaza_bullet_for_you) TextView featurePresentSellazaTitle;
  @BindView(R.id.feature_present_sellaza_content_dialog) LinearLayout featurePresentSellazaContentDialog;
  @BindView(R.id.progress_bar) ProgressBar progressBar;

  private RewardPresentCardPresenter presenter;

  public static RewardPresentCard newInstance(RewardCard reward) {
    RewardPresentCard fragment =
        new RewardPresentCard();
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated with attachToRoot false because the fragment attaches the returned view
    // itself.
    View view = inflater.inflate(R.layout.component_reward_present_sellaza_card, container, false);
    // Binding must come before the presenter and the tint below, since progressBar stays null
    // until it is bound.
    ButterKnife.bind(this, view);
    presenter = new RewardPresentCardPresenter(this);
    // The accent colour is applied to the spinner drawable with MULTIPLY, which tints its pixels
    // rather than replacing them.
    progressBar.getIndeterminateDrawable()
            .setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The load starts here, not in onCreateView, so the views exist when the presenter calls
    // showLoading and disableButtonShare at once.
    presenter.getCouponInfo();
  }

  @OnClick(R.id.feature_present_sellaza_button) public void featurePresentSellazaClicked() {
    // The click event is reported on every tap, even when the share is aborted below.
    MarketingServices.get().sendPresentSellazaEventClickShare(getContext());
    String shknCode = presenter.getCodeUser();
    // The presenter's code starts as "" and stays so unless the profile load succeeds; the null
    // check also covers a coupon with no code.
    if (shknCode == null || shknCode.isEmpty()) {
      showErrorGetCode();
      return;
    }

    // A plain-text ACTION_SEND carries the link with the code appended as its token parameter, and
    // createChooser shows the app picker each time.
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT,
        "http://gift.example/regalo/?token=" + shknCode);
    sendIntent.setType("text/plain");
    startActivity(Intent.createChooser(sendIntent, getString(R.string.feature_present_sellaza_share_title)));
  }

  @Override public void disableButtonShare() {
    featurePresentSellazaButton.setEnabled(false);
  }

  @Override public void enableButtonShare() {
    featurePresentSellazaButton.setEnabled(true);
  }

  @Override public void showErrorGetCode() {
    // The snackbar is anchored on the content layout; the presenter's failure path and the
    // missing-code branch of the click both call this.
    new WPSnackbar(getContext()).overlaysStatusbar().make(featurePresentSellazaContentDialog, R.string.feature_present_sellaza_error_get_code,
        -1).show();
  }

  @Override public void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    progressBar.setVisibility(View.GONE);
  }

  @Override public void setPromotionalText() {
    // The promotional text is parsed as HTML, so markup in the coupon descriptions is rendered
    // rather than shown literally.
    featurePresentSellazaTitle.setText(Html.fromHtml(presenter.getPromotionalText()));
  }
}
