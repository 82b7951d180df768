/*
 * Supplies the seven icon category tabs to the icon ViewPager. It gives each tab's title from a
 * fixed array and creates its fragment by position. The page count comes from the title array, so
 * titles, cases here and the position switches in IconQueryListener and PageChangeListener must
 * all keep the same order.
 */
package com.welmelio.dashboard.material.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welmelio.dashboard.material.fragment.icons.AppDrawerFragment;
import com.welmelio.dashboard.material.fragment.icons.DatesFragment;
import com.welmelio.dashboard.material.fragment.icons.GamesFragment;
import com.welmelio.dashboard.material.fragment.icons.GoogleFragment;
import com.welmelio.dashboard.material.fragment.icons.IconsFragment;
import com.welmelio.dashboard.material.fragment.icons.NewlyAddedFragment;
import com.welmelio.dashboard.material.fragment.icons.SystemFragment;

class IconPagerAdapter extends FragmentStatePagerAdapter {
    final FragmentIconsViewPager pager;
    //  Titles are stored here
    final String titles[] = new String[] { "NEWLY ADDED", "ALL APPS", "GOOGLE", "SYSTEM", "APP DRAWER", "GAMES", "DATES" };

    public IconPagerAdapter(FragmentIconsViewPager pager, FragmentManager fm) {
        super(fm);
        this.pager = pager;
    }

    //  Return the page title
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any non-negative position inside the array; for example, position 9
        // gives 9 % 7 = 2, which is "GOOGLE".
        return titles[position % titles.length];
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 6 fall through the switch and return null. getCount limits the
        // pager to those seven positions.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Each fragment gets its own tab position as its argument, which matches the index
                // of its title.
                fragment = NewlyAddedFragment.newInstance(0);
                break;
            case 1:
                fragment = IconsFragment.newInstance(1);
                break;
            case 2:
                fragment = GoogleFragment.newInstance(2);
                break;
            case 3:
                fragment = SystemFragment.newInstance(3);
                break;
            case 4:
                fragment = AppDrawerFragment.newInstance(4);
                break;
            case 5:
                fragment = GamesFragment.newInstance(5);
                break;
            case 6:
                fragment = DatesFragment.newInstance(6);
                break;
        }
        return fragment;
    }

    //  Return the number of pages from this PagerAdapter
    @Override
    public int getCount() {
        // The count is tied to the titles array, so a new tab needs a title here and a matching
        // case in getItem.
        return titles.length;
    }
}
