/*
 * Screen for toggling five notification filter flags, which returns the edited filter to its
 * caller. The filter arrives in the launching intent and goes to FilterPresenter. The presenter's
 * list of five booleans is shown through FilterAdapter, next to five labels. Taps flip values in
 * that shared list, and done() copies them back into the filter before returning it.
 */
package com.sellaza.sellaza.ui.features.recommendations.filter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.NotificationFilter;
import com.sellaza.sellaza.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.webpartners.meigic.views.MeigicActivity;

public class Filter extends MeigicActivity<FilterPresenter, FilterView> implements FilterView {
	@BindView(R.id.filters_title)
	TextView title;
	@BindView(R.id.filters_preferences)
	ListView list;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	private FilterAdapter adapter;
	/**
	 * Row labels, paired by index with the presenter's five check values and filled in initView.
	 */
	private List<String> strings = new ArrayList<>();

	@Override
	protected FilterPresenter initPresenter() {
		// The launching intent must carry extras, but the filter inside them may be missing; the
		// presenter then uses a default filter.
		return new FilterPresenter(this, getIntent().getExtras().getParcelable("notification_filter_parcelable"));
	}

	@Override
	protected void initView() {
		StatusBarUtils.tintStatusBar(getWindow(), this);
		setContentView(R.layout.activity_filter);
		ButterKnife.bind(this);
		toolbar.setContentInsetsAbsolute(0, 0);
		strings.add(getString(R.string.fragment_recommendations_filter_type1));
		strings.add(getString(R.string.fragment_recommendations_filter_type2));
		strings.add(getString(R.string.fragment_recommendations_filter_type3));
		strings.add(getString(R.string.fragment_recommendations_filter_type4));
		strings.add(getString(R.string.fragment_recommendations_filter_type5));
	}

	@OnClick(R.id.toolbar_done)
	public void done() {
		Intent returnIntent = new Intent();
		Bundle bundle = new Bundle();
		// Uses the same extras key as the input, so the caller reads the edited filter back under
		// the key it sent.
		bundle.putParcelable("notification_filter_parcelable", this.getFilter());
		returnIntent.putExtras(bundle);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@OnClick(R.id.toolbar_back)
	public void back() {
		// Cancelling returns an empty intent, so the caller receives no filter.
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}

	@Override
	public void setupAdapter() {
		// The adapter gets the presenter's own list, so each tap changes the presenter's values
		// directly.
		adapter = new FilterAdapter(this, presenter.getValues(), strings);
		list.setAdapter(adapter);
		list.setOnItemClickListener((adapterView, view, i, l) -> adapter.checkPosition(i));
	}

	@Override
	public NotificationFilter getFilter() {
		// Before the adapter exists, the presenter's filter is returned unchanged.
		if (adapter != null) {
			presenter.setFilterValue(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2), adapter.getItem(3), adapter.getItem(4));
		}
		return presenter.getFilterValue();
	}
}
