/*
 * Robolectric tests of the Settings (drawer row 5), FAQs (6), Social (7) and About (8) sections,
 * and of the RestoreIcon activity. Hiding the icon is checked two ways: through the show_icon flag
 * in the dashboard preference file, and through which of the app's activities the package manager
 * still resolves as launcher entries. StartActivity and RestoreIcon swap roles, so after each
 * confirmed change the tests expect exactly one of them as the launcher entry.
 */
package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torritec.flatty.iconpack.activity.MainActivity;
import com.torritec.flatty.iconpack.activity.RestoreIcon;
import com.torritec.flatty.iconpack.activity.StartActivity;
import com.welmelio.dashboard.material.fragment.FragmentFAQs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, FAQs, Social and About, and RestoreIcon.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    /**
     * The package manager and the two component names are used to read and set the enabled state
     * of the two launcher activities.
     */
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    private final ComponentName start = new ComponentName(RuntimeEnvironment.getApplication(), StartActivity.class);
    private final ComponentName restore = new ComponentName(RuntimeEnvironment.getApplication(), RestoreIcon.class);

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MATERIAL_DASHBOARD_PREFERENCES", 0);
    }

    /** The app's activities that the launcher lists. */
    private List<String> launcherEntries() {
        // Limited to this package so apps from elsewhere do not appear; a disabled activity is not
        // returned, which is how the hide tests see a switched-off entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    /**
     * Launches MainActivity and taps the given drawer row.
     */
    private static MainActivity open(int section) {
        MainActivity activity = Dashboard.launch().get();
        Dashboard.tapDrawerRow(activity, section);
        return activity;
    }

    @Test
    public void hideShowConfirmedSwitchesTheActivitiesAndCancelPutsTheBoxBack() {
        MainActivity activity = open(5);
        CheckBox hideshow = (CheckBox) Dashboard.section(activity).getView().findViewById(R.id.settings_hideshow);
        // The box starts unchecked while the icon is shown.
        assertFalse(hideshow.isChecked());

        // A click only opens a confirm dialog; confirming hides the icon, setting show_icon to
        // false and leaving RestoreIcon as the only launcher entry.
        hideshow.performClick();
        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("show_icon", true));
        assertEquals(Collections.singletonList(RestoreIcon.class.getName()), launcherEntries());

        // Cancelling puts the box back to its state before the click, checked, and show_icon stays
        // false.
        hideshow.performClick();
        Dashboard.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(hideshow.isChecked());
        assertFalse(prefs().getBoolean("show_icon", true));

        // Confirming again shows the icon, and StartActivity is once more the only launcher entry.
        hideshow.performClick();
        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("show_icon", false));
        assertEquals(Collections.singletonList(StartActivity.class.getName()), launcherEntries());
    }

    @Test
    public void clearDataEmptiesThePreferences() {
        MainActivity activity = open(5);
        // Launching already wrote preferences, so the file is not empty before the clear.
        assertFalse(prefs().getAll().isEmpty());

        Dashboard.section(activity).getView().findViewById(R.id.settings_cleardata).performClick();
        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertTrue(prefs().getAll().isEmpty());
        assertEquals(activity.getString(R.string.sett_data_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqSearchKeepsTheMatchesAndShowsTheEmptyView() {
        MainActivity activity = open(6);
        View view = Dashboard.section(activity).getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.faq_list);
        // Four FAQ entries before searching; the upper-case query below matches one of them.
        assertEquals(4, list.getAdapter().getItemCount());

        Dashboard.openSearch(activity);
        // Submitting with true filters to the one match, keeps the empty view hidden and takes
        // focus away from the search view.
        FragmentFAQs.searchView.setQuery("SWIPE", true);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, view.findViewById(R.id.faq_empty).getVisibility());
        assertFalse(FragmentFAQs.searchView.hasFocus());

        // A query with no match empties the list and shows the empty view.
        FragmentFAQs.searchView.setQuery("no such question", false);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.faq_empty).getVisibility());

        // Back clears the query, then closes the search, before it leaves
        activity.onBackPressed();
        assertEquals(4, list.getAdapter().getItemCount());
        // The second Back collapses the search view, and the activity still does not finish.
        activity.onBackPressed();
        assertTrue(FragmentFAQs.searchView.isIconified());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void socialOpensTheTappedLinkAndAboutShowsItsText() {
        MainActivity activity = open(7);
        ListView links = (ListView) Dashboard.section(activity).getView();
        // Taps the second link, position and id 1; the view intent's data must be entry 1 of
        // social_links.
        links.performItemClick(links.getChildAt(1), 1, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getResources().getStringArray(R.array.social_links)[1], view.getDataString());

        Dashboard.tapDrawerRow(activity, 8);
        // The whole section's text is read, so both the version and about_text are found wherever
        // they sit in it.
        String about = Dashboard.text(Dashboard.section(activity).getView());
        assertTrue(about.contains("Version 1.0"));
        assertTrue(about.contains(activity.getString(R.string.about_text)));
    }

    @Test
    public void restoreIconShowsTheIconAgainAndDisablesItself() {
        // Puts the app in the hidden state first: RestoreIcon enabled, StartActivity disabled,
        // show_icon false.
        pm.setComponentEnabledSetting(restore, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(start, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        prefs().edit().putBoolean("show_icon", false).commit();

        // Creating the activity is enough: with no user input it turns StartActivity back on,
        // turns itself off, sets show_icon, shows a toast and finishes.
        RestoreIcon activity = Robolectric.buildActivity(RestoreIcon.class).setup().get();

        assertTrue(prefs().getBoolean("show_icon", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(start));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(restore));
        assertEquals("Flatty Icon Pack Launcher Icon Restored", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
