/*
 * Holds the notification filter being edited and mirrors its five flags as a list of booleans for
 * the view. setup loads the filter into that list and asks the view to build its adapter. The
 * five-argument setFilterValue later writes the edited flags back into the same filter object,
 * which getFilterValue returns.
 */
package com.sellaza.sellaza.ui.features.recommendations.filter;

import com.sellaza.sellaza.domain.models.NotificationFilter;

import java.util.ArrayList;
import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class FilterPresenter extends MeigicPresenter<FilterView> {
	/**
	 * Replaced by the constructor's argument; setFilterValue swaps in a new instance if that
	 * argument is null.
	 */
	private NotificationFilter notificationFilter = new NotificationFilter();
	private List<Boolean> checks = new ArrayList<>();

	public FilterPresenter(FilterView view, NotificationFilter notificationFilter) {
		super(view);
		this.view = view;
		this.notificationFilter = notificationFilter;
	}

	@Override
	public void setup() {
		setFilterValue(this.notificationFilter);
	}

	@Override
	public void destroy() {

	}

	private void setValues() {
		// This order (notices, visits, petitions, likesYou, matches) fixes the positions the view
		// reads back by index.
		this.checks.add(this.notificationFilter.notices);
		this.checks.add(this.notificationFilter.visits);
		this.checks.add(this.notificationFilter.petitions);
		this.checks.add(this.notificationFilter.likesYou);
		this.checks.add(this.notificationFilter.matches);
		view.setupAdapter();
	}

	public List<Boolean> getValues() {
		return this.checks;
	}

	public void setFilterValue(NotificationFilter notificationFilter) {
		if (notificationFilter != null) {
			this.notificationFilter = notificationFilter;
		} else this.notificationFilter = new NotificationFilter();
		setValues();
	}

	public void setFilterValue(Boolean notices, Boolean visits, Boolean petitions, Boolean likes, Boolean matches) {
		notificationFilter.notices = notices;
		notificationFilter.visits = visits;
		notificationFilter.petitions = petitions;
		notificationFilter.likesYou = likes;
		notificationFilter.matches = matches;
	}

	public NotificationFilter getFilterValue() {
		return this.notificationFilter;
	}
}
