/*
 * Posted task that sets the wallpaper grid to 3 columns in landscape and 2 in portrait.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.res.Configuration;

class WallpaperSpanRunnable implements Runnable {

    final FragmentWallpapers fragment;
    final Configuration configuration;

    WallpaperSpanRunnable(FragmentWallpapers fragment, Configuration configuration) {
        this.fragment = fragment;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        //	Change the span count
        fragment.grid.setSpanCount(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2);
        // A new layout is requested so the changed span count is applied to the items already
        // shown.
        fragment.grid.requestLayout();
    }
}
