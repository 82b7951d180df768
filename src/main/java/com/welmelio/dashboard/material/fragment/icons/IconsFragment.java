/*
 * Shows the icon pack's drawables in a grid. onActivityCreated creates fresh state, sets up the
 * RecyclerView with 4 columns in portrait or 6 in landscape, and then starts an IconLoadTask. That
 * task fills icons and installs the adapter. A configuration change posts a SpanUpdater that
 * resets the column count, and onDetach cancels a load that is still running. The package-private
 * fields are read and written directly by IconLoadTask and SpanUpdater. The static instance and
 * adapter fields point to the most recently set-up fragment and its adapter.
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
import com.welmelio.dashboard.material.icons.IconPackDrawables;
import com.welmelio.dashboard.material.items.IconItem;
import com.torritec.flatty.iconpack.R;

import java.util.ArrayList;
import java.util.List;

public class IconsFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    GridLayoutManager layoutManager;

    /**
     * Raw list of IconItem filled by IconLoadTask; onActivityCreated replaces it with a new empty
     * list before each load, so the list does not gain duplicates across recreations.
     */
    List icons;
    IconNameFormatter mapper = null;

    /**
     * Kept so that onDetach can cancel the load while it is still running.
     */
    private AsyncTask loadTask;
    public static IconAdapter adapter;
    public static IconsFragment instance;
    IconPackDrawables iconSrc;
    IconItem iconItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance = this;

        iconSrc = new IconPackDrawables();
        icons = new ArrayList();
        mapper = new IconNameFormatter();
        // Held for its comparator, which IconLoadTask passes to Collections.sort.
        iconItem = new IconItem();
        int spanCount = 4;

        // Setup RecyclerView
        recyclerView = (RecyclerView) getView().findViewById(R.id.icons_grid);
        progressBar = (ProgressBar) getView().findViewById(R.id.icons_progressbar);
        // Example: in landscape the grid starts with 6 columns; otherwise it uses spanCount, which
        // is 4.
        layoutManager = new GridLayoutManager(getActivity(), getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : spanCount);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        loadIcons();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The span change runs 600 ms later in SpanUpdater, which reads the orientation from
        // newConfig rather than from the current resources.
        new Handler().postDelayed(new SpanUpdater(this, newConfig), 600);
        super.onConfigurationChanged(newConfig);
    }

    public void loadIcons() {
        loadTask = new IconLoadTask(this).execute(new Void[0]);
    }

    public static IconsFragment newInstance(int index) {
        IconsFragment iconFragment = new IconsFragment();
        Bundle args = new Bundle();
        // Stores the index argument; this class never reads it back.
        args.putInt("index", index);
        iconFragment.setArguments(args);

        return iconFragment;
    }

    @Override
    public void onDetach() {
        try {
            // A visible bar means the task is between onPreExecute and showResult, so only then is
            // it cancelled; the catch also covers progressBar or loadTask being null when the view
            // was never set up.
            if (progressBar.getVisibility() == ProgressBar.VISIBLE) {
                loadTask.cancel(true);
                Log.d("AsyncTassk", "Cancelled");
            }
        } catch (Exception e) {
            Log.d("FragmentIcons", Log.getStackTraceString(e));
        }
        super.onDetach();
    }
}
