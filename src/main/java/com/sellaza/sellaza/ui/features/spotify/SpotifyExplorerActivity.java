/*
 * Screen that lets the user pick a track from a grid and returns it to the activity that started
 * it. The presenter loads popular songs and runs a track search whenever typing in the toolbar
 * field pauses. It calls back into this activity through the view interface to fill the grid, set
 * the search status text and show or hide the loader. A tap on a grid item goes back to the
 * presenter, which answers through sendTrack, and that ends the screen with a result.
 */
package com.sellaza.sellaza.ui.features.spotify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Song;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.utils.RxSearch;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.views.MeigicActivity;

import rx.android.schedulers.AndroidSchedulers;

public class SpotifyExplorerActivity
        extends MeigicActivity<SpotifyExplorerPresenter, SpotifyExplorerView>
        implements SpotifyExplorerView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.toolbar_search_text)
    EditText searchEditText;
    @BindView(R.id.spotify_search_text)
    TextView searchText;
    @BindView(R.id.spotify_albumlist_grid)
    GridView grid;

    @BindView(R.id.loader_view)
    View loaderView;
    @BindView(R.id.loader_text)
    TextView loaderText;
    @BindView(R.id.loader)
    FZProgressBar loader;

    /**
     * Replaced by a new adapter on each showPopulars or showResults call; the grid click listener
     * reads whichever adapter is current, so a tapped position indexes into the list shown last.
     */
    private SpotifyExplorerAdapter adapter;

    @Override
    protected SpotifyExplorerPresenter initPresenter() {
        return new SpotifyExplorerPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.activity_spotify);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        toolbar.setContentInsetsAbsolute(0, 0);

        loaderText.setText(R.string.fragment_spotify_tracklist_loader);

        // Sizes are given in dp and converted to pixels for this screen's density; the colours are
        // read from resources, with the last two passed as an array.
        loader.bar_config(
                (int) Scale.pxFromDp(this, 3),
                (int) Scale.pxFromDp(this, 170),
                (int) Scale.pxFromDp(this, 3),
                ContextCompat.getColor(this, R.color.profile_background),
                new int[] {
                        ContextCompat.getColor(this, R.color.gradient_start),
                        ContextCompat.getColor(this, R.color.gradient_end)});

        // Debounce waits for a 500 ms pause in typing, so a burst of keystrokes yields one search
        // with the final text. The filter then drops texts of fewer than two characters. observeOn
        // moves delivery to the main thread before the presenter is called.
        RxSearch.fromEditText(searchEditText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter(text -> text.length() > 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    if (presenter != null) {
                        presenter.searchMusic(text);
                    }
                });

        // The item at the tapped position is a Song or a SpotifyTrack, depending on which list is
        // showing; getTrack handles both.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (presenter != null) {
                presenter.getTrack(adapter.getItem(position));
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void showPopulars(List<Song> items) {
        // A fresh adapter is built on each call. addAll keeps the given list itself, and
        // notifyDataSetChanged makes the grid redraw with it.
        adapter = new SpotifyExplorerAdapter(this);
        grid.setAdapter(adapter);
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showResults(List<SpotifyTrack> items) {
        // Same steps as showPopulars but with SpotifyTrack items; the adapter's unparameterised
        // use lets both kinds of list share one adapter class.
        adapter = new SpotifyExplorerAdapter(this);
        grid.setAdapter(adapter);
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sendTrack(SpotifyTrack spotifyTrack) {
        // The caller must read the track under the key "spotifyTrack"; RESULT_OK marks a completed
        // pick, and finish closes this screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("spotifyTrack", spotifyTrack);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSearchSuccess(int size, String text) {
        // The string resource takes the result count and the query as format arguments, for
        // example 12 and the typed text.
        searchText.setText(getString(R.string.fragment_spotify_tracklist_results, size, text));
    }

    @Override
    public void showSearchError(String text) {
        searchText.setText(getString(R.string.fragment_spotify_tracklist_results_empty, text));
    }

    @Override
    public void showSearchEmpty() {
        searchText.setText(getString(R.string.fragment_spotify_search_hint));
    }

    @Override
    public void showLoading() {
        // The binding's unbind sets these fields to null, so the checks keep a late call from
        // failing.
        if (loaderView != null) {
            loaderView.setVisibility(View.VISIBLE);
        }
        if (loader != null) {
            loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
        }
    }

    @Override
    public void hideLoading() {
        if (loader != null) {
            loader.animation_stop();
        }
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the same generic message for any error; the throwable is not read.
     */
    @Override
    public void showError(Throwable e) {
        // -1: short snackbar duration
        new WPSnackbar(this)
                .make(parent, R.string.error_unknown, -1)
                .show();
    }
}
