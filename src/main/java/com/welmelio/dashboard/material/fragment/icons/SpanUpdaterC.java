package com.welmelio.dashboard.material.fragment.icons;

import android.content.res.Configuration;

class SpanUpdaterC implements Runnable {
    private final Configuration c ;
    private final DatesFragment f ;
    SpanUpdaterC(DatesFragment k, Configuration lk) {
        this.f = k ;
        this.c = lk ;
    }
    @Override
    public void run() {
        // Uses the orientation captured when this was posted: 6 columns in landscape, 4 otherwise.
        f.layoutManager.setSpanCount(c.orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 4);
        f.layoutManager.requestLayout();
    }
}
