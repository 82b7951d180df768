/*
 * Supplies wallpapers to Muzei as a remote art source. onCreate builds the preference and
 * wallpaper helpers that onTryUpdate reads, and offers the built-in next-artwork command. Each
 * update picks a random entry from either the downloaded or the full wallpaper list, publishes it,
 * and schedules the next update one rotate interval later. Starts that carry the settings screen's
 * service extra force an immediate update.
 */
package com.torritec.flatty.iconpack.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource;
import com.welmelio.dashboard.material.helper.PreferencesHelper;
import com.welmelio.dashboard.material.helper.WallpaperLoader;
import com.welmelio.dashboard.material.items.Wallpaper;

import java.io.File;
import java.util.Random;

public class MuzeiArtSource extends RemoteMuzeiArtSource {
    private PreferencesHelper settings;
    private WallpaperLoader wallpapers;

    public MuzeiArtSource() {
        super("Belle UI Wallpapers");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle extras = intent.getExtras();
        // Only starts carrying a non-null "service" extra, as MuzeiSettings sends after saving,
        // ask for the next artwork right away; every other start goes straight to the superclass.
        if (extras != null && extras.getString("service") != null) {
            onTryUpdate(UPDATE_REASON_USER_NEXT);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new PreferencesHelper(this);
        wallpapers = new WallpaperLoader(this);
        setUserCommands(BUILTIN_COMMAND_ID_NEXT_ARTWORK);
    }

    @Override
    protected void onTryUpdate(int reason) {
        Wallpaper wallpaper;
        if (settings.isDownloadedWallpaper()) {
            wallpaper = wallpapers.loadValidWallpaper();
        } else {
            wallpaper = wallpapers.loadWallpaper();
        }

        // When the settings forbid network use, this call publishes nothing and schedules no
        // further update; it only writes the log line.
        if (settings.isNetworkAllowed()) // if all good to go
            try {
                // Any failure here, including an empty list that makes nextInt throw, is caught
                // and logged below.
                final int index = randomIndex(wallpaper.wallpapers.size());
                // A local file named after the wallpaper plus .jpg in the walls directory is
                // preferred over the remote URL; an entry named sky would load from the walls
                // directory's sky.jpg.
                publishArtwork(new Artwork.Builder()
                        .title(wallpaper.wallpapers.get(index).name)
                        .byline(wallpaper.wallpapers.get(index).author)
                        .imageUri(settings.hasWallpaperFile(wallpaper.wallpapers.get(index).name + ".jpg") ?
                                Uri.fromFile(new File(settings.getWallsDirectory() + "/" + wallpaper.wallpapers.get(index).name + ".jpg"))
                                : Uri.parse(wallpaper.wallpapers.get(index).url)).build());
                // The next rotation is an absolute time: now plus the stored rotate interval in
                // milliseconds.
                scheduleUpdate(System.currentTimeMillis() + settings.getMuzeiRotateTime());
            } catch (Exception ex) { // just in case
                Log.e("MuzeiArtSource", Log.getStackTraceString(ex));
            }
        else
            Log.e("MuzeiArtSource", "Not Connected to Wifi");
    }

    private int randomIndex(int max) {
        final Random rand = new Random();
        return rand.nextInt(max);
    }

}
