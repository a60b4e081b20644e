/*
 * Connects UnifiedFeed's view fields to the views in its layout. The constructor looks up each
 * required view in source by id, checks its type where one is given, and assigns it to the
 * target's field. unbind sets every field to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.ufeed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.StickyRefreshLayout;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class UnifiedFeed_ViewBinding implements Unbinder {
    private UnifiedFeed target;

    public UnifiedFeed_ViewBinding(UnifiedFeed target, View source){
        this.target = target;

        // findRequiredView throws when the id is missing from source. The quoted field text names
        // the field in that error message.
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        target.ufeedStyckyList = Utils.findRequiredViewAsType(source, R.id.moments, "field 'ufeedStyckyList'", StickyListHeadersListView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'emptyViewTitle'", TextView.class);
        target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", StickyRefreshLayout.class);
        target.loaderView = Utils.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FZProgressBar.class);
        target.messageErrorView = Utils.findRequiredViewAsType(source, R.id.message_error_view, "field 'messageErrorView'", TextView.class);
    }


    @Override
    public void unbind() {
        UnifiedFeed target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind call fails at
        // the null check above.
        this.target = null;

        target.parent = null;
        target.ufeedStyckyList = null;
        target.emptyView = null;
        target.emptyViewTitle = null;
        target.emptyViewText = null;
        target.swipeRefreshLayout = null;
        target.loaderView = null;
        target.loader = null;
        target.messageErrorView = null;
    }
}
