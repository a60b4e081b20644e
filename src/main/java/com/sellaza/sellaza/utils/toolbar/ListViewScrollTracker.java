package com.sellaza.sellaza.utils.toolbar;

import android.util.SparseArray;
import android.widget.AbsListView;

/**
 * Derives the scroll distance between two onScroll calls from the top positions of the visible
 * children.
 */
public class ListViewScrollTracker {

    private SparseArray<Integer> mPositions;
    private AbsListView mListView;

    public ListViewScrollTracker(AbsListView listView) {
        mListView = listView;
    }

    /**
     * Child i must be item firstVisibleItem + i. Returns the top change of the first item visible
     * in both calls, e.g. item 5 moving from top 40 to 10 gives -30. Returns 0 on the first call
     * or when no item is shared.
     */
    public int calculateIncrementalOffset(int firstVisibleItem, int visibleItemCount) {
        int dy = 0;

        SparseArray<Integer> previous = mPositions;

        // generate new positions.
        mPositions = new SparseArray<Integer>();
        for (int i = 0; i < visibleItemCount; i++) {
            int pos = firstVisibleItem + i;
            // visibleItemCount must not exceed the list's child count, or getChildAt returns null.
            int top = mListView.getChildAt(i).getTop();
            mPositions.put(pos, top);
        }

        if (previous != null) {
            // iterate the old  and try to find a child position that is
            // present also in the new set and calculate the offset that was
            // applied to that child.
            for (int i = 0; i < previous.size(); i++) {
                int oldpos = previous.keyAt(i);
                int oldtop = previous.get(oldpos);

                Integer current = mPositions.get(oldpos);

                if (current != null) {
                    int newtop = current;
                    dy = newtop - oldtop;
                    break;
                }
            }
        }
        return dy;
    }

    // you need to call this method, when the listview returns to it's
    // initial offset. Otherwise all future calculations will be wrong.
    public void clear() {
        this.mPositions = null;
    }
}
