/*
 * Fragment for the visibility purchase screen. It inflates its layout, binds the pager, indicator
 * and options link, underlines the link, and attaches a two-page info carousel with a dot
 * indicator. It declares no view callbacks, and its bindings are released when the view is
 * destroyed.
 */
package com.sellaza.sellaza.ui.features.billing.visibility;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.webpartners.meigic.views.MeigicFragment;

public class VisibilityPurchase extends MeigicFragment<VisibilityPurchasePresenter, VisibilityPurchaseView> implements VisibilityPurchaseView {
    private Unbinder unbinder;
    @BindView(R.id.visibility_purchase_pager) ViewPager pager;
    @BindView(R.id.visibility_purchase_indicator) CirclePageIndicator indicator;
    @BindView(R.id.visibility_purchase_other_options) TextView otherOptions;

    @Override
    protected VisibilityPurchasePresenter initPresenter() {
        return new VisibilityPurchasePresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_visibility_purchase, container, false);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        otherOptions.setPaintFlags(otherOptions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The adapter is set before the indicator so the indicator has pages to follow.
        pager.setAdapter(new VisibilityInfoAdapter());
        indicator.setViewPager(pager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unbinding when no Unbinder was stored.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
