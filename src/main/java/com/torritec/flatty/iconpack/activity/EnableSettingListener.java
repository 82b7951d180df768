/*
 * On a dialog button press, turns features on in both the activity's featuresEnabled field and the
 * stored setting, then shows the changelog.
 */
package com.torritec.flatty.iconpack.activity;

import android.content.DialogInterface;

class EnableSettingListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    EnableSettingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.featuresEnabled = true;
        activity.settings.setFeaturesEnabled(true);
        activity.showChangelog();
    }

}
