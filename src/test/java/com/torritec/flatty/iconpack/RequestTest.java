/*
 * Robolectric tests of the Request section, which lists installed launcher activities missing from
 * the pack and sends the checked ones as an email with a zip. setUp installs three apps, turns
 * paid features on, launches MainActivity and opens drawer row 3. Rows are read through list(),
 * which waits for the adapter and idles, and tapped through tapRow(), which scrolls first so the
 * row's view holder exists. Leaving for drawer row 5 and coming back rebuilds the list, which is
 * how a test sees apps installed after setUp and rows marked as requested.
 */
package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.torritec.flatty.iconpack.activity.MainActivity;
import com.welmelio.dashboard.material.fragment.FragmentRequest;
import com.welmelio.dashboard.material.helper.PreferencesHelper;

import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Request section, with paid features turned on by the test. Installed launcher apps: Alpha,
 * Zeta, this pack, and Chrome, which assets/appfilter.xml lists.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Each app gets a MAIN/LAUNCHER filter so it resolves as a launcher entry; installing Zeta
        // before Alpha shows that the list is sorted by label, not by install order.
        IntentFilter launcher = Dashboard.filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Dashboard.install("com.zeta", "com.zeta.Main", "Zeta", launcher);
        Dashboard.install("com.alpha", "com.alpha.Main", "Alpha", launcher);
        Dashboard.install("com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome", launcher);
        // Features are turned on before the activity is created on the next line.
        new PreferencesHelper(RuntimeEnvironment.getApplication()).setFeaturesEnabled(true);
        activity = Dashboard.launch().get();
        Dashboard.tapDrawerRow(activity, 3);
    }

    private RecyclerView list() {
        // Looked up on each call, so a section rebuilt after changing drawer rows is read instead
        // of an old view.
        RecyclerView list = (RecyclerView) Dashboard.section(activity).getView().findViewById(R.id.request_list);
        Dashboard.waitFor(() -> list.getAdapter() != null);
        Dashboard.idle();
        return list;
    }

    private void tapRow(int position) {
        // Scrolling and running frames first lays out the row, since
        // findViewHolderForAdapterPosition returns null for a position that has no bound view.
        list().scrollToPosition(position);
        Dashboard.frames(activity);
        list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.request_base).performClick();
        Dashboard.idle();
    }

    @Test
    public void requestListsLaunchersWithoutAnIconSortedByLabel() {
        assertTrue(Dashboard.section(activity) instanceof FragmentRequest);
        // Three rows, because the fourth installed app is left out of the list.
        assertEquals(3, list().getAdapter().getItemCount());
        // each row: name, component, requested state, and the check box
        assertEquals("Alpha\ncom.alpha/com.alpha.Main\nNot requested\n\n"
                + "Flatty Icon Pack\ncom.torritec.flatty.iconpack/com.torritec.flatty.iconpack.activity.StartActivity\nNot requested\n\n"
                + "Zeta\ncom.zeta/com.zeta.Main\nNot requested\n\n", Dashboard.text(list()));
    }

    @Test
    public void tapChecksARowAndASecondTapUnchecksIt() {
        // Tapping the row base, not the box, toggles the row's check box.
        tapRow(0);
        CheckBox box = (CheckBox) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.request_check);
        assertTrue(box.isChecked());

        tapRow(0);
        assertFalse(((CheckBox) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.request_check)).isChecked());
    }

    @Test
    public void sendZipsTheCheckedAppsAndMarksThemRequested() throws Exception {
        IntentFilter launcher = Dashboard.filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        // Two packages with the same label Notes check that their icons still get separate file
        // names in the zip.
        Dashboard.install("com.notes", "com.notes.Main", "Notes", launcher);
        Dashboard.install("com.other.notes", "com.other.notes.Main", "Notes", launcher);
        // Going to row 5 and back to row 3 rebuilds the list so the two new apps show up.
        Dashboard.tapDrawerRow(activity, 5);
        Dashboard.tapDrawerRow(activity, 3);
        // Alpha, this pack, Notes, Notes, Zeta
        tapRow(0);
        // Rows 0, 2 and 3 are Alpha and both Notes apps; this pack at row 1 stays unchecked.
        tapRow(2);
        tapRow(3);

        shadowOf(activity).clickMenuItem(R.id.menu_send);

        // The started activity carries the email intent in EXTRA_INTENT, addressed to email_id,
        // with each app's label, component and store page in the text and the zip as its stream.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.email_id), send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Notes\ncom.notes/com.notes.Main\nhttps://play.google.com/store/apps/details?id=com.notes"));
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (ZipFile file = new ZipFile(zip.getPath())) {
            // Four entries, three PNGs and appfilter.xml: file names come from the lower-cased
            // label, the second Notes gets the suffix _2, and both Notes components appear in
            // appfilter.xml with a drawable starting notes.
            assertEquals(4, file.size());
            assertTrue(file.getEntry("alpha.png").getSize() > 0);
            assertTrue(file.getEntry("notes.png").getSize() > 0);
            assertTrue(file.getEntry("notes_2.png").getSize() > 0);
            // The \A delimiter makes Scanner return the whole entry as one token.
            String appfilter = new Scanner(file.getInputStream(file.getEntry("appfilter.xml"))).useDelimiter("\\A").next();
            assertTrue(appfilter.contains("ComponentInfo{com.notes/com.notes.Main}\" drawable=\"notes"));
            assertTrue(appfilter.contains("ComponentInfo{com.other.notes/com.other.notes.Main}\" drawable=\"notes"));
            assertTrue(appfilter.contains("drawable=\"notes_2\""));
            // This pack was not checked, so nothing of it is written to appfilter.xml.
            assertFalse(appfilter.contains("com.torritec"));
        }

        // After rebuilding, sent apps read Already requested while this pack, which was not sent,
        // still reads Not requested.
        Dashboard.tapDrawerRow(activity, 5);
        Dashboard.tapDrawerRow(activity, 3);
        String shown = Dashboard.text(list());
        assertTrue(shown.contains("Alpha\ncom.alpha/com.alpha.Main\nAlready requested\n"));
        assertTrue(shown.contains("StartActivity\nNot requested\n"));
    }

    @Test
    public void sendWithNothingCheckedOnlySaysSo() {
        // Called only to wait until the rows are loaded before pressing send.
        list();
        shadowOf(activity).clickMenuItem(R.id.menu_send);

        assertEquals(activity.getString(R.string.request_none_selected), ShadowToast.getTextOfLatestToast());
        // With no row checked, send shows the none-selected toast and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
