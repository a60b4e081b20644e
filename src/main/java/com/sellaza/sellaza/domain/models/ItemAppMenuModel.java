package com.sellaza.sellaza.domain.models;

import android.graphics.drawable.Drawable;

/**
 * A row of the app menu. type is reported when the row is tapped and subtype when its accent icon
 * is. background 0 is the unselected look.
 */
public class ItemAppMenuModel {
    public int type;
    public Integer subtype;
    public String title;
    public String subtitle;
    public boolean showSubtitle;
    public Drawable icon;
    public Drawable iconAccent;
    public boolean showIconAccent;
    public boolean showCounter;
    public int counter;
    public int background;

    public ItemAppMenuModel(int type, String title, String subtitle, Drawable icon, int background) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.showSubtitle = true;
        this.icon = icon;
        this.background = background;
    }

    public ItemAppMenuModel(int type, Drawable icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }

    public ItemAppMenuModel(int type, int subtype, Drawable icon, String title) {
        this(type, icon, title);
        this.subtype = subtype;
    }
}
