/*
 * Robolectric tests for the Apply section, which is the list shown when the dashboard opens. setUp
 * makes Robolectric refuse activity starts that no installed activity answers, then launches the
 * dashboard through Dashboard.launch. Each test fakes a launcher as installed or missing with
 * ShadowPackageManager, taps its row, and checks the started intent, the broadcast, the dialog or
 * the toast that follows. It also checks whether the dashboard finishes.
 */
package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.torritec.flatty.iconpack.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The Apply section: positions 1 (Nova), 2 (Apex), 3 (GO Launcher EX), 9 (Holo) and 17 (Nine).
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    private MainActivity activity;
    /**
     * Used only to install a bare package for the Nine version check.
     */
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        // With this on, starting an intent that nothing resolves throws, so every store link or
        // launcher intent the tests expect needs a matching fake activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        activity = Dashboard.launch().get();
    }

    /**
     * Positions are adapter positions in the Apply list, where 0 is the header.
     */
    private void tapLauncher(int position) {
        Dashboard.clickItem((RecyclerView) Dashboard.section(activity).getView(), position);
    }

    private static AlertDialog dialog() {
        // The latest dialog Robolectric saw, cast to the support AlertDialog so its buttons can be
        // found.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void applyListsAHeaderAndEverySupportedLauncher() {
        RecyclerView list = (RecyclerView) Dashboard.section(activity).getView();
        // 23 rows: the header plus 22 launchers.
        assertEquals(23, list.getAdapter().getItemCount());
        String shown = Dashboard.text(list);
        assertTrue(shown.contains(activity.getString(R.string.apply_title)));
        // Dashboard.text joins visible texts with newlines, so this checks the first three
        // launcher rows and their order.
        assertTrue(shown.contains("Nova Launcher\nApex Launcher\nGO Launcher EX"));
    }

    @Test
    public void installedLauncherGetsItsIntentAndTheDashboardCloses() {
        // An activity answering Nova's apply action and the default category makes Nova count as
        // installed and lets the apply intent start.
        Dashboard.install("com.teslacoilsw.launcher", "com.teslacoilsw.launcher.Theme", "Nova", Dashboard.filter("com.teslacoilsw.launcher.APPLY_ICON_THEME", Intent.CATEGORY_DEFAULT));

        tapLauncher(1);

        Intent applied = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", applied.getAction());
        // The launcher is told this icon pack's package through its own extra key.
        assertEquals(activity.getPackageName(), applied.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        // Applying to an installed launcher closes the dashboard.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void broadcastLauncherGetsTheThemeBroadcast() {
        // GO is matched as installed through a MAIN/LAUNCHER activity, which is also what gets
        // started after the broadcast.
        Dashboard.install("com.gau.go.launcherex", "com.gau.go.launcherex.Home", "GO", Dashboard.filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER));

        tapLauncher(3);

        // The theme is sent as a broadcast carrying this package under "pkgname", not as an
        // activity intent.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", broadcast.getAction());
        assertEquals(activity.getPackageName(), broadcast.getStringExtra("pkgname"));
        assertEquals("com.gau.go.launcherex", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingLauncherOffersItsStorePageAndNoOnlyCloses() {
        // Apex is not installed, so the tap only shows the "not installed" dialog naming it.
        tapLauncher(2);
        assertTrue(Dashboard.text(dialog()).contains("Apex Launcher " + activity.getString(R.string.dialog_message)));

        // The negative button just closes the dialog and starts nothing.
        Dashboard.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fake browser answering https VIEW intents lets the Play Store link start under
        // checkActivities.
        IntentFilter web = Dashboard.filter(Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        Dashboard.install("org.browser", "org.browser.Browser", "Browser", web);
        tapLauncher(2);
        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens Apex's Play Store page. The dashboard stays open.
        assertEquals("https://play.google.com/store/apps/details?id=com.anddoes.launcher",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launcherWithoutApplyActionOpensItsSettingsOrTheStore() {
        // Holo first shows the manual apply dialog. Confirming it with Holo missing leads to the
        // "not installed" dialog.
        tapLauncher(9);
        assertTrue(Dashboard.text(dialog()).contains(activity.getString(R.string.manualapply)));
        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Dashboard.text(dialog()).contains("Holo Launcher " + activity.getString(R.string.dialog_message)));

        // Installing Holo's settings activity changes what the same confirm does: that activity is
        // started and the dashboard closes.
        Dashboard.install("com.mobint.hololauncher", "com.mobint.hololauncher.SettingsActivity", "Holo", Dashboard.filter(Intent.ACTION_MAIN, Intent.CATEGORY_DEFAULT));
        tapLauncher(9);
        Dashboard.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(new ComponentName("com.mobint.hololauncher", "com.mobint.hololauncher.SettingsActivity"),
                shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldNineLauncherOnlyAsksForAnUpdate() {
        PackageInfo nine = new PackageInfo();
        nine.packageName = "com.gridappsinc.launcher.free";
        // This versionCode is expected to count as too old, giving the update toast instead of a
        // broadcast.
        nine.versionCode = 12000;
        packages.installPackage(nine);

        tapLauncher(17);

        assertEquals("Please update Nine Launcher to latest version", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // Only the toast appears. Nothing is broadcast and the dashboard stays open.
        assertFalse(activity.isFinishing());
    }
}
