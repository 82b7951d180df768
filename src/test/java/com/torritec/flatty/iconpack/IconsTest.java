/*
 * Robolectric tests of the Icons section of the main activity: its seven tabs and their grids, the
 * search box that filters the visible tab, the result sent back to an icon picker or a content
 * picker, and the grid's column count after rotation. Each test launches MainActivity through the
 * shared Dashboard helpers and reads a tab's grid only through grid(), which waits on the tab
 * fragment's static instance. Expected counts come from the drawableIds arrays of the icon-set
 * classes, so the assertions follow those arrays rather than fixed numbers.
 */
package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torritec.flatty.iconpack.activity.MainActivity;
import com.welmelio.dashboard.material.fragment.FragmentIconsViewPager;
import com.welmelio.dashboard.material.fragment.icons.IconsFragment;
import com.welmelio.dashboard.material.fragment.icons.NewlyAddedFragment;
import com.welmelio.dashboard.material.icons.IconPackDrawables;
import com.welmelio.dashboard.material.icons.LauncherIconSet;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IconsTest {

    /** The tab's grid once its icons are loaded for this activity. */
    private static RecyclerView grid(MainActivity activity, java.util.function.Supplier<Fragment> tab) {
        // The static instance field can outlive one activity, so the activity check stops a
        // fragment from an earlier launch from meeting the condition; getView() is reached only
        // after the instance is non-null, because && short-circuits.
        Dashboard.waitFor(() -> tab.get() != null && tab.get().getActivity() == activity
                && ((RecyclerView) tab.get().getView().findViewById(R.id.icons_grid)).getAdapter() != null);
        // Looks the grid up again through the supplier instead of keeping a reference, so the view
        // returned belongs to the fragment that passed the check.
        return (RecyclerView) tab.get().getView().findViewById(R.id.icons_grid);
    }

    /**
     * Matching is case-sensitive: with part "launcher", ids named ic_epic_launcher and acurrency
     * give a count of 1. Callers pass lower case because Android drawable entry names are lower
     * case, even when the search query they compare against is upper case.
     */
    private static int countNamesWith(int[] ids, String part) {
        int count = 0;
        for (int id : ids) {
            if (RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id).contains(part)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void iconsShowsSevenTitledTabsWithGridsInNameOrder() {
        MainActivity activity = Dashboard.launch().get();
        // Drawer row 2 is the Icons section, as the next assertion shows.
        Dashboard.tapDrawerRow(activity, 2);
        assertTrue(Dashboard.section(activity) instanceof FragmentIconsViewPager);
        ViewPager pager = (ViewPager) Dashboard.section(activity).getView();
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("NEWLY ADDED", pager.getAdapter().getPageTitle(0));
        assertEquals("DATES", pager.getAdapter().getPageTitle(6));

        RecyclerView grid = grid(activity, () -> NewlyAddedFragment.instance);
        // The first tab holds one cell per LauncherIconSet id, and its text starts with the first
        // three names, which shows the cells are in name order.
        assertEquals(new LauncherIconSet().drawableIds.length, grid.getAdapter().getItemCount());
        assertTrue(Dashboard.text(grid).startsWith("Acurrency\nAedict\nAllinonegestures\n"));
    }

    @Test
    public void searchFiltersTheVisibleTabAndFollowsTabChanges() {
        MainActivity activity = Dashboard.launch().get();
        Dashboard.tapDrawerRow(activity, 2);
        RecyclerView newlyAdded = grid(activity, () -> NewlyAddedFragment.instance);
        RecyclerView allApps = grid(activity, () -> IconsFragment.instance);
        int allAppsCount = allApps.getAdapter().getItemCount();

        Dashboard.openSearch(activity);
        // Passing false sets the query text without submitting it, so the filtering checked below
        // has to follow the text change alone.
        FragmentIconsViewPager.searchView.setQuery("LAUNCHER", false);
        // The upper-case query matches lower-case names, so the filter ignores case; the count is
        // checked before Dashboard.idle(), so it must already have changed when the query was set,
        // while the row text is read only after idling.
        assertEquals(countNamesWith(new LauncherIconSet().drawableIds, "launcher"), newlyAdded.getAdapter().getItemCount());
        Dashboard.idle();
        assertTrue(Dashboard.text(newlyAdded).startsWith("Ic Aviate Launcher\nIc Epic Launcher\n"));
        // All Apps is not the visible tab, so its grid keeps every icon while the query is active.
        assertEquals(allAppsCount, allApps.getAdapter().getItemCount());

        ((ViewPager) Dashboard.section(activity).getView()).setCurrentItem(1);
        // Once tab 1 is visible and frames have run, the query still in the box is applied to it,
        // so its count becomes the matching names in IconPackDrawables.
        Dashboard.frames(activity);
        assertEquals(countNamesWith(new IconPackDrawables().drawableIds, "launcher"), allApps.getAdapter().getItemCount());

        // An empty query restores the full count taken before searching.
        FragmentIconsViewPager.searchView.setQuery("", false);
        assertEquals(allAppsCount, allApps.getAdapter().getItemCount());
    }

    @Test
    public void pickerGetsTheTappedIconBack() {
        // The pick-icon action opens straight on the Icons section titled Icons; tapping the first
        // cell, acurrency in name order, returns RESULT_OK with a bitmap and a shortcut icon
        // resource, then finishes.
        MainActivity activity = Dashboard.open(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON")).get();
        assertTrue(Dashboard.section(activity) instanceof FragmentIconsViewPager);
        assertEquals("Icons", activity.getSupportActionBar().getTitle());

        grid(activity, () -> NewlyAddedFragment.instance).findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getParcelableExtra("icon") instanceof Bitmap);
        Intent.ShortcutIconResource icon = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.torritec.flatty.iconpack:drawable/acurrency", icon.resourceName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentPickerGetsTheIconResourceUri() {
        // For ACTION_GET_CONTENT the result data is an android.resource URI made of the package
        // name and the numeric drawable id, not the drawable's name.
        MainActivity activity = Dashboard.open(new Intent(Intent.ACTION_GET_CONTENT)).get();

        grid(activity, () -> NewlyAddedFragment.instance).findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("android.resource://com.torritec.flatty.iconpack/" + R.drawable.acurrency,
                shadowOf(activity).getResultIntent().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationChangesTheColumnCount() {
        // The theme action opens on a screen that shows the Newly added grid, with 4 columns in
        // the default portrait setup.
        ActivityController<MainActivity> controller = Dashboard.open(new Intent("com.novalauncher.THEME"));
        RecyclerView grid = grid(controller.get(), () -> NewlyAddedFragment.instance);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Adding the land qualifier and calling configurationChange() turns the running activity
        // to landscape; the main looper is then idled for a second before the check, which reads
        // the grid obtained before rotation and expects 6 columns.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
