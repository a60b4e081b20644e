/*
 * Makes a grid measure at the full height of all its rows instead of a scrolled window, by handing
 * GridView a very large height limit.
 */
package com.sellaza.sellaza.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandedGridView extends GridView {

  // constructors

  public ExpandedGridView(Context context) {
    super(context);
  }

  public ExpandedGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Largest possible height so every row gets measured
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
    MeasureSpec.AT_MOST);

    // The shift by two keeps the size within the bits MeasureSpec reserves for size, and AT_MOST
    // lets GridView stop at its content height.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }

}
