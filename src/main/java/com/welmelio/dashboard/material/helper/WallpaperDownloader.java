/*
 * Starts wallpaper downloads by creating a WallpaperDownloadTask that calls back into this object
 * for the walls directory, the context and applying. The walls directory comes from
 * PreferencesHelper and falls back to the app's external "Wallpapers" folder. applyWallpaper
 * streams a saved file into WallpaperManager and reports the result with a toast.
 */
package com.welmelio.dashboard.material.helper;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torritec.flatty.iconpack.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Saves wallpapers as "<name>.jpg" in the walls directory and sets them as the device wallpaper.
 */
public class WallpaperDownloader {
    /**
     * Package-visible so WallpaperDownloadTask can show its toasts with it.
     */
    final Context context;
    final PreferencesHelper prefs;

    public WallpaperDownloader(Context context) {
        this.context = context;
        this.prefs = new PreferencesHelper(context);
    }

    public void downloadWallpaper(String url, String name) {
        // An AsyncTask can execute only once, so each download builds a new task.
        new WallpaperDownloadTask(this, url, name, false).execute();
    }

    public void downloadAndApply(String url, String name) {
        new WallpaperDownloadTask(this, url, name, true).execute();
    }

    /**
     * Called from the task's onPostExecute on the UI thread. Any failure in opening the file or
     * setting the wallpaper is logged and shown as a toast.
     */
    public void applyWallpaper(String path) {
        try {
            InputStream in = new FileInputStream(path);
            // WallpaperManager decodes the stream itself and sets the result as the system
            // wallpaper.
            WallpaperManager.getInstance(context).setStream(in);
            in.close();
            Toast.makeText(context, context.getString(R.string.wallpaper_applied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.d("WallpaperDownloader", Log.getStackTraceString(e));
            Toast.makeText(context, context.getString(R.string.wallpaper_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The walls directory, set to the app's wallpaper folder when it is unset.
     */
    File wallsDirectory() {
        // Only an absent key gets the default, so a directory already stored in preferences is
        // kept.
        if (!prefs.getPreferences().contains("walls_directory")) {
            prefs.setWallsDirectory(context.getExternalFilesDir("Wallpapers").getPath());
        }
        File dir = new File(prefs.getWallsDirectory());
        // Creates any missing parent folders. The result is ignored because the directory may
        // already exist.
        dir.mkdirs();
        return dir;
    }
}
