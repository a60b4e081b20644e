/*
 * Shows a searchable grid of books and returns the one the user taps to the calling activity. The
 * presenter loads popular books and, once the search box settles, runs a search. It then drives
 * the screen through the BookListView callbacks below, which update the loader, the heading text
 * and the adapter. A tap puts the chosen BookModel into the result intent and finishes the
 * activity.
 */
package com.sellaza.sellaza.ui.features.books;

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
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.utils.RxSearch;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.views.MeigicActivity;

import rx.android.schedulers.AndroidSchedulers;

public class BookList extends MeigicActivity<BookListPresenter, BookListView> implements BookListView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.parent) View parent;
    @BindView(R.id.toolbar_search_text) EditText searchEditText;
    @BindView(R.id.books_search_text) TextView searchText;
    @BindView(R.id.books_albumlist_grid) GridView grid;
    @BindView(R.id.loader_view) View loaderView;
    @BindView(R.id.loader_text) TextView loaderText;
    @BindView(R.id.loader) FZProgressBar loader;

    /**
     * Created in initView after binding; showResults and the item click both read it, so neither
     * may run before initView.
     */
    private BooksAdapter adapter;

    @Override
    protected BookListPresenter initPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.activity_booklist);
        // Assigns the @BindView fields through BookList_ViewBinding; everything below uses them,
        // so this must follow setContentView.
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Search text is passed on only after typing pauses for 500 ms, and only if it is longer
        // than one character, so typing "ab" quickly sends one search for "ab"; a string of two
        // spaces still passes and reaches the presenter's empty-query branch.
        RxSearch.fromEditText(searchEditText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter(s -> s.length() > 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    // Guards against a null presenter, since text events keep arriving for as long
                    // as this subscription lives.
                    if (presenter != null) {
                        presenter.searchBooks(s);
                    }
                });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the picked book from the "bookModel" extra of the RESULT_OK intent.
            bundle.putParcelable("bookModel", adapter.getItem(position));
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        loaderText.setText(R.string.fragment_books_booklist_loader);
        // Sizes are given in dp and converted to pixels for this screen; the two gradient colours
        // are passed together as an array.
        loader.bar_config((int) Scale.pxFromDp(this, 3f), (int) Scale.pxFromDp(this, 170f),
                (int) Scale.pxFromDp(this, 3f),
                ContextCompat.getColor(this, R.color.profile_background),
                new int[]{ContextCompat.getColor(this, R.color.gradient_start),
                ContextCompat.getColor(this, R.color.gradient_end)});

        adapter = new BooksAdapter(this);
        grid.setAdapter(adapter);
    }

    @OnClick (R.id.toolbar_back) public void back() {
        onBackPressed();
    }

    @Override
    public void showResults(ArrayList<BookModel> response) {
        // Replaces the grid's contents with the response rather than appending to them.
        adapter.addAll(response);
    }

    @Override
    public void showSearchSuccess(int count, String query) {
        searchText.setText(getString(R.string.fragment_spotify_tracklist_results, count, query));
    }

    @Override
    public void showSearchError(String query) {
        searchText.setText(getString(R.string.fragment_spotify_tracklist_results_empty, query));
    }

    @Override
    public void showSearchEmpty() {
        searchText.setText(R.string.fragment_books_booklist_title);
    }

    @Override
    public void showLoading() {
        // The loader fields are null until binding, so these guards let the presenter call this
        // early without a crash.
        if (loaderView != null) loaderView.setVisibility(View.VISIBLE);
        if (loader != null) loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
    }

    @Override
    public void hideLoading() {
        if (loader != null) loader.animation_stop();
        if (loaderView != null) loaderView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        new WPSnackbar(this).overlaysStatusbar().make(parent, R.string.error_unknown, -1).show();
    }

    @Override
    public void showError(String message) {
        new WPSnackbar(this).overlaysStatusbar().make(parent, message, -1).show();
    }

}
