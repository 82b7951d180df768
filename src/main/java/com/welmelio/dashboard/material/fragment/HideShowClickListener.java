/*
 * Confirms the hide or show choice from the settings checkbox. It saves the choice to preferences
 * and then swaps which of two activity components, RestoreIcon or StartActivity, is enabled
 * through the PackageManager. Both branches enable one component and disable the other, so after
 * either branch exactly one of them is enabled. The checkbox state must already reflect the user's
 * choice when this runs.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.torritec.flatty.iconpack.activity.RestoreIcon;
import com.torritec.flatty.iconpack.activity.StartActivity;

class HideShowClickListener implements DialogInterface.OnClickListener {

    final FragmentSettings fragment;

    HideShowClickListener(FragmentSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The checkbox is read at click time, so the preference and the enabled components follow
        // whatever state it holds at that moment.
        if (fragment.hideshow.isChecked()) {
            //	Save to preferences
            fragment.preferences.setHidden(true);
            //  Hide Icon
            ComponentName activate = new ComponentName(fragment.getActivity(), RestoreIcon.class);
            // DONT_KILL_APP changes the component state without stopping the running app process,
            // so the settings screen stays open.
            fragment.getActivity().getPackageManager().setComponentEnabledSetting(activate, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            ComponentName deactivate = new ComponentName(fragment.getActivity(), StartActivity.class);
            fragment.getActivity().getPackageManager().setComponentEnabledSetting(deactivate, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            //	Save to preferences
            fragment.preferences.setHidden(false);
            //  Show Icon
            ComponentName activate = new ComponentName(fragment.getActivity(), StartActivity.class);
            // This branch mirrors the one above: StartActivity is enabled first, then RestoreIcon
            // is disabled.
            fragment.getActivity().getPackageManager().setComponentEnabledSetting(activate, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            ComponentName deactivate = new ComponentName(fragment.getActivity(), RestoreIcon.class);
            fragment.getActivity().getPackageManager().setComponentEnabledSetting(deactivate, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
