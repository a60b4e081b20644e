package com.sellaza.sellaza.views;

import android.widget.AbsListView;

/**
 * Calls the task once per load. Another call can only happen after totalItemCount grows past the
 * last seen total.
 */
public class ReverseEndlessScrollListener implements AbsListView.OnScrollListener
{
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;

    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    private int visibleThreshold = 8;

    private ScrollTask task;

    public ReverseEndlessScrollListener(ScrollTask task, int visibleThreshold)
    {
        this.task = task;
        this.visibleThreshold = visibleThreshold;
    }

    public ReverseEndlessScrollListener(ScrollTask task)
    {
        this.task = task;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // When the item count has grown, the last load has finished
        if (loading && (totalItemCount > previousTotal))
        {
            // loading starts true, so nothing fires until the first call that reports more than 0
            // items.
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn't currently loading and the first visible item is within the threshold of the top,
        // run the task to fetch more data. A list that fits on screen has not been scrolled up.
        if (!loading && (firstVisibleItem <= visibleThreshold)
                && (firstVisibleItem + visibleItemCount < totalItemCount))
        {
            // If a load adds no items, loading stays true and the task is never called again.
            task.doTask();

            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i)
    {
    }

    public interface ScrollTask
    {
        void doTask();
    }
}
