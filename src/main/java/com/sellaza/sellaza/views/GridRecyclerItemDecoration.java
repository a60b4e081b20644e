/*
 * Gives every RecyclerView item the same pixel gap on all four sides, taken either from a raw
 * value or from a dimension resource.
 */
package com.sellaza.sellaza.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;

    public GridRecyclerItemDecoration(int mItemOffset) {
        this.mItemOffset = mItemOffset;
    }

    public GridRecyclerItemDecoration(Context context, int resId) {
        this(context.getResources().getDimensionPixelSize(resId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbours each add their own offset, so two items end up twice mItemOffset apart: 8px
        // gives 16px between them but 8px at the edges.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
