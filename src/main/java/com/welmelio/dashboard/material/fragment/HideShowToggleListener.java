/*
 * Dialog button handler that inverts the settings hide/show checkbox.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.DialogInterface;

class HideShowToggleListener implements DialogInterface.OnClickListener {

    final FragmentSettings fragment;

    HideShowToggleListener(FragmentSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This flips the current checked state, the same as setChecked(!isChecked()), whatever
        // button triggered it.
        if (fragment.hideshow.isChecked()) {
            fragment.hideshow.setChecked(false);
        } else {
            fragment.hideshow.setChecked(true);
        }
    }
}
