/*
 * Opens the address held in the paid_content string resource with an ACTION_VIEW intent when a
 * dialog button is pressed.
 */
package com.torritec.flatty.iconpack.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.torritec.flatty.iconpack.R;

class OpenPaidContentListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    OpenPaidContentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getResources().getString(R.string.paid_content)));
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // No installed app can handle the address, so the failure is only logged and the click
            // otherwise does nothing.
            Log.d("MainActivity", Log.getStackTraceString(anfe));
        }
    }

}
