/*
 * Negative-button handler for LauncherApplier's confirm dialog; pressing it only dismisses the
 * dialog it belongs to.
 */
package com.welmelio.dashboard.material.helper;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final LauncherApplier owner;

    DismissClickListener(LauncherApplier owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
