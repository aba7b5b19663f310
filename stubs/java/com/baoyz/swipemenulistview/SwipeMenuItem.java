/*
 * Replacement for the SwipeMenuListView library, which no registry serves: a small working
 * version written for this project, with the members that ManageCities calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a row's menu: its background, width in pixels and icon. */
public class SwipeMenuItem {
    Drawable background;
    int width;
    int icon;

    /**
     * The context is ignored here, unlike the library's item, which keeps it to load resources by
     * id.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
