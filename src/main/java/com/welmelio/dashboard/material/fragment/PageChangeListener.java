/*
 * Reacts when the icon pager lands on a new tab. It records the tab as the current page, asks the
 * activity to rebuild its options menu and hides the soft keyboard. It then reapplies the saved
 * search query to that tab's fragment, so a search typed on one tab carries over to the others. It
 * shares the currentPage and query fields with IconQueryListener.
 */
package com.welmelio.dashboard.material.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.welmelio.dashboard.material.fragment.icons.AppDrawerFragment;
import com.welmelio.dashboard.material.fragment.icons.DatesFragment;
import com.welmelio.dashboard.material.fragment.icons.GamesFragment;
import com.welmelio.dashboard.material.fragment.icons.GoogleFragment;
import com.welmelio.dashboard.material.fragment.icons.IconsFragment;
import com.welmelio.dashboard.material.fragment.icons.NewlyAddedFragment;
import com.welmelio.dashboard.material.fragment.icons.SystemFragment;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentIconsViewPager pager;

    PageChangeListener(FragmentIconsViewPager pager) {
        this.pager = pager;
    }

    /**
     * Only page selection matters here, so both scroll callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

        // Any NullPointerException in this block is logged and swallowed, for example when the
        // activity or the static search view is not available. The remaining steps are then
        // skipped.
        try {
            // currentPage is set first because the switch below and IconQueryListener both read it
            // to choose the fragment to filter.
            pager.currentPage = position;
            // The options menu is rebuilt for the newly selected tab.
            pager.getActivity().supportInvalidateOptionsMenu();

            pager.inputMethodManager = (InputMethodManager) pager.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the search view's window token, with no flags.
            pager.inputMethodManager.hideSoftInputFromWindow(FragmentIconsViewPager.searchView.getWindowToken(), 0);

            //  Get new query filter based on the tab that has been selected (using the position)
            switch (pager.currentPage) {
                case 0:
                    // The stored query from the last text change is applied to the new tab, so
                    // each tab shows the same search.
                    pager.applyFilter(NewlyAddedFragment.instance, pager.query);
                    break;
                case 1:
                    pager.applyFilter(IconsFragment.instance, pager.query);
                    break;
                case 2:
                    pager.applyFilter(GoogleFragment.instance, pager.query);
                    break;
                case 3:
                    pager.applyFilter(SystemFragment.instance, pager.query);
                    break;
                case 4:
                    pager.applyFilter(AppDrawerFragment.instance, pager.query);
                    break;
                case 5:
                    pager.applyFilter(GamesFragment.instance, pager.query);
                    break;
                case 6:
                    pager.applyFilter(DatesFragment.instance, pager.query);
                    break;
            }
        } catch (NullPointerException e) {
            Log.d("FragmentIconsViewPager", Log.getStackTraceString(e));
        }
    }
}
