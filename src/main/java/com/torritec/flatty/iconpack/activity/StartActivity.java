/*
 * Forwards each launch to MainActivity and finishes. If that start throws
 * ActivityNotFoundException, it enables MainActivity's component and starts it again.
 */
package com.torritec.flatty.iconpack.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

// This activity passes the launch on to the MainActivity.
public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched before the try so that the retry path can use it.
        PackageManager pm = getPackageManager();


        try {
            Intent mainIntent = new Intent(this, MainActivity.class);
            // setFlags replaces any existing flags with FLAG_ACTIVITY_BROUGHT_TO_FRONT alone. The
            // intent carries no action, which MainActivity treats as a normal launch into Apply.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(mainIntent);
            finish();
        } catch (ActivityNotFoundException anfe) {
            // Make sure MainActivity is enabled, then try again
            pm.setComponentEnabledSetting(new ComponentName(this, MainActivity.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(mainIntent);
            finish();
            Log.d("StartActivity", Log.getStackTraceString(anfe));
        }
    }
}
