/*
 * Handles a swipe-to-refresh on the wallpaper screen. It reloads wallpapers only when the progress
 * bar is hidden and a network connection is available. Otherwise it stops the swipe spinner
 * itself, because no load will run to stop it.
 */
package com.welmelio.dashboard.material.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

class WallpapersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FragmentWallpapers fragment;

    WallpapersRefreshListener(FragmentWallpapers fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        //	Check if progressbar is not shown
        if (fragment.progress.getVisibility() == View.GONE) {
            //	Check if connected
            if (fragment.helper.isNetworkAvailable()) {
                //  Re-Load wallpapers
                fragment.loadWallpapers(fragment.swipe, true, true);
            } else {
                //	Not connected so tell them to connect
                Toast.makeText(fragment.getActivity(),"Make Sure You are Connected to Internet", Toast.LENGTH_SHORT).show();
                // No load is started in this case, so the swipe indicator has to be turned off
                // here or it keeps spinning.
                fragment.swipe.setRefreshing(false);
            }
        } else {
            // While the progress bar is visible the pull starts no reload, and the swipe indicator
            // is cleared right away.
            fragment.swipe.setRefreshing(false);
        }
    }
}
