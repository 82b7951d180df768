/*
 * On a dialog button press, sets the activity's featuresEnabled field and the stored preference to
 * false, then asks the activity to show its changelog.
 */
package com.torritec.flatty.iconpack.activity;

import android.content.DialogInterface;

class DisableSettingListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DisableSettingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.featuresEnabled = false;
        activity.settings.setFeaturesEnabled(false);
        activity.showChangelog();
    }

}
