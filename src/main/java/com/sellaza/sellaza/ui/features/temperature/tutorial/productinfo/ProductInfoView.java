/*
 * Methods ProductInfoPresenter calls in setup to fill the dialog; ProductInfoDialog implements
 * them by setting text or rebuilding child views.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.productinfo;

import com.sellaza.sellaza.domain.models.Product;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface ProductInfoView extends MeigicView {

  void setProductLines(String[] productLines);

  void setProductPrices(ArrayList<Product> products);

  void setTitle(String text);

  void setInfo(String info);

  void setPrice(String price);

}
