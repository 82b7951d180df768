package com.welmelio.dashboard.material.items;

import android.graphics.drawable.Drawable;

/**
 * One drawer row: a section title and its icon.
 */
public class DrawerItem {
    /**
     * Both fields are final, so a row cannot change after it is built.
     */
    private final String title;
    private final Drawable icon;

    public DrawerItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
