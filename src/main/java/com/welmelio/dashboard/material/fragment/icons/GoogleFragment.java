/*
 * Shows a grid of icons from GoogleIconSet in a RecyclerView, with a progress bar while
 * GoogleLoadTask builds the list. onActivityCreated fills the package-private fields the task uses
 * (icon source, empty list, formatter, spare IconItem, views), sizes the grid by orientation, then
 * starts the task with this fragment. Orientation changes handled in place are applied later by
 * GoogleSpanUpdater. A load still running at detach is cancelled.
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
import com.welmelio.dashboard.material.icons.GoogleIconSet;
import com.welmelio.dashboard.material.items.IconItem;
import com.torritec.flatty.iconpack.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Same grid as IconsFragment, filled from GoogleIconSet by GoogleLoadTask.
 */
public class GoogleFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    GridLayoutManager layoutManager;

    /**
     * Made empty before each load. GoogleLoadTask adds and sorts its items, then the same list
     * backs the adapter.
     */
    List icons;
    IconNameFormatter mapper = null;

    /**
     * Stored so onDetach can cancel a load in progress.
     */
    private AsyncTask loadTask;
    /**
     * Static, assigned by GoogleLoadTask.showResult after each successful load by any instance.
     */
    public static IconAdapter adapter;
    public static GoogleFragment instance;
    GoogleIconSet iconSrc;
    IconItem iconItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each setup overwrites this, leaving the newest fragment in the static field.
        instance = this;


        iconSrc = new GoogleIconSet();
        icons = new ArrayList();
        mapper = new IconNameFormatter();
        // Only its comparator is used, by GoogleLoadTask for sorting.
        iconItem = new IconItem();
        // Portrait column count; landscape uses 6, the same split GoogleSpanUpdater applies.
        int spanCount = 4;

        // Setup RecyclerView
        recyclerView = (RecyclerView) getView().findViewById(R.id.icons_grid);
        progressBar = (ProgressBar) getView().findViewById(R.id.icons_progressbar);
        // For example, 30 icons make 8 rows at 4 columns and 5 rows at 6.
        layoutManager = new GridLayoutManager(getActivity(), getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : spanCount);
        // Adapter updates won't change the RecyclerView's own size, so it avoids relaying out its
        // parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Placed after setup, because GoogleLoadTask reads these fields from the fragment.
        loadIcons();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // GoogleSpanUpdater is posted to run 600 ms later on the main thread, with this
        // configuration.
        new Handler().postDelayed(new GoogleSpanUpdater(this, newConfig), 600);
        super.onConfigurationChanged(newConfig);
    }

    public void loadIcons() {
        // GoogleLoadTask.doInBackground casts the params back to Void[].
        loadTask = new GoogleLoadTask(this).execute(new Void[0]);
    }

    public static GoogleFragment newInstance(int index) {
        GoogleFragment iconFragment = new GoogleFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        iconFragment.setArguments(args);

        return iconFragment;
    }

    @Override
    public void onDetach() {
        try {
            // The bar is visible from onPreExecute until showResult hides it. Cancelling in that
            // window means showResult won't run for a detached fragment.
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
