/*
 * Shows a grid of game icons in a RecyclerView, with a progress bar while GamesLoadTask fills it.
 * onActivityCreated creates the GamesIconSet, an empty list, an IconNameFormatter and a spare
 * IconItem whose comparator the task sorts with. It then sizes the grid by orientation and starts
 * the task, which reaches these package-private fields through the fragment. Rotations handled in
 * place go to GamesSpanUpdater after a delay, and detaching mid-load cancels the task.
 */
package com.welmelio.dashboard.material.fragment.icons;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.welmelio.dashboard.material.adapters.IconAdapter;
import com.welmelio.dashboard.material.helper.IconNameFormatter;
import com.welmelio.dashboard.material.icons.GamesIconSet;
import com.welmelio.dashboard.material.items.IconItem;
import com.torritec.flatty.iconpack.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Same grid as IconsFragment, filled from GamesIconSet by GamesLoadTask.
 */
public class GamesFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    GridLayoutManager layoutManager;

    /**
     * Created empty before each load. GamesLoadTask appends, sorts and renames its items, then
     * gives the same list to IconAdapter.
     */
    List icons;
    IconNameFormatter mapper = null;

    /**
     * Kept for onDetach, which cancels it while loading.
     */
    private AsyncTask loadTask;
    /**
     * Static and assigned by GamesLoadTask.showResult, so it holds the adapter from the latest
     * successful load of any instance.
     */
    public static IconAdapter adapter;
    public static GamesFragment instance;
    GamesIconSet iconSrc;
    IconItem iconItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaced on each setup, so it refers to the latest fragment of this class.
        instance = this;


        iconSrc = new GamesIconSet();
        icons = new ArrayList();
        mapper = new IconNameFormatter();
        // Used by GamesLoadTask only for its comparator field.
        iconItem = new IconItem();
        // This is the portrait column count. Landscape gets 6, matching GamesSpanUpdater.
        int spanCount = 4;

        // Setup RecyclerView
        recyclerView = (RecyclerView) getView().findViewById(R.id.icons_grid);
        progressBar = (ProgressBar) getView().findViewById(R.id.icons_progressbar);
        // 6 columns in landscape, 4 otherwise. For example, 30 icons fill 8 rows in portrait and 5
        // in landscape.
        layoutManager = new GridLayoutManager(getActivity(), getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : spanCount);
        // Lets RecyclerView skip relaying out its parent when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Must follow the setup above, because GamesLoadTask reads iconSrc, icons, mapper,
        // iconItem, progressBar and recyclerView from this fragment.
        loadIcons();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called only when the activity keeps itself across the change. GamesSpanUpdater runs 600
        // ms later with newConfig.
        new Handler().postDelayed(new GamesSpanUpdater(this, newConfig), 600);
        super.onConfigurationChanged(newConfig);
    }

    public void loadIcons() {
        // The Void[] passed here is cast back to Void[] in GamesLoadTask.doInBackground.
        loadTask = new GamesLoadTask(this).execute(new Void[0]);
    }

    public static GamesFragment newInstance(int index) {
        GamesFragment iconFragment = new GamesFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        iconFragment.setArguments(args);

        return iconFragment;
    }

    @Override
    public void onDetach() {
        try {
            if (progressBar.getVisibility() == ProgressBar.VISIBLE) {
                // Visible means GamesLoadTask's onPreExecute ran and showResult has not hidden the
                // bar yet. Cancelling then stops showResult from being called.
                loadTask.cancel(true);
                Log.d("AsyncTassk", "Cancelled");
            }
        } catch (Exception e) {
            Log.d("FragmentIcons", Log.getStackTraceString(e));
        }
        super.onDetach();
    }
}
