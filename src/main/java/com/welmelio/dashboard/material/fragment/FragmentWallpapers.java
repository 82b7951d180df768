/*
 * Shows wallpapers in a grid. onActivityCreated creates the DashboardData and PreferencesHelper,
 * sets up a grid of three columns in landscape or two otherwise, hooks a WallpapersRefreshListener
 * to the swipe layout and calls loadWallpapers once. loadWallpapers records in the refreshing
 * field whether a new download is wanted, then starts a WallpaperLoadTask given this fragment and
 * the wallpaper_json_link string. fetchWallpaper is the download step, which saves the raw JSON
 * through DashboardData before returning the parsed Wallpaper. Orientation changes adjust the grid
 * through a posted WallpaperSpanRunnable.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bluelinelabs.logansquare.LoganSquare;
import com.welmelio.dashboard.material.adapters.WallpaperAdapter;
import com.welmelio.dashboard.material.data.DashboardData;
import com.welmelio.dashboard.material.helper.PreferencesHelper;
import com.welmelio.dashboard.material.items.Wallpaper;
import com.torritec.flatty.iconpack.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The wallpaper grid, from the saved list or the one at wallpaper_json_link; swipe to refresh.
 */
public class FragmentWallpapers extends Fragment {
    /**
     * Holds the flag from the latest loadWallpapers call, where the load task given this fragment
     * can read it.
     */
    boolean refreshing;
    ProgressBar progress;
    View empty;
    SwipeRefreshLayout swipe;
    RecyclerView wallpapergrid;
    GridLayoutManager grid;
    WallpaperAdapter adapter;
    DashboardData jsonSource;
    PreferencesHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpapers, container, false);
        progress = (ProgressBar) view.findViewById(R.id.wall_progress);
        empty = view.findViewById(R.id.wall_empty);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.wall_swipe);
        wallpapergrid = (RecyclerView) view.findViewById(R.id.wall_grid);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        jsonSource = new DashboardData(getActivity());
        helper = new PreferencesHelper(getActivity());
        // Example: a device held sideways gets 3 columns, and held upright gets 2.
        grid = new GridLayoutManager(getActivity(), getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2);
        wallpapergrid.setLayoutManager(grid);
        swipe.setOnRefreshListener(new WallpapersRefreshListener(this));
        // The first load neither forces a download nor shows the swipe spinner.
        loadWallpapers(swipe, false, false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The span change is posted to the current thread's message queue, so it runs after this
        // callback returns rather than inside it.
        new Handler().post(new WallpaperSpanRunnable(this, newConfig));
    }

    /**
     * Downloads the list from url, saves it and parses it.
     */
    Wallpaper fetchWallpaper(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each time out after 15 seconds, throwing SocketTimeoutException, which
        // is an IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // disconnect runs in finally, so the connection is released even when reading throws; the
        // exception still reaches the caller.
        try {
            InputStream in = connection.getInputStream();
            // The body is copied in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            in.close();
        } finally {
            connection.disconnect();
        }
        // The collected bytes are decoded as UTF-8 before parsing.
        String json = body.toString("UTF-8");
        Wallpaper wallpaper = LoganSquare.parse(json, Wallpaper.class);
        // The JSON is saved only after LoganSquare has parsed it, so a body that fails to parse
        // throws first and loadJson keeps returning the previous list.
        jsonSource.saveJson(json);
        return wallpaper;
    }

    /**
     * refreshing makes the task fetch the list again; spinning shows the swipe spinner meanwhile.
     */
    public void loadWallpapers(SwipeRefreshLayout swipe, boolean refreshing, boolean spinning) {
        this.refreshing = refreshing;
        // The spinner state is set before the task starts.
        swipe.setRefreshing(spinning);
        new WallpaperLoadTask(this, getActivity().getResources().getString(R.string.wallpaper_json_link)).execute();
    }
}
