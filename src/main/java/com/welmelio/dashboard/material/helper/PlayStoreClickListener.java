/*
 * Positive-button handler of the confirm dialog. It opens the store details page for packageName
 * with an ACTION_VIEW intent started from the owner's context, and it leaves the hosting Activity
 * open.
 */
package com.welmelio.dashboard.material.helper;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

class PlayStoreClickListener implements DialogInterface.OnClickListener {
    final String packageName;
    final LauncherApplier owner;

    PlayStoreClickListener(LauncherApplier owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent goToStore = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName));

            // The page is a plain web URL, so any app that views https links can handle it.
            owner.context.startActivity(goToStore);
        } catch (ActivityNotFoundException ex) {
            // Reached when no installed app can view the URL. The user sees a long toast and the
            // stack trace is logged.
            Toast.makeText(owner.context, "Do you have any browser?", Toast.LENGTH_LONG).show();

            Log.d("FragmentApply", Log.getStackTraceString(ex));
        }
    }
}
