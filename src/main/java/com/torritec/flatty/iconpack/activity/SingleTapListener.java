/*
 * Gesture callbacks for the drawer's detector; only onSingleTapUp returns true, so the detector
 * reports completed taps.
 */
package com.torritec.flatty.iconpack.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

    final MainActivity activity;

    SingleTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
