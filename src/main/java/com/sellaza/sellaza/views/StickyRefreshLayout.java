/*
 * Decides when a pull-to-refresh gesture may start by reporting whether the list inside can still
 * scroll up. The list comes from setListView, or from a sticky-headers list placed as the first
 * child, which replaces it on each check.
 */
package com.sellaza.sellaza.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class StickyRefreshLayout extends SwipeRefreshLayout {
  private ListView listView;

  public StickyRefreshLayout(Context context) {
    super(context);
  }

  public StickyRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean canChildScrollUp() {
    // The first child is checked again on every call, so a sticky-headers list there overrides
    // whatever setListView stored.
    if (getChildAt(0) instanceof StickyListHeadersListView) {
      listView = ((StickyListHeadersListView)getChildAt(0)).getWrappedList();
    }
    if (listView != null) {
      // The list counts as scrolled when a later row is first, or when row 0 sits partly above the
      // top edge (top of -12 gives true, 0 gives false). With no child row, top is taken as 0.
      if (listView.getFirstVisiblePosition() == 0) {
        View topChild = listView.getChildAt(0);
        int top = (topChild == null ? 0 : topChild.getTop());
        return top < 0;
      } else {
        return true;
      }
    } else {
      // With no list known, the layout reports it cannot scroll, so a pull always refreshes.
      return false;
    }
  }

  public void setListView(ListView listView){
    this.listView = listView;
  }

}
