/*
 * Runs once without showing a screen: it records the show-icon preference, enables StartActivity's
 * component, disables its own component, shows a toast and finishes.
 */
package com.torritec.flatty.iconpack.activity;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.welmelio.dashboard.material.helper.PreferencesHelper;
import com.torritec.flatty.iconpack.R;

public class RestoreIcon extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Restores icon and disables itself
        PreferencesHelper firsttime = new PreferencesHelper(this);
        PackageManager pm = getPackageManager();

        firsttime.setShowIcon(true);

        // DONT_KILL_APP keeps the app process running while component states change. Because this
        // activity disables its own component, it can be launched only once until that component
        // is enabled again.
        pm.setComponentEnabledSetting(new ComponentName(this, StartActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, RestoreIcon.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Toast.makeText(this, getResources().getString(R.string.app_name) + " Launcher Icon Restored", Toast.LENGTH_LONG).show();
        finish();
    }
}
