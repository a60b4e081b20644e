/*
 * Fragment that lets the user pick a venue from a searchable list and hands it back to the host
 * activity. Text typed in the toolbar field is debounced and passed to VenueListPresenter, which
 * drives the screen through the VenueListView callbacks below. Tapping a row puts the chosen venue
 * into a result Intent under "foursquareVenue", sets RESULT_OK and finishes the activity.
 */
package com.sellaza.sellaza.ui.features.plan.venue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.utils.RxSearch;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.adapters.FoursquareVenueAdapter;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.views.MeigicFragment;

import rx.android.schedulers.AndroidSchedulers;

public class VenueList extends MeigicFragment<VenueListPresenter, VenueListView> implements VenueListView {

    @BindView(R.id.foursquare_search_text)
    TextView searchText;
    @BindView(R.id.foursquare_venuelist)
    ListView list;
    @BindView(R.id.toolbar_search_text)
    EditText searchEditText;

    private FoursquareVenueAdapter adapter;
    private RainbowProgressBar progressBar;
    private boolean located = false;

    @Override
    protected VenueListPresenter initPresenter() {
        return new VenueListPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_foursquare_venuelist, container, false);
        // Binding must happen before list and searchEditText are used below, or they would still
        // be null.
        ButterKnife.bind(this, rootview);

        progressBar = RainbowProgressBar.build(getContext());
        adapter = new FoursquareVenueAdapter(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((adapterView, view, position, l) -> {
            Intent result = new Intent();
            FoursquareVenue foursquareVenue = adapter.getItem(position);

            // A row with no venue ends the click with no result set, so the activity stays open.
            if (foursquareVenue == null) {
                return;
            }

            // When the arguments carry "type_parcelable", the arguments bundle itself is returned,
            // so the caller gets that value back next to the venue; otherwise the bundle passed to
            // initView carries the venue.
            if (getArguments() != null && getArguments().getParcelable("type_parcelable") != null) {
                Bundle bundle = getArguments();
                bundle.putParcelable("foursquareVenue", foursquareVenue);
                result.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
            } else {
                savedInstanceState.putParcelable("foursquareVenue", foursquareVenue);
                result.putExtras(savedInstanceState);
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
            }
        });
        // A query is emitted only after 500 ms without further typing, so typing "cafe" quickly
        // yields one search instead of four; it is delivered on the main thread because the
        // presenter updates views directly.
        RxSearch.fromEditText(searchEditText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    if (presenter != null) {
                        presenter.search(query);
                    }
                });
        return rootview;
    }

    @Override
    public void showError(String message) {
        new WPSnackbar(getContext()).make(getView(), message, -1).show();
    }

    @Override
    public void updateResults(List<FoursquareVenue> venues) {
        // Appends to what is already shown; each search starts with clearResults, so the list ends
        // up holding only the latest results.
        adapter.addAll(venues);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearResults() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.dismiss();
    }
}
