/*
 * Resets the span count of the SystemFragment grid to 6 in landscape or 4 otherwise, using the
 * configuration given at construction, then requests a new layout. It is posted after a rotation.
 */
package com.welmelio.dashboard.material.fragment.icons;

import android.content.res.Configuration;

class SystemSpanUpdater implements Runnable {
    private final Configuration configuration;
    private final SystemFragment fragment;
    SystemSpanUpdater(SystemFragment fragment, Configuration configuration) {
        this.fragment = fragment;
        this.configuration = configuration;
    }
    @Override
    public void run() {
        fragment.layoutManager.setSpanCount(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 4);
        // Without this, the new span count would wait for some other layout pass.
        fragment.layoutManager.requestLayout();
    }
}
