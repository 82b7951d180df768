/*
 * Intercepts touches on the drawer list and turns a completed tap on a row into a section change
 * on the owning MainActivity. It moves the highlight, calls selectFragment, and posts
 * CloseDrawerTask 250 ms later. The delay lets the selection animation show before the drawer
 * shuts and MainDrawerToggle commits the pending fragment.
 */
package com.torritec.flatty.iconpack.activity;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DrawerItemTouchListener implements RecyclerView.OnItemTouchListener {
    final MainActivity owner;
    final GestureDetector gestureDetector;

    DrawerItemTouchListener(MainActivity owner, GestureDetector gestureDetector) {
        this.owner = owner;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector sees only events that land over a row. Returning true consumes the tap,
        // even one on the header or on the current row, so the list itself never handles it.
        if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
            // Make sure we don't re-select the current item or Header
            if (recyclerView.getChildAdapterPosition(child) != owner.currentPosition && recyclerView.getChildAdapterPosition(child) != 0) {
                // If paid features are enabled, highlight any item; otherwise the paid items are not highlighted
                if (owner.featuresEnabled) {
                    owner.updateDrawerSelection(owner.currentPosition, false);
                    owner.updateDrawerSelection(recyclerView.getChildAdapterPosition(child), true);
                } else {
                    // With paid features off, rows 3 and 4 keep the old highlight; selectFragment
                    // then shows the donate dialog instead of switching sections.
                    if (recyclerView.getChildAdapterPosition(child) != 3 && recyclerView.getChildAdapterPosition(child) != 4) {
                        owner.updateDrawerSelection(owner.currentPosition, false);
                        owner.updateDrawerSelection(recyclerView.getChildAdapterPosition(child), true);
                    }
                }

                owner.selectFragment(recyclerView.getChildAdapterPosition(child));
                // Delay for drawer item selection animation
                new Handler().postDelayed(new CloseDrawerTask(this), 250);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
