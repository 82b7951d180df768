/*
 * Downloads a wallpaper on a background thread by copying the URL's stream into "<name>.jpg"
 * inside the downloader's walls directory. doInBackground returns that file on success, or null
 * after deleting any partial file. onPostExecute, on the UI thread, then shows a failure toast,
 * applies the wallpaper when apply is set, or shows a done toast.
 */
package com.welmelio.dashboard.material.helper;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.torritec.flatty.iconpack.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one wallpaper off the UI thread, then tells the user and applies it when asked.
 */
class WallpaperDownloadTask extends AsyncTask<Void, Void, File> {
    final WallpaperDownloader downloader;
    final String url;
    final String name;
    /**
     * When true, a successful download is applied as the wallpaper instead of only being reported.
     */
    final boolean apply;

    WallpaperDownloadTask(WallpaperDownloader downloader, String url, String name, boolean apply) {
        this.downloader = downloader;
        this.url = url;
        this.name = name;
        this.apply = apply;
    }

    @Override
    protected File doInBackground(Void... voids) {
        // The walls directory is resolved on the background thread and may write the default path
        // to preferences first. An existing file with the same name is overwritten.
        File file = new File(downloader.wallsDirectory(), name + ".jpg");
        try {
            InputStream in = new BufferedInputStream(new URL(url).openStream());
            OutputStream out = new FileOutputStream(file);
            // The stream is copied in 8 KB chunks. read returns -1 at the end of the stream, which
            // ends the loop.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            Log.d("WallpaperDownloader", Log.getStackTraceString(e));
            // Removes a half-written file so a failure leaves no broken jpg. If the file was never
            // created, delete just returns false.
            file.delete();
            // Null is the failure signal that onPostExecute checks.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(downloader.context, downloader.context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
        } else if (apply) {
            // applyWallpaper shows its own success or failure toast, so none is shown here.
            downloader.applyWallpaper(file.getPath());
        } else {
            // The toast shows the saved file name, for example "beach.jpg", followed by the done
            // text.
            Toast.makeText(downloader.context, file.getName() + " " + downloader.context.getString(R.string.download_done), Toast.LENGTH_SHORT).show();
        }
    }
}
