// Stand-in for SwipeMenuListView (com.baoyz; not served on Maven Central): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row: the adapter's view over its menu; sliding the view aside uncovers the menu.
 */
class SwipeMenuLayout extends FrameLayout {

    private final SwipeMenuListView list;
    private final SwipeMenu menu;
    private final LinearLayout menuView;
    private View content;
    int position;

    SwipeMenuLayout(SwipeMenuListView list, View content, SwipeMenu menu) {
        super(list.getContext());
        this.list = list;
        this.menu = menu;
        Context context = getContext();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.items.size(); i++) {
            menuView.addView(itemView(menu.items.get(i), i));
        }
        menuView.setVisibility(INVISIBLE);
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                list.direction == SwipeMenuListView.DIRECTION_LEFT ? Gravity.END : Gravity.START));
        setContent(content);
    }

    private View itemView(SwipeMenuItem item, int index) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackground(item.background);
        view.setLayoutParams(new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
        if (item.icon != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.icon);
            view.addView(icon);
        }
        if (item.title != null) {
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(item.titleColor);
            if (item.titleSize > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            view.addView(title);
        }
        view.setOnClickListener(v -> list.onMenuItemClick(this, menu, index));
        return view;
    }

    View getContent() {
        return content;
    }

    void setContent(View newContent) {
        if (newContent == content) return;
        if (content != null) removeView(content);
        content = newContent;
        ViewGroup.LayoutParams params = newContent.getLayoutParams();
        addView(newContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    boolean hasMenu() {
        return !menu.items.isEmpty();
    }

    float getOffset() {
        return content.getTranslationX();
    }

    /** Moves the row's view, within the menu's width on the side the list swipes to. */
    void setOffset(float offset) {
        int width = menuView.getWidth();
        offset = list.direction == SwipeMenuListView.DIRECTION_LEFT
                ? Math.max(-width, Math.min(0, offset)) : Math.max(0, Math.min(width, offset));
        content.setTranslationX(offset);
        menuView.setVisibility(offset != 0 ? VISIBLE : INVISIBLE);
    }

    /** Opens the menu when more than half of it shows, else closes it; true when left open. */
    boolean settle() {
        boolean open = Math.abs(getOffset()) > menuView.getWidth() / 2f;
        // Here the row jumps straight to open or closed, and only the distance dragged decides.
        // The library slides the row there with an animation, and a fling can also open or close
        // it.
        setOffset(open ? -list.direction * menuView.getWidth() : 0);
        return open;
    }

    void close() {
        setOffset(0);
    }
}
