/*
 * Live search for the FAQ list: each change to the query refilters the fragment's adapter and
 * shows the empty view when nothing matches.
 */
package com.welmelio.dashboard.material.fragment;

import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;

class FaqQueryListener implements SearchView.OnQueryTextListener {

    final FragmentFAQs fragment;

    FaqQueryListener(FragmentFAQs fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A NullPointerException here (for example, when the adapter or empty view is not set yet)
        // is only logged, and the change is still reported as handled.
        try {
            fragment.adapter.filter(query);
            if (fragment.adapter.getItemCount() == 0) {
                fragment.empty.setVisibility(View.VISIBLE);
            } else {
                fragment.empty.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            Log.d("FragmentFAQs", Log.getStackTraceString(e));
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens on every keystroke, so submitting only drops focus from the
        // shared static search view.
        FragmentFAQs.searchView.clearFocus();
        return true;
    }
}
