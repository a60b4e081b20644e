/*
 * Lets the user pick a venue near their location and return it to the calling screen as an
 * activity result. Text typed in the toolbar search field is debounced and passed to the
 * presenter. The presenter clears the list, shows the progress bar, and later calls back with
 * venues or an error. The activity renders those through the adapter, the progress bar and a
 * snackbar. Tapping a row puts the chosen venue under the "foursquareVenue" extra, sets RESULT_OK
 * and finishes.
 */
package com.sellaza.sellaza.ui.features.foursquare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.utils.RxSearch;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.adapters.FoursquareVenueAdapter;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.views.MeigicActivity;

import rx.android.schedulers.AndroidSchedulers;

public class FoursquareExplorerActivity extends MeigicActivity<FoursquareExplorerPresenter, FoursquareExplorerView>
        implements FoursquareExplorerView {


    @BindView(R.id.foursquare_venuelist)
    ListView list;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.foursquare_search_text)
    TextView searchText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_search_text)
    EditText searchEditText;

    private FoursquareVenueAdapter adapter;
    private RainbowProgressBar progressBar;

    @Override
    protected FoursquareExplorerPresenter initPresenter() {
        return new FoursquareExplorerPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.activity_foursquare);
        ButterKnife.bind(this);
        progressBar = RainbowProgressBar.build(this);
        toolbar.setContentInsetsAbsolute(0, 0);

        // Only the last text typed before a 500 ms pause reaches the presenter. Delivery moves to
        // the main thread because the presenter's callbacks change the list adapter and progress
        // bar. A text change that arrives while presenter is null is dropped.
        RxSearch.fromEditText(searchEditText).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            if (presenter != null)
                presenter.searchVenues(s);
        });

        list.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent();
            // Return the caller's own extras along with the venue when a type_parcelable was passed in
            if(getIntent().getExtras()!= null && getIntent().getExtras().getParcelable("type_parcelable")!= null) {
                // The incoming extras bundle is reused with the venue added to it, so the caller
                // gets back every key it sent, including type_parcelable.
                Bundle bundle = getIntent().getExtras();
                bundle.putParcelable("foursquareVenue", adapter.getItem(i));
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Without a type_parcelable extra, the result carries only the venue.
                Bundle bundle = new Bundle();
                bundle.putParcelable("foursquareVenue", adapter.getItem(i));
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // The adapter is created after the click listener is registered. That is fine because the
        // listener reads it only when a row is tapped, and by then the field is set.
        adapter = new FoursquareVenueAdapter(this);
        list.setAdapter(adapter);
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        FoursquareExplorerActivity.this.onBackPressed();
    }

    @Override
    public void showResults(List<FoursquareVenue> venues) {
        // Venues are appended rather than replacing the list. The presenter calls clearResults at
        // the start of each search, so only the latest results remain.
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

    @Override
    public void showError(Throwable e) {
        // The exception itself is not displayed; any failure shows the same generic error string
        // over the parent view.
        new WPSnackbar(this).make(parent, R.string.error_unknown, -1).show();
    }
}
