package com.welmelio.dashboard.material.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.welmelio.dashboard.material.adapters.WallpaperAdapter;
import com.welmelio.dashboard.material.items.Wallpaper;
import com.torritec.flatty.iconpack.R;

import org.json.JSONObject;

/**
 * Loads the wallpaper list, from the saved JSON unless it is empty or a refresh is running, and
 * shows it in the grid.
 */
class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {

    final FragmentWallpapers fragment;
    final String url;
    /**
     * Stays null when loading fails; showResult checks this.
     */
    Wallpaper wallpaper;

    WallpaperLoadTask(FragmentWallpapers fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }
    @Override
    protected Boolean doInBackground(String... query) {
        return loadWallpapers(query);
    }

    @Override
    protected void onPostExecute(final Boolean success){
        showResult(success);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        //  Show progress bar
        //  Check if we are refreshing
        if(!fragment.refreshing) {
            // During a refresh the swipe spinner already shows, so the progress bar stays hidden.
            fragment.progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param strings Unused
     * @return Returns true or false depending on if we got your information
     */
    protected Boolean loadWallpapers(String... strings) {
        try
        {
            //  Read JSON from Saved Source
            JSONObject json = fragment.jsonSource.loadJson();

            /*
            Use the saved JSON unless it has no wallpapers or we are
            refreshing, in which case fetch it from the url.
             */
            if(json.getJSONArray("Wallpapers").length() > 0 && !fragment.refreshing) {
                wallpaper = LoganSquare.parse(json.toString(), Wallpaper.class);
            }else {
                // Fetched from the url given to this task. The query arguments are ignored.
                wallpaper = fragment.fetchWallpaper(url);
            }

            //  Success!
            return true;
        }
        catch ( Exception e)
        {
            Log.d("FragmentWallpapers", Log.getStackTraceString(e));
            // A missing Wallpapers array, or any fetch or parse error, fails the load.
            return false;
        }
    }

    /**
     * While refreshing, the progress bar is left as is and loadWallpapers is called again with
     * both flags false.
     */
    protected void showResult(Boolean valid) {
        super.onPostExecute(valid);

        //  Check that my fragment is valid
        try {
            //  Check if we are refreshing
            if (!fragment.refreshing)
            {
                //	Hide loading spinner
                fragment.progress.setVisibility(View.GONE);
            }
            else
            {
                //  Refresh
                fragment.loadWallpapers(fragment.swipe, false, false);
            }
        } catch (Exception e) {
            Log.d("FragmentWallpapers", Log.getStackTraceString(e));
        }

        //	Update Look
        try {
            // The adapter is replaced only on success. On failure any existing adapter stays in
            // place.
            if (valid) {
                //  Check if empty is visible, we can do some work
                if(fragment.empty.getVisibility() == View.VISIBLE) {
                    //  Hide empty
                    fragment.empty.setVisibility(View.GONE);
                }
                //  Verify that wallpaper isn't null before setting the adapter
                if(wallpaper != null) {
                    fragment.adapter = new WallpaperAdapter(fragment.getActivity(), wallpaper);
                    fragment.wallpapergrid.setAdapter(fragment.adapter);
                    // If a refresh is scheduled, a reload starts right after the current list is
                    // shown, and the user is told.
                    if(fragment.helper.updateIfNeeded()) {
                        fragment.loadWallpapers(fragment.swipe, true, true);
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.schedule_refresh), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A successful load that still produced no Wallpaper shows a fixed message
                    // instead of the grid.
                    Toast.makeText(fragment.getActivity(), "There's a problem with dashboard, contact developer to fix this", Toast.LENGTH_LONG).show();
                }
            } else {
                if (wallpaper == null) {
                    //  Show empty
                    fragment.empty.setVisibility(View.VISIBLE);
                }

                //  Show Failed toast
                Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.load_json_failed), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d("FragmentWallpapers", Log.getStackTraceString(e));
        }
    }
}
