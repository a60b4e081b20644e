/*
 * In setup, pushes one ProductGroup into the view: the title and subtitle in upper case, the first
 * product's price as the headline, features_extended as lines, and every product as an option.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.productinfo;

import com.sellaza.sellaza.domain.models.ProductGroup;

import org.webpartners.meigic.presenters.MeigicPresenter;

/**
 * Presenter of the ProductInfoDialog. It's in charge of managing the logic.
 */
public class ProductInfoPresenter extends MeigicPresenter<ProductInfoView> {

  private ProductGroup productGroup;

  public ProductInfoPresenter(ProductInfoView view, ProductGroup productGroup) {
    super(view);
    this.productGroup = productGroup;
  }

  @Override public void setup() {
    view.setTitle(productGroup.title.toUpperCase());
    view.setInfo(productGroup.subtitle.toUpperCase());
    // The headline uses only the first product, so products must not be empty or get(0) throws;
    // 9.5 shows as "9,5€".
    view.setPrice(String.valueOf(productGroup.products.get(0).price).replace(".", ",") + "\u20ac");
    view.setProductLines(productGroup.features_extended);
    view.setProductPrices(productGroup.products);
  }

  @Override public void destroy() {

  }
}
