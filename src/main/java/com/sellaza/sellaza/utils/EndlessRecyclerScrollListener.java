/*
 * Paginates a RecyclerView. On every scroll it compares the item count with the last known total,
 * then requests the next page when the first visible position comes within a threshold of the end.
 * Requests stay blocked until the item count grows.
 */
package com.sellaza.sellaza.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Defaults to 10 items and page 1 when the single-argument constructor is used.
     */
    private int visibleThreshold = 10;
    private int currentPage = 1;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    private RecyclerView.LayoutManager layoutManager;
    private int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * startPage is the page already loaded. The first onLoadMore call receives startPage + 1.
     */
    public EndlessRecyclerScrollListener(int visibleThreshold, RecyclerView.LayoutManager layoutManager, int startPage) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
        this.currentPage = startPage;
    }

    public EndlessRecyclerScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Counts only the child views currently attached, which are the visible items.
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        // A load counts as finished only when the total grows. If a page adds nothing, loading
        // stays true and no further pages are requested.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: with 50 items, 8 visible, the first visible at 35 and a threshold of 10, 42 <=
        // 45 holds, so the next page loads.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage++;
            onLoadMore(currentPage);
            // Set after onLoadMore so repeated scroll events do not request the same page again.
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
