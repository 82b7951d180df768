/*
 * Keeps the dashboard's persistent settings in one private SharedPreferences file: first-run and
 * dashboard flags, the feature switch, the version number, the drawer hint, icon visibility,
 * wallpaper rotation settings, the walls directory and the last update day. Each getter and setter
 * fetches the file again through getPreferences. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background. It also holds network checks, a daily update
 * check, and wallpaper file helpers that resolve files under the stored walls directory.
 */
package com.welmelio.dashboard.material.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.torritec.flatty.iconpack.R;

import java.io.File;
import java.util.Calendar;

public class PreferencesHelper {
    private Context context;

    public PreferencesHelper(Context ctx) {
        context = ctx;
    }

    public SharedPreferences getPreferences() {
        // Every accessor goes through this fixed file name. Changing the name would make all
        // previously stored values invisible.
        return context.getSharedPreferences("MATERIAL_DASHBOARD_PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Reads the flag and then clears it. The first call ever returns true, because true is the
     * default, and every later call returns false until clearData removes the key.
     */
    public boolean consumeNewApply() {
        boolean newApply = getPreferences().getBoolean("newApply", true);

        getPreferences().edit().putBoolean("newApply", false).apply();

        return newApply;
    }

    public boolean isNewDashboard() {
        return getPreferences().getBoolean("newDashboard", true);
    }

    public boolean isFirstRun() {
        return getPreferences().getBoolean("firstrun", true);
    }

    public boolean isFeaturesEnabled() {
        // The resource boolean is only the fallback. Once setFeaturesEnabled has stored a value,
        // that value wins.
        return getPreferences().getBoolean("enable_features",
                context.getResources().getBoolean(R.bool.enable_features));
    }

    public int getVersionNumber() {
        // -1 means no version has been stored yet.
        return getPreferences().getInt("version_numb", -1);
    }

    public boolean isUserLearnedDrawer() {
        return getPreferences().getBoolean("user_learned_drawer", false);
    }

    public boolean isShowIcon() {
        return getPreferences().getBoolean("show_icon", true);
    }

    public boolean isRotateTimeMinute() {
        return getPreferences().getBoolean("rotate_time_minute", false);
    }

    public boolean isDownloadedWallpaper() {
        return getPreferences().getBoolean("downloaded_wallpaper", false);
    }

    public boolean isWifiOnly() {
        return getPreferences().getBoolean("wifi_only", false);
    }

    public int getMuzeiRotateTime() {
        return getPreferences().getInt("muzei_rotate_time", 3600000);
    }

    public String getWallsDirectory() {
        // With nothing stored, the default is the literal text "walls_directory". hasWallpaperFile
        // and clearWallpaperFiles then resolve that as a relative path.
        return getPreferences().getString("walls_directory", "walls_directory");
    }

    public void clearWallsDirectory() {
        getPreferences().edit().remove("walls_directory").apply();
    }

    public void markNewDashboardSeen() {
        getPreferences().edit().putBoolean("newDashboard", false).apply();
    }

    public void markFirstRunDone() {
        getPreferences().edit().putBoolean("firstrun", false).apply();
    }

    public void setWallsDirectory(String dir) {
        getPreferences().edit().putString("walls_directory", dir).apply();
    }

    public void saveLastUpdate() {
        getPreferences().edit().putInt("lastupdate", getToday()).apply();
    }

    public void setVersionNumber(int versionNumber) {
        getPreferences().edit().putInt("version_numb", versionNumber).apply();
    }

    public void markUserLearnedDrawer() {
        getPreferences().edit().putBoolean("user_learned_drawer", true).apply();
    }

    public void setFeaturesEnabled(boolean f) {
        getPreferences().edit().putBoolean("enable_features", f).apply();
    }

    public void setShowIcon(boolean showIcon) {
        getPreferences().edit().putBoolean("show_icon", showIcon).apply();
    }

    public void setHidden(boolean hidden) {
        // The value is inverted, so setHidden(true) stores show_icon as false.
        setShowIcon(!hidden);
    }

    public void clearData() {
        // This removes every key, so the getters fall back to their defaults again; for example,
        // isFirstRun and consumeNewApply return true once more.
        getPreferences().edit().clear().apply();
    }

    public void setMuzeiRotateTime(int rotateTime) {
        getPreferences().edit().putInt("muzei_rotate_time", rotateTime).apply();
    }

    public void setRotateTimeMinute(boolean minute) {
        getPreferences().edit().putBoolean("rotate_time_minute", minute).apply();
    }

    public void setDownloadedWallpaper(boolean downloaded) {
        getPreferences().edit().putBoolean("downloaded_wallpaper", downloaded).apply();
    }

    public void setWifiOnly(boolean wifiOnly) {
        getPreferences().edit().putBoolean("wifi_only", wifiOnly).apply();
    }

    public boolean hasWallpaperFile(String name) {
        // The name is joined with a single "/", so a stored directory is expected without a
        // trailing slash.
        File file = new File(getWallsDirectory() + "/" + name);

        return file.exists();
    }

    public int getLastUpdate() {
        return getPreferences().getInt("lastupdate", 0);
    }

    public int getToday() {
        Calendar c = Calendar.getInstance();
        // Returns the day of the month (1 to 31), not a full date. lastupdate therefore stores
        // only a day number.
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public boolean updateIfNeeded() {
        int lastUpdate = getPreferences().getInt("lastupdate", 0);
        int today = getToday();

        // Day-of-month difference in either direction, so a month change also counts
        if (today - lastUpdate >= context.getResources().getInteger(R.integer.update_every_days)) {
            // Each true result saves today's day, so the next check measures from here.
            saveLastUpdate();
            return true;
        } else if (lastUpdate - today >= context.getResources().getInteger(R.integer.update_every_days)) {
            saveLastUpdate();
            return true;
        }

        return false;
    }

    public boolean isNetworkAvailable() {
        // The result starts as true, so an exception thrown during the lookup leaves it reporting
        // a network as available.
        boolean hasInternet = true;

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();

            if (info == null || !info.isConnected()) {
                hasInternet = false;
            }
        } catch (Exception ignore) {
        }

        return hasInternet;
    }

    /**
     * When wifi-only is off, this returns true without checking anything. When it is on, it
     * returns whether the Wi-Fi network info reports connected. An exception, including a null
     * info, leaves the result true.
     */
    public boolean isNetworkAllowed() {
        boolean isNetworkAllowed = true;

        try {
            if (isWifiOnly()) {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                isNetworkAllowed = info.isConnected();
            }
        } catch (Exception e) {
        }

        return isNetworkAllowed;
    }

    public void clearWallpaperFiles() {
        try {
            File dir = new File(getWallsDirectory());
            // listFiles returns null for a missing directory. Iterating over that null throws
            // NullPointerException, which the catch logs.
            File[] files = dir.listFiles();

            // This deletes only direct children. A delete that fails returns false and is not
            // checked.
            for (File file : files)
                file.delete();
        } catch (Exception e) {
            Log.d("PreferencesHelper", Log.getStackTraceString(e));
        }
    }
}
