/*
 * Asks for more data when a list nears its end, then stays silent until the list grows, so each
 * load is requested only once.
 */
package com.sellaza.sellaza.views;

import android.widget.AbsListView;

public class EndlessScrollListener implements AbsListView.OnScrollListener{

    // The total item count after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    private ScrollTaskEndIsNear scrollTaskEndIsNear;

    public EndlessScrollListener(ScrollTaskEndIsNear scrollTaskEndIsNear) {
        this.scrollTaskEndIsNear = scrollTaskEndIsNear;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A smaller count means the list was reset, so the baseline restarts from zero and the
        // next growth can end the wait.
        if(totalItemCount < previousTotal) {
            previousTotal = 0;
        }

        if(loading) {
            if(totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // With 100 items and 10 visible, any first visible position above 70 calls doTask once; it
        // then waits for the item count to grow.
        if (!loading && firstVisibleItem > totalItemCount - (visibleItemCount * 3)) {
            scrollTaskEndIsNear.doTask();
            loading = true;
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public interface ScrollTaskEndIsNear{
        void doTask();
    }
}
