/*
 * Connects BookList's annotated fields and its back button to views in the layout, and undoes that
 * on unbind. The constructor looks up each view by id, and unbind clears every field and the click
 * listener.
 */
package com.sellaza.sellaza.ui.features.books;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

public class BookList_ViewBinding implements Unbinder {

    private BookList target;

    private View toolbarBackView;

    public BookList_ViewBinding(BookList target) {
        // With no source view given, the lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BookList_ViewBinding(final BookList target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_text, "field 'searchEditText'", EditText.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.books_search_text, "field 'searchText'", TextView.class);
        target.grid = Utils.findRequiredViewAsType(source, R.id.books_albumlist_grid, "field 'grid'", GridView.class);
        target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
        target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        toolbarBackView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive within the same frame,
        // so a double tap calls back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        BookList target = this.target;
        // Clearing target first makes a second unbind fail here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.parent = null;
        target.searchEditText = null;
        target.searchText = null;
        target.grid = null;
        target.loaderView = null;
        target.loaderText = null;
        target.loader = null;

        // Removing the listener drops its reference to the target; the stored view is then cleared
        // as well.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
