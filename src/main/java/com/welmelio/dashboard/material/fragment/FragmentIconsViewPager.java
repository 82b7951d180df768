/*
 * Hosts a ViewPager whose pages come from an IconPagerAdapter on the child fragment manager, and
 * follows page changes through a PageChangeListener. The options menu adds a search view, stored
 * in the static searchView field, whose IconQueryListener is given this fragment. The query,
 * currentPage and inputMethodManager fields are state shared with those helpers. applyFilter is
 * the step that passes a query on to the IconAdapter of a given tab's grid.
 */
package com.welmelio.dashboard.material.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.welmelio.dashboard.material.adapters.IconAdapter;
import com.torritec.flatty.iconpack.R;

/**
 * The icon tabs, with a search that filters the visible tab.
 */
public class FragmentIconsViewPager extends Fragment {
    public static SearchView searchView;
    /**
     * Starts empty, which as an IconAdapter filter keeps every icon.
     */
    String query = "";
    int currentPage;
    InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_icons_pager, container, false);
        pager.setAdapter(new IconPagerAdapter(this, getChildFragmentManager()));
        pager.addOnPageChangeListener(new PageChangeListener(this));
        return pager;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setOnQueryTextListener(new IconQueryListener(this));
    }

    /**
     * Filters the grid of that tab; a tab whose icons are not loaded yet is left as it is.
     */
    void applyFilter(Fragment fragment, String query) {
        // A tab fragment that does not exist yet, or whose view is gone, is skipped.
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        RecyclerView grid = (RecyclerView) fragment.getView().findViewById(R.id.icons_grid);
        // The tab's view must contain a RecyclerView with id icons_grid, and once that grid has an
        // adapter it must be an IconAdapter, or the casts throw.
        if (grid.getAdapter() != null) {
            ((IconAdapter) grid.getAdapter()).filter(query);
        }
    }
}
