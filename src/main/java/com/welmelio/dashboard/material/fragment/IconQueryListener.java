/*
 * Search box listener for the icon pager. On every text change it records the query on the pager
 * and filters only the fragment of the currently selected tab. It reads currentPage, which
 * PageChangeListener keeps up to date. The stored query lets that listener reapply the same filter
 * when the user switches tabs.
 */
package com.welmelio.dashboard.material.fragment;

import android.support.v7.widget.SearchView;

import com.welmelio.dashboard.material.fragment.icons.AppDrawerFragment;
import com.welmelio.dashboard.material.fragment.icons.DatesFragment;
import com.welmelio.dashboard.material.fragment.icons.GamesFragment;
import com.welmelio.dashboard.material.fragment.icons.GoogleFragment;
import com.welmelio.dashboard.material.fragment.icons.IconsFragment;
import com.welmelio.dashboard.material.fragment.icons.NewlyAddedFragment;
import com.welmelio.dashboard.material.fragment.icons.SystemFragment;

class IconQueryListener implements SearchView.OnQueryTextListener {

    final FragmentIconsViewPager pager;

    IconQueryListener(FragmentIconsViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The query is saved before filtering, so PageChangeListener can reapply it to whichever
        // tab is selected next.
        pager.query = newText;

        //  Get new query filter based on the tab that has been selected (using the position)
        switch (pager.currentPage) {
            // The case numbers follow the tab order in IconPagerAdapter, and each category class
            // is reached through its static instance field.
            case 0:
                pager.applyFilter(NewlyAddedFragment.instance, newText);
                break;
            case 1:
                pager.applyFilter(IconsFragment.instance, newText);
                break;
            case 2:
                pager.applyFilter(GoogleFragment.instance, newText);
                break;
            case 3:
                pager.applyFilter(SystemFragment.instance, newText);
                break;
            case 4:
                pager.applyFilter(AppDrawerFragment.instance, newText);
                break;
            case 5:
                pager.applyFilter(GamesFragment.instance, newText);
                break;
            case 6:
                pager.applyFilter(DatesFragment.instance, newText);
                break;
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering is already applied as the user types, so submitting only clears focus from the
        // static search view.
        FragmentIconsViewPager.searchView.clearFocus();
        return true;
    }
}
