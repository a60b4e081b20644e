/*
 * Dialog fragment that shows a product group's title, subtitle, headline price and feature lines,
 * plus one tappable row per product. Tapping a row passes that product to the constructor's
 * callback and dismisses the dialog. initPresenter reads the "product" ProductGroup from the
 * arguments, initView inflates and binds the layout, and the presenter's setup fills everything
 * through the ProductInfoView methods. show adds the dialog in a transaction that tolerates state
 * loss, and does nothing if the manager is destroyed.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.productinfo;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Product;
import com.sellaza.sellaza.domain.models.ProductGroup;
import com.sellaza.sellaza.utils.Callback;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicDialog;

/**
 * Class that let us show the options to by a product
 */
public class ProductInfoDialog extends MeigicDialog<ProductInfoPresenter, ProductInfoView>
    implements ProductInfoView {

  @BindView(R.id.title) TextView title;
  @BindView(R.id.price_text) TextView priceText;
  @BindView(R.id.price) TextView price;
  @BindView(R.id.info) TextView info;
  @BindView(R.id.features) LinearLayout features;
  @BindView(R.id.options) LinearLayout options;

  /**
   * Receives the Product whose row the user taps in setProductPrices.
   */
  private Callback callback;

  public ProductInfoDialog(Callback callback) {
    this.callback = callback;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The dialog uses its own theme and closes on a touch outside its window.
    Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override protected ProductInfoPresenter initPresenter() {
    Bundle b = getArguments();
    // The arguments must hold a ProductGroup under "product"; if no arguments were set, b is null
    // and this call throws.
    ProductGroup product = b.getParcelable("product");
    return new ProductInfoPresenter(this, product);
  }

  @Override protected View initView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    // The layout is inflated with no parent, so the container passed in is not used.
    View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_payment_product_info, null);
    ButterKnife.bind(this, view);
    return view;
  }

  //region |V I E W|

  @Override public void setProductLines(String[] lines) {
    // Old rows are removed first, so a repeated call replaces the list instead of appending to it.
    features.removeAllViews();

    // Null lines leave the feature list empty.
    if (lines != null) {
      for (String feature : lines) {
        TextView bullet = new TextView(getContext());
        bullet.setTextSize(14);
        bullet.setTextColor(getResources().getColor(R.color.app_title));
        // A feature "Fast" shows as "- Fast", centred with 5px bottom padding.
        bullet.setText("- " + feature);
        bullet.setGravity(Gravity.CENTER_HORIZONTAL);
        bullet.setPadding(0, 0, 0, 5);
        features.addView(bullet);
      }
    }
  }

  @Override public void setProductPrices(ArrayList<Product> products) {
    options.removeAllViews();

    // products must not be null; an empty list leaves no options to choose.
    for (Product product : products) {
      View buttons =
          LayoutInflater.from(getContext()).inflate(R.layout.component_payment_button_item, options, false);

      TextView priceText = buttons.findViewById(R.id.pprice);
      priceText.setTypeface(priceText.getTypeface(), Typeface.BOLD);
      // The decimal point becomes a comma and the euro sign is appended, so a price whose string
      // form is 4.99 shows as "4,99€".
      priceText.setText(String.valueOf(product.price).replace(".", ",") + "\u20ac");

      TextView titleText = buttons.findViewById(R.id.ptext);
      titleText.setTypeface(titleText.getTypeface(), Typeface.NORMAL);
      titleText.setText(String.valueOf(product.title).toUpperCase());
      // Each row's listener captures its own product, and the callback runs before the dialog is
      // dismissed.
      buttons.setOnClickListener(v -> {
        callback.finish(product);
        getDialog().dismiss();
      });
      options.addView(buttons);
    }
  }

  @Override public void setTitle(String title) {
    this.title.setText(title);
  }

  @Override public void setInfo(String info) {
    this.info.setText(info);
  }

  @Override public void setPrice(String price) {
    this.price.setText(price);
  }

  //endregion

  @OnClick(R.id.container) public void onClickBackground() {
    getDialog().dismiss();
  }

  /**
   * Show the dialog on top
   * @param fragmentManager Manager to show on top
   * @param tag Tag to show the dialog
   */
  @Override
  public void show(FragmentManager fragmentManager, String tag) {
    if (!fragmentManager.isDestroyed()) {
      // commitAllowingStateLoss lets the dialog be shown after the host saved its state without an
      // exception, but the add may then be lost if that state is restored.
      fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
  }
}
