/*
 * Runnable that gives the fragment's grid 6 columns in landscape or 4 otherwise, the same values
 * onActivityCreated uses, then requests a layout so the new count takes effect.
 */
package com.welmelio.dashboard.material.fragment.icons;

import android.content.res.Configuration;

class SpanUpdater implements Runnable {
    private final Configuration configuration;
    private final IconsFragment fragment;
    SpanUpdater(IconsFragment fragment, Configuration configuration) {
        this.fragment = fragment;
        this.configuration = configuration;
    }
    @Override
    public void run() {
        fragment.layoutManager.setSpanCount(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 4);
        fragment.layoutManager.requestLayout();
    }
}
