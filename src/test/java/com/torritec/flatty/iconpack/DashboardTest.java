/*
 * End-to-end Robolectric tests of the dashboard, driven through the Dashboard helper. They cover
 * StartActivity re-enabling MainActivity, drawer navigation and selection, the donate dialog for
 * paid sections, and the changelog rules kept in shared preferences. Further tests check that the
 * section survives recreation, the back-key order, the options menu, the bug-report zip that ends
 * in a send intent, and ZipHelper.zipFiles stopping at a missing file. Robolectric gives each test
 * a fresh application, so preferences and dialogs start empty in every test.
 */
package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;

import com.torritec.flatty.iconpack.activity.MainActivity;
import com.torritec.flatty.iconpack.activity.StartActivity;
import com.welmelio.dashboard.material.fragment.FragmentApply;
import com.welmelio.dashboard.material.fragment.FragmentFAQs;
import com.welmelio.dashboard.material.fragment.FragmentSettings;
import com.welmelio.dashboard.material.helper.ZipHelper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The preferences file the changelog keys "version_numb" and "firstrun" are read from. Mode 0
     * is MODE_PRIVATE.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MATERIAL_DASHBOARD_PREFERENCES", 0);
    }

    @Test
    public void startEnablesADisabledMainActivityFirst() {
        // checkActivities makes the start of a disabled or unresolved MainActivity fail, so the
        // test proves StartActivity enables it before starting it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName main = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        pm.setComponentEnabledSetting(main, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // StartActivity must flip MainActivity back to enabled and then start it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(main));
        assertEquals(main, shadowOf(start).getNextStartedActivity().getComponent());
    }

    @Test
    public void drawerTapSwapsTheSectionInWhenTheDrawerCloses() {
        MainActivity activity = Dashboard.launch().get();
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.drawer);
        // The adapter has 9 rows, among them the six section titles in this order.
        assertEquals(9, drawer.getAdapter().getItemCount());
        assertTrue(Dashboard.text(drawer).contains("Apply\nIcons\nRequest\nWallpapers\nSettings\nFAQs"));

        // Row 5 is Settings. The section is checked only after the drawer has closed.
        Dashboard.tapDrawerRow(activity, 5);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentSettings);
        assertEquals("Settings", activity.getSupportActionBar().getTitle());
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // Selection follows the tap: the new row is marked and row 1 is not.
        assertTrue(drawer.findViewHolderForAdapterPosition(5).itemView.isSelected());
        assertFalse(drawer.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }

    @Test
    public void paidSectionsOpenTheDonateDialogWhileFeaturesAreOff() {
        MainActivity activity = Dashboard.launch().get();

        // Row 3 opens the donate dialog while paid features are off, and the Apply section stays
        // in the container.
        Dashboard.tapDrawerRow(activity, 3);

        assertTrue(Dashboard.text(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.iconrequest_feature)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentApply);
        // The dialog's positive button opens the paid_content link.
        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent paid = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.paid_content)), paid.getData());
    }

    @Test
    public void changelogShowsOnFirstRunAndForANewerVersionOnly() {
        MainActivity activity = Dashboard.launch().get();
        // On a first run the changelog dialog is shown right after launch.
        assertTrue(Dashboard.text(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.changelog_title)));

        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The drawer's slide is stepped by hand because the host draws no frames.
        Dashboard.frames(activity);

        // Confirming stores the current version number, 1 here, and clears firstrun. The drawer
        // then opens.
        assertEquals(1, prefs().getInt("version_numb", -1));
        assertFalse(prefs().getBoolean("firstrun", true));
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        int shown = ShadowDialog.getShownDialogs().size();
        // Launching again with the stored version equal to the current one shows no new dialog.
        Dashboard.launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // commit writes synchronously, so the next launch sees version 0 and shows the changelog
        // once more.
        prefs().edit().putInt("version_numb", 0).commit();
        Dashboard.launch();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming writes the current version back.
        assertEquals(1, prefs().getInt("version_numb", -1));
    }

    @Test
    public void sectionIsKeptAcrossRecreationAndResume() {
        ActivityController<MainActivity> controller = Dashboard.launch();
        // Row 6 is FAQs.
        Dashboard.tapDrawerRow(controller.get(), 6);

        // After recreate, both the fragment and the toolbar title must be restored, not reset to
        // the first section.
        controller.recreate();
        Dashboard.idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentFAQs);
        assertEquals("FAQs", controller.get().getSupportActionBar().getTitle());

        // A pause and resume must not swap the section either.
        controller.pause().resume();
        Dashboard.idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentFAQs);
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity activity = Dashboard.launch().get();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START);
        Dashboard.frames(activity);

        // The first back press only closes the open drawer. Frames let its slide finish.
        activity.onBackPressed();
        Dashboard.frames(activity);
        assertFalse(drawerLayout.isDrawerVisible(GravityCompat.START));

        assertFalse(activity.isFinishing());
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuShowsLicencesChangelogAndRatesThePackage() {
        MainActivity activity = Dashboard.launch().get();

        shadowOf(activity).clickMenuItem(R.id.menu_license);
        Dashboard.idle();
        // The licence dialog lists the bundled libraries, checked by one name.
        assertTrue(Dashboard.text(ShadowDialog.getLatestDialog()).contains("Universal Image Loader"));

        shadowOf(activity).clickMenuItem(R.id.menu_changelog);
        assertTrue(Dashboard.text(ShadowDialog.getLatestDialog()).contains("First release"));

        shadowOf(activity).clickMenuItem(R.id.menu_ratereview);
        // Rating opens this package's Play Store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.torritec.flatty.iconpack",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void reportBugsZipsAReportAndOffersItToSend() throws Exception {
        MainActivity activity = Dashboard.launch().get();

        // The report is built on a background thread, so waitFor runs the main looper until an
        // activity start appears.
        shadowOf(activity).clickMenuItem(R.id.menu_reportbugs);
        List<Intent> started = new ArrayList<>();
        Dashboard.waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // add always returns true, so the lambda both records the intent and ends the wait.
            return next != null && started.add(next);
        });

        // The started intent wraps the actual send intent under EXTRA_INTENT.
        Intent send = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.email_id), send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The stream Uri's path is read directly as the zip file on disk.
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (ZipFile file = new ZipFile(zip.getPath())) {
            ZipEntry report = file.getEntry("bugreport.txt");
            assertNotNull(report);
            // The zipped report must contain the Android version line that ZipTask writes.
            assertTrue(new String(file.getInputStream(report).readAllBytes()).contains("Android version"));
        }
    }

    @Test
    public void zipFilesLogsAMissingFileAndSkipsTheRest() throws Exception {
        // Cleared so that the first "ReportBugs" log line belongs to this call.
        ShadowLog.clear();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(dir, "first.txt");
        File last = new File(dir, "last.txt");
        // Two one-byte files exist, while the middle path given to zipFiles is never created.
        for (File f : new File[]{first, last}) {
            try (FileWriter writer = new FileWriter(f)) {
                writer.write("x");
            }
        }
        File zip = new File(dir, "out.zip");

        new ZipHelper(RuntimeEnvironment.getApplication()).zipFiles(
                Arrays.asList(first.getPath(), new File(dir, "missing.txt").getPath(), last.getPath()), zip.getPath());

        // The missing file is logged under "ReportBugs" with its path.
        assertTrue(ShadowLog.getLogsForTag("ReportBugs").get(0).msg.contains("missing.txt"));
        try (ZipFile file = new ZipFile(zip)) {
            // Only first.txt is zipped: the missing file stops the run, so last.txt is never added
            // and the zip holds 1 entry.
            assertEquals(1, file.size());
            assertNotNull(file.getEntry("first.txt"));
        }
    }
}
