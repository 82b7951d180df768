/*
 * Switches features off when a dialog button is pressed, clearing both the activity's
 * featuresEnabled field and the stored setting before showing the changelog.
 */
package com.torritec.flatty.iconpack.activity;

import android.content.DialogInterface;

class ClearSettingListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ClearSettingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.featuresEnabled = false;
        activity.settings.setFeaturesEnabled(false);
        activity.showChangelog();
    }
}
