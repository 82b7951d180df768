/*
 * Builds a Wallpaper list with LoganSquare, using the locally loaded dashboard JSON when its
 * "Wallpapers" array is non-empty and otherwise a JSON download from the URL in the
 * wallpaper_json_link resource. The download blocks the calling thread. loadValidWallpaper then
 * keeps only entries whose "<name>.jpg" exists in the walls directory, which it checks through
 * PreferencesHelper. Both methods log and return null on any failure.
 */
package com.welmelio.dashboard.material.helper;

import android.content.Context;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.welmelio.dashboard.material.data.DashboardData;
import com.welmelio.dashboard.material.items.Wallpaper;
import com.torritec.flatty.iconpack.R;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperLoader {
    private Context context;
    private DashboardData jsonSource;
    private PreferencesHelper prefs;

    public WallpaperLoader(Context context) {
        this.context = context;
        jsonSource = new DashboardData(context);
        prefs = new PreferencesHelper(context);
    }

    public Wallpaper loadWallpaper() {
        Wallpaper wallpaper = null;

        try {
            JSONObject root = jsonSource.loadJson();
            JSONArray wallpapers = root.getJSONArray("Wallpapers");

            if (wallpapers.length() > 0) {
                // The whole root object is parsed, not just the array, so Wallpaper must map the
                // root structure.
                wallpaper = LoganSquare.parse(root.toString(), Wallpaper.class);
            } else {
                HttpURLConnection conn = (HttpURLConnection) new URL(
                        context.getResources().getString(R.string.wallpaper_json_link)).openConnection();

                // Connect and read are each limited to 15 seconds. A timeout throws, and the outer
                // catch then returns null.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);

                try {
                    // Any status other than 200 logs a message and leaves the result null. The
                    // finally block disconnects in both cases.
                    if (conn.getResponseCode() == 200) {
                        wallpaper = LoganSquare.parse(new BufferedInputStream(conn.getInputStream()), Wallpaper.class);
                    } else {
                        Log.d("MuzeiArtSource", "Connection Error");
                    }
                } finally {
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            Log.d("MuzeiArtSource", Log.getStackTraceString(e));
            wallpaper = null;
        }

        return wallpaper;
    }

    public Wallpaper loadValidWallpaper() {
        Wallpaper wallpaper = null;

        try {
            JSONObject root = jsonSource.loadJson();
            JSONArray wallpapers = root.getJSONArray("Wallpapers");

            if (wallpapers.length() > 0) {
                wallpaper = LoganSquare.parse(root.toString(), Wallpaper.class);

                List<Integer> pos = new ArrayList<>();
                for (int i = 0; i < wallpaper.wallpapers.size(); i++) {
                    // Collects, in ascending order, the indices of entries with no downloaded
                    // "<name>.jpg" in the walls directory.
                    if (!prefs.hasWallpaperFile(wallpaper.wallpapers.get(i).name + ".jpg")) {
                        pos.add(i);
                    }
                }

                // Each earlier removal shifts the later indices down by one
                boolean first = true;
                // Example with pos = [1, 3, 4]: remove index 1, then 3 - 1 = 2, then 4 - 2 = 2. i
                // counts the removals made before each later one.
                int i = 1;
                for (int position : pos) {
                    if (first) {
                        wallpaper.wallpapers.remove(position);
                        first = false;
                    } else {
                        wallpaper.wallpapers.remove(position - i);
                        i++;
                    }
                }
            } else {
                // When the local list is empty, the downloaded flag is cleared and the remote list
                // is returned without the file filter.
                prefs.setDownloadedWallpaper(false);
                wallpaper = loadWallpaper();
            }
        } catch (Exception e) {
            Log.d("MuzeiArtSource", Log.getStackTraceString(e));
            wallpaper = null;
        }

        return wallpaper;
    }
}
