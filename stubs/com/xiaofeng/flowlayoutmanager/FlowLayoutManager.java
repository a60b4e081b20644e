// Stand-in for FlowLayoutManager (com.xiaofeng; not served on Maven Central): only the members this app calls.
package com.xiaofeng.flowlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in rows like words in a paragraph, wrapping to a new row when the next item
 * does not fit; every item is laid out (no scrolling), so the list is meant to wrap its content.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private Alignment alignment = Alignment.LEFT;

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The library's FlowLayoutManager scrolls and recycles views that leave the screen, but this
     * stub does neither.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = width(view);
            if (!row.isEmpty() && right > left && left + rowWidth + width > right) {
                layoutRow(row, rowWidth, top, left, right);
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(view);
            rowWidth += width;
            rowHeight = Math.max(rowHeight, height(view));
        }
        layoutRow(row, rowWidth, top, left, right);
    }

    private void layoutRow(List<View> row, int rowWidth, int top, int left, int right) {
        int x = alignment == Alignment.RIGHT && right > left ? right - rowWidth : left;
        for (View view : row) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childLeft = x + params.leftMargin;
            int childTop = top + params.topMargin;
            layoutDecorated(view, childLeft, childTop, childLeft + getDecoratedMeasuredWidth(view),
                    childTop + getDecoratedMeasuredHeight(view));
            x += width(view);
        }
    }

    private int width(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    private int height(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }
}
