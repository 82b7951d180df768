/*
 * Finishes the first-run dialog: it marks first run done, reads the installed package's version
 * code into the activity and stores it, then opens the start-side drawer unless installerChecked
 * is set.
 */
package com.torritec.flatty.iconpack.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;

class VersionDrawerListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    VersionDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.settings.markFirstRunDone();
        try {
            activity.versionCode = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            // If the package lookup fails, activity.versionCode keeps its earlier value, and that
            // value is what gets stored next.
            Log.d("MainActivity", Log.getStackTraceString(nnfe));
        }
        activity.settings.setVersionNumber(activity.versionCode);
        if (!activity.installerChecked) {
            activity.drawerlayout.openDrawer(Gravity.START);
        }
    }

}
