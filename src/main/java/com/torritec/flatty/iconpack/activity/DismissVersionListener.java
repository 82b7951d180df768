/*
 * On a dialog button press, stores the activity's current versionCode as the saved version number,
 * then dismisses the dialog that was clicked.
 */
package com.torritec.flatty.iconpack.activity;

import android.content.DialogInterface;

class DismissVersionListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DismissVersionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.settings.setVersionNumber(activity.versionCode);
        dialog.dismiss();
    }

}
