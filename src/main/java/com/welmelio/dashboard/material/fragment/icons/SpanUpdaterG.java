package com.welmelio.dashboard.material.fragment.icons;

import android.content.res.Configuration;

class SpanUpdaterG implements Runnable {
    private final Configuration c ;
    private final SystemFragment f ;
    SpanUpdaterG(SystemFragment k, Configuration lk) {
        this.f = k ;
        this.c = lk ;
    }
    @Override
    public void run() {
        // Applies the orientation captured at post time: 6 columns in landscape, 4 otherwise.
        f.layoutManager.setSpanCount(c.orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 4);
        f.layoutManager.requestLayout();
    }
}
