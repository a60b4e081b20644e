/*
 * Connects SpotifyExplorerActivity's annotated fields and its back handler to views in the
 * laid-out screen, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one does the work and fails if a required view is
 * missing or of the wrong type. unbind may run only once per binding.
 */
package com.sellaza.sellaza.ui.features.spotify;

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

public class SpotifyExplorerActivity_ViewBinding implements Unbinder {
    private SpotifyExplorerActivity target;

    /**
     * Kept so that unbind can detach the back button's click listener.
     */
    private View view2131297325;

    public SpotifyExplorerActivity_ViewBinding(SpotifyExplorerActivity target) {
        // The decor view is the window's root, so it contains every view set by setContentView;
        // this constructor must therefore run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public SpotifyExplorerActivity_ViewBinding(final SpotifyExplorerActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_text, "field 'searchEditText'", EditText.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.spotify_search_text, "field 'searchText'", TextView.class);
        target.grid = Utils.findRequiredViewAsType(source, R.id.spotify_albumlist_grid, "field 'grid'", GridView.class);
        target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
        target.loaderText = Utils.findRequiredViewAsType(source, R.id.loader_text, "field 'loaderText'", TextView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view2131297325 = view;
        // ButterKnife's debouncing listener lets a rapid double tap call back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SpotifyExplorerActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast. Nulling the fields then drops
        // the activity's references to the views.
        this.target = null;

        target.toolbar = null;
        target.parent = null;
        target.searchEditText = null;
        target.searchText = null;
        target.grid = null;
        target.loaderView = null;
        target.loaderText = null;
        target.loader = null;

        view2131297325.setOnClickListener(null);
        view2131297325 = null;
    }
}
