/*
 * Extends the drawer toggle so that opening and closing the drawer drive MainActivity. A close
 * records that the drawer was seen, resets the title from currentPosition and commits the pending
 * fragment; an open hides the soft keyboard.
 */
package com.torritec.flatty.iconpack.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerlayout, Toolbar toolbar, int txt_open, int txt_close) {
        super(hostActivity, drawerlayout, toolbar, txt_open, txt_close);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        // Remember that the user has seen the drawer
        if (!activity.installerChecked) {
            // installerChecked is not changed here, so this write repeats on every close until the
            // activity reads the flag from settings again.
            activity.settings.markUserLearnedDrawer();
        }

        // Set action bar title
        activity.getSupportActionBar().setTitle(activity.drawerSubtitles[activity.currentPosition - 1 >= 0 ? activity.currentPosition - 1 : activity.currentPosition]);

        // Swap in the selected fragment once the Drawer has closed
        if (activity.currentFragment != null) {
            // Runs on every close, so currentFragment is committed again even when no new row was
            // tapped.
            activity.replaceFragment(activity.currentFragment, activity.currentFragmentTag);
        } else {
            Log.e("MainActivity", "Fragment is null");
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        // If we're searching, close the keyboard when the drawer is opened
        View view = activity.getCurrentFocus();
        // getCurrentFocus() returns null when nothing has focus; the resulting exception is caught
        // and logged, and nothing else happens.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
            Log.d("MainActivity", Log.getStackTraceString(ex));
        }
    }
}
