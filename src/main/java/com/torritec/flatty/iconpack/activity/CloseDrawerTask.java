/*
 * Closes the owning activity's drawer when run; it is posted with a delay after a drawer row is
 * tapped.
 */
package com.torritec.flatty.iconpack.activity;

class CloseDrawerTask implements Runnable {

    final DrawerItemTouchListener touchListener;

    CloseDrawerTask(DrawerItemTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        touchListener.owner.drawerlayout.closeDrawers();
    }
}
