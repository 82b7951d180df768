package com.welmelio.dashboard.material.items;

import java.util.Comparator;

/**
 * One icon of a grid: its shown name and drawable id.
 */
public class IconItem {
    /**
     * Orders icons by name, ignoring case.
     */
    public final Comparator<IconItem> comparator = new Comparator<IconItem>() {
        @Override
        public int compare(IconItem a, IconItem b) {
            // Throws if either name is null, e.g. for an item made with the no-argument
            // constructor and never named.
            return a.name.compareToIgnoreCase(b.name);
        }
    };

    private String name;
    private int resId;

    /**
     * Leaves name null and resId 0; resId has no setter afterwards.
     */
    public IconItem() {
    }

    public IconItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }
}
