/*
 * Builds a bug report in the background. It writes a three-line text file with the app, Android
 * and device details into a cache directory, then zips it there through helper.zipFiles. Back on
 * the UI thread, a non-null zip is handed to helper.sendZip. Any exception in the background step
 * is logged under "ReportBugs" and yields null, so nothing is offered to send.
 */
package com.welmelio.dashboard.material.helper;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.torritec.flatty.iconpack.R;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

/**
 * Writes a short bug report, zips it in the background, then offers the zip to send.
 */
class ZipTask extends AsyncTask<Void, Void, File> {
    final ZipHelper helper;

    ZipTask(ZipHelper helper) {
        this.helper = helper;
    }

    @Override
    protected File doInBackground(Void... voids) {
        try {
            // External cache is preferred. getExternalCacheDir returns null when shared storage is
            // unavailable, hence the internal fallback.
            File dir = helper.context.getExternalCacheDir();
            if (dir == null) {
                dir = helper.context.getCacheDir();
            }
            // The same file names are reused on each run, so an earlier report and zip are
            // overwritten.
            File report = new File(dir, "bugreport.txt");
            // Flags 0 are enough because only versionName and versionCode are read.
            PackageInfo info = helper.context.getPackageManager().getPackageInfo(helper.context.getPackageName(), 0);
            FileWriter writer = new FileWriter(report);
            writer.write("App version: " + info.versionName + " (" + info.versionCode + ")\n"
                    + "Android version: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")\n"
                    + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n");
            // Closed before zipping so all the text is flushed to disk before zipFiles reads it.
            writer.close();
            File zip = new File(dir, "bugreport.zip");
            // The zip holds exactly one entry, the report.
            helper.zipFiles(Collections.singletonList(report.getPath()), zip.getPath());
            return zip;
        } catch (Exception e) {
            Log.d("ReportBugs", Log.getStackTraceString(e));
            return null;
        }
    }

    @Override
    protected void onPostExecute(File zip) {
        if (zip == null) {
            // The failure was already logged in doInBackground, so the user sees nothing here.
            return;
        }
        helper.sendZip(zip, "bug report", null, R.string.send_report);
    }
}
