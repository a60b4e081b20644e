// Stand-in for SwipeMenuListView (com.baoyz; not served on Maven Central): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide sideways to show a menu built by the menu creator. A menu item tap
 * goes to the click listener; the menu closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    int direction = DIRECTION_LEFT;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean swiping;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    void onMenuItemClick(SwipeMenuLayout row, SwipeMenu menu, int index) {
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(row.position, menu, index);
        if (!keepOpen) {
            // The menu closes at once here, while the library animates this close.
            row.close();
            if (openRow == row) openRow = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                touchedRow = rowAt(downX, downY);
                if (openRow != null && openRow != touchedRow) {
                    openRow.close();
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!swiping && touchedRow != null && touchedRow.hasMenu()
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    startOffset = touchedRow.getOffset() - dx;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchedRow.setOffset(startOffset + dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (touchedRow.settle()) openRow = touchedRow;
                    else if (openRow == touchedRow) openRow = null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) return null;
        View row = getChildAt(position - getFirstVisiblePosition());
        return row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
    }

    /** Wraps each row of the app's adapter with its menu. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                row.close();
                if (openRow == row) openRow = null;
                row.setContent(adapter.getView(position, row.getContent(), parent));
            } else {
                SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
                if (menuCreator != null) menuCreator.create(menu);
                row = new SwipeMenuLayout(SwipeMenuListView.this, adapter.getView(position, null, parent), menu);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
