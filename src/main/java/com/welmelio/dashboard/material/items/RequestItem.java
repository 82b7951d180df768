package com.welmelio.dashboard.material.items;

import android.graphics.Bitmap;

/**
 * An installed app that the pack has no icon for, with whether it was requested before and whether
 * it is selected for the next request.
 */
public class RequestItem {
    private final String name;
    private final String activity;
    private final String playstoreLink;
    private final Bitmap icon;
    private final boolean requested;
    /**
     * The only field that changes after construction; requested stays as built.
     */
    private boolean selected;

    /**
     * Requested and selected are independent here, so an app requested before can still be
     * selected again.
     */
    public RequestItem(String name, String activity, String playstoreLink, Bitmap icon, boolean requested, boolean selected) {
        this.name = name;
        this.activity = activity;
        this.playstoreLink = playstoreLink;
        this.icon = icon;
        this.requested = requested;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    /**
     * The component, as package/activity.
     */
    public String getActivity() {
        return activity;
    }

    public String getPlaystoreLink() {
        return playstoreLink;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public boolean isRequested() {
        return requested;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Flipped as the user picks apps; this class does not store the choice anywhere.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
