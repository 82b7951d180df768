/*
 * Robolectric tests of the Muzei art source service and its settings activity. Each test seeds the
 * dashboard data with three wallpapers, starts the service the way a restart does, idles every
 * looper, and reads the published artwork and the next update time back from the SharedPreferences
 * that the Muzei API keeps for the source. The source's behaviour is changed through
 * PreferencesHelper flags set before it runs, and the settings screen is checked against the same
 * helper, both for the values it shows and for what its save writes.
 */
package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.os.Looper;
import android.widget.RadioButton;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.internal.SourceState;
import com.torritec.flatty.iconpack.service.MuzeiArtSource;
import com.torritec.flatty.iconpack.service.MuzeiSettings;
import com.welmelio.dashboard.material.data.DashboardData;
import com.welmelio.dashboard.material.helper.PreferencesHelper;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The Muzei source, started here as the Muzei host starts it, and its settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MuzeiTest {
    /**
     * Forms part of the Muzei API's preference file name in source(), so it has to equal the name
     * the source runs under for its state to be found.
     */
    private static final String SOURCE = "Belle UI Wallpapers";
    private PreferencesHelper settings;

    @Before
    public void setUp() {
        // A new helper over the application context for each test, used to set and read the flags
        // the service and settings screen work with.
        settings = new PreferencesHelper(RuntimeEnvironment.getApplication());
        // Three wallpapers give the source a list to choose from; clearing the log makes the log
        // assertions see only this test's messages.
        new DashboardData(RuntimeEnvironment.getApplication()).saveJson(WallpapersTest.list("Alpine", "Beach", "Canyon"));
        ShadowLog.clear();
    }

    /** The artwork the source published, from the state that the Muzei API keeps for it, or null. */
    private static String runSource() throws Exception {
        // The service extra is the same one the settings screen's save sends, so this start looks
        // like a restart.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MuzeiArtSource.class).putExtra("service", "restarted");
        // startCommand(0, 1) passes no flags and start id 1; whatever the source posts is then run
        // by idling every known looper, not just the main one, before the state is read.
        Robolectric.buildService(MuzeiArtSource.class, start).create().startCommand(0, 1);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // With no saved state the empty JSON object is parsed, and a null current artwork makes
        // this method return null.
        Artwork artwork = SourceState.fromJson(new JSONObject(source().getString("state", "{}"))).getCurrentArtwork();
        // Title, byline and image URI are joined with " / " so one string comparison checks all
        // three.
        return artwork == null ? null : artwork.getTitle() + " / " + artwork.getByline() + " / " + artwork.getImageUri();
    }

    /** The Muzei API's preferences for this source. */
    private static SharedPreferences source() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("muzeiartsource_" + SOURCE, Context.MODE_PRIVATE);
    }

    private File saveFile(String name) throws Exception {
        // Points the helper at the app's external Wallpapers directory, where the downloaded-only
        // mode looks, then creates an empty file named after the wallpaper; createNewFile returns
        // false if the file already exists, which fails the test.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Wallpapers");
        settings.setWallsDirectory(dir.getPath());
        File file = new File(dir, name + ".jpg");
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void sourcePublishesASavedWallpaperAndSchedulesTheNext() throws Exception {
        long before = System.currentTimeMillis();

        String published = runSource();

        // Which of the three wallpapers is chosen is not fixed, so the expected string is built
        // from the title that was published: for Beach the byline must be Beach Author and the URI
        // must end in Beach.jpg.
        String name = published.split(" / ")[0];
        assertEquals(name + " / " + name + " Author / http://127.0.0.1:8765/" + name + ".jpg", published);
        // The next update must fall between one hour (3600000 ms) after the start time and one
        // hour after now, which allows for however long the run took.
        long next = source().getLong("scheduled_update_time_millis", 0);
        assertTrue(next >= before + 3600000 && next <= System.currentTimeMillis() + 3600000);
    }

    @Test
    public void downloadedOnlyPublishesAWallpaperWhoseFileExists() throws Exception {
        // Only Beach exists on disk, so with downloaded-only on the source has to pick it and
        // publish a file URI of that path instead of a web address.
        File beach = saveFile("Beach");
        settings.setDownloadedWallpaper(true);

        assertEquals("Beach / Beach Author / file://" + beach.getPath(), runSource());
    }

    @Test
    public void wifiOnlyWithoutWifiAndAnEmptyListPublishNothing() throws Exception {
        // A disconnected Wi-Fi network info makes the Wi-Fi-only check fail, so the source logs
        // that and publishes nothing.
        settings.setWifiOnly(true);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertNull(runSource());
        assertEquals("Not Connected to Wifi", ShadowLog.getLogsForTag("MuzeiArtSource").get(0).msg);

        settings.setWifiOnly(false);
        // The second case is an empty Wallpapers array: the run logs a message containing
        // Exception, publishes nothing, and no next update is stored, so the time reads its
        // default of 0.
        new DashboardData(RuntimeEnvironment.getApplication()).saveJson("{\"Wallpapers\":[]}");
        ShadowLog.clear();
        assertNull(runSource());
        assertTrue(ShadowLog.getLogsForTag("MuzeiArtSource").get(0).msg.contains("Exception"));
        assertEquals(0, source().getLong("scheduled_update_time_millis", 0));
    }

    @Test
    public void settingsShowTheStoredValuesAndSaveRestartsTheSource() {
        // Three hours in hour mode with downloaded-only on; the screen must show the hour button
        // checked and 3 on the picker, the stored milliseconds divided by one hour.
        settings.setMuzeiRotateTime(3 * 3600000);
        settings.setRotateTimeMinute(false);
        settings.setDownloadedWallpaper(true);

        MuzeiSettings activity = Robolectric.buildActivity(MuzeiSettings.class).setup().get();
        RadioButton minute = (RadioButton) activity.findViewById(R.id.minute);
        NumberPicker picker = (NumberPicker) activity.findViewById(R.id.number_picker);
        assertTrue(((RadioButton) activity.findViewById(R.id.hour)).isChecked());
        assertEquals(3, picker.getValue());
        assertTrue(((CheckBox) activity.findViewById(R.id.downloadedonly)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.wifionly)).isChecked());

        // After switching to minutes, a picker value of 15 is saved as 15 * 60000 ms, and the
        // Wi-Fi-only box is turned on by a click.
        minute.performClick();
        assertFalse(((RadioButton) activity.findViewById(R.id.hour)).isChecked());
        picker.setValue(15);
        activity.findViewById(R.id.wifionly).performClick();
        // Saving writes every setting, starts the source with the restart extra, shows a toast and
        // finishes the activity.
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        assertEquals(15 * 60000, settings.getMuzeiRotateTime());
        assertTrue(settings.isRotateTimeMinute());
        assertTrue(settings.isWifiOnly());
        assertTrue(settings.isDownloadedWallpaper());
        // The service start recorded by the save is the one checked here, with the same extra
        // runSource uses.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MuzeiArtSource.class.getName(), restart.getComponent().getClassName());
        assertEquals("restarted", restart.getStringExtra("service"));
        assertEquals("Setting Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
