/*
 * Positive-button handler of the manual-apply dialog. It opens the launcher's settings screen by
 * explicit package and class with ACTION_MAIN and a new task, then finishes the owner's Activity.
 */
package com.welmelio.dashboard.material.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class SettingsClickListener implements DialogInterface.OnClickListener {
    final String packageName;
    final String className;
    final String label;
    final LauncherApplier owner;

    SettingsClickListener(LauncherApplier owner, String packageName, String className, String label) {
        this.owner = owner;
        this.packageName = packageName;
        this.className = className;
        this.label = label;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(packageName, className));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
            ((Activity) owner.context).finish();
        } catch (ActivityNotFoundException | NullPointerException ex) {
            // The component was not found, so this falls back to the confirm dialog. label becomes
            // its title, and packageName becomes the store target.
            owner.showConfirmApplyDialog(packageName, label);
        } catch (SecurityException e) {
            // A SecurityException only produces a toast; no fallback dialog is shown and the
            // Activity stays open.
            Toast.makeText(owner.context, "Unable to launch " + label + " Settings",
                    Toast.LENGTH_LONG).show();
        }
    }
}
