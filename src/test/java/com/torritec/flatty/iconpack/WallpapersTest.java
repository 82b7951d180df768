package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.torritec.flatty.iconpack.activity.MainActivity;
import com.welmelio.dashboard.material.adapters.WallpaperAdapter;
import com.welmelio.dashboard.material.data.DashboardData;
import com.welmelio.dashboard.material.fragment.FragmentWallpapers;
import com.welmelio.dashboard.material.helper.PreferencesHelper;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Wallpapers section, with paid features turned on by the test and the list and images served
 * on loopback at wallpaper_json_link.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    /**
     * One image serves as every thumbnail and every full image, and it is compared byte for byte
     * with the file the app saves.
     */
    static final byte[] IMAGE = jpeg();

    /**
     * This stays null in tests that never call serve(), which is why tearDown checks it.
     */
    private HttpServer server;
    /**
     * The handler runs on the server's own thread rather than the test thread, so an atomic
     * counter keeps its increments visible to the assertions.
     */
    private final AtomicInteger imageRequests = new AtomicInteger();
    private PreferencesHelper settings;
    private MainActivity activity;

    /** A small real JPEG. */
    static byte[] jpeg() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // Encodes a black 8x8 picture with desktop ImageIO. The 8 px width is what the
            // thumbnail test expects to see halved to 4.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            // Wrapping the error as an AssertionError removes the checked exception, so the static
            // field initialiser can call this method.
            throw new AssertionError(e);
        }
    }

    static String list(String... names) {
        StringBuilder json = new StringBuilder("{\"Wallpapers\":[");
        for (String name : names) {
            // A comma is added only when the last character is not '[', so no comma goes before
            // the first entry. With no names the result is {"Wallpapers":[]}.
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"name\":\"").append(name).append("\",\"author\":\"").append(name).append(" Author\",")
                    .append("\"url\":\"http://127.0.0.1:8765/").append(name).append(".jpg\",")
                    .append("\"thumbUrl\":\"http://127.0.0.1:8765/").append(name).append("_thumb.jpg\"}");
        }
        return json.append("]}").toString();
    }

    /** Serves the list of three at wallpaper_json_link, and any image; counts full images. */
    void serve() throws Exception {
        // Binding throws if port 8765 is still taken. A backlog of 0 leaves the queue length to
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            // Only the path picks the body, so every .json request gets the three-item list
            // whatever the app has saved.
            boolean json = exchange.getRequestURI().getPath().endsWith(".json");
            byte[] body = json ? list("Alpine", "Beach", "Canyon").getBytes("UTF-8") : IMAGE;
            // /Beach.jpg counts, while /Beach_thumb.jpg and /x.json do not.
            if (!json && !exchange.getRequestURI().getPath().endsWith("_thumb.jpg")) {
                imageRequests.incrementAndGet();
            }
            // Sending the length up front makes this a fixed-length response, and closing the body
            // stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @Before
    public void setUp() {
        settings = new PreferencesHelper(RuntimeEnvironment.getApplication());
        // Stamps the last update before each test. dueRefreshReloadsAfterShowingTheList overwrites
        // this stamp to make a reload due.
        settings.setFeaturesEnabled(true);
        settings.saveLastUpdate();
    }

    @After
    public void tearDown() {
        // stop(0) closes at once, without waiting for open exchanges, so the next test can bind
        // the same port.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Fails fast if row 4 does not open FragmentWallpapers. It then waits for an adapter with
     * exactly cells items and idles, so the view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private RecyclerView openWallpapers(int cells) {
        activity = Dashboard.launch().get();
        Dashboard.tapDrawerRow(activity, 4);
        assertTrue(Dashboard.section(activity) instanceof FragmentWallpapers);
        RecyclerView grid = (RecyclerView) Dashboard.section(activity).getView().findViewById(R.id.wall_grid);
        Dashboard.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == cells);
        Dashboard.idle();
        return grid;
    }

    private static int savedCount() throws JSONException {
        // Reads back what DashboardData persisted. It throws JSONException if no Wallpapers array
        // is stored.
        return new DashboardData(RuntimeEnvironment.getApplication()).loadJson().getJSONArray("Wallpapers").length();
    }

    private File file(String name) {
        // This is where the test expects the app to store a wallpaper, named after the list entry
        // with .jpg added.
        return new File(settings.getWallsDirectory(), name + ".jpg");
    }

    @Test
    public void savedListShowsInTheGridWithThumbnails() throws Exception {
        // The list is saved before launch, so the grid can fill from stored data rather than from
        // a fetch.
        new DashboardData(RuntimeEnvironment.getApplication()).saveJson(list("Alpine", "Beach", "Canyon"));
        serve();

        RecyclerView grid = openWallpapers(3);

        assertTrue(Dashboard.text(grid).startsWith("Alpine\nAlpine Author\n"));
        assertTrue(Dashboard.text(grid).contains("Canyon\nCanyon Author\n"));
        // the 8 px thumbnail shows, scaled by wallthumb_scale_factor
        ImageView thumb = (ImageView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wall_thumb);
        // The thumbnail loads asynchronously, so the test waits. The 8 px image should appear 4 px
        // wide.
        Dashboard.waitFor(() -> ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 4);
    }

    @Test
    public void withoutASavedListItIsFetchedSavedAndShown() throws Exception {
        // Nothing is saved here, so three saved entries afterwards can only have come from the
        // fetch.
        serve();

        openWallpapers(3);

        assertEquals(3, savedCount());
    }

    @Test
    public void unreachableListGivesTheFailedToastAndTheEmptyView() {
        // No server is started, so the list request to the loopback port fails.
        activity = Dashboard.launch().get();
        Dashboard.tapDrawerRow(activity, 4);

        Dashboard.waitFor(() -> activity.getString(R.string.load_json_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, Dashboard.section(activity).getView().findViewById(R.id.wall_empty).getVisibility());
    }

    @Test
    public void applyDownloadsAndSetsTheWallpaperOrUsesTheSavedFile() throws Exception {
        serve();
        RecyclerView grid = openWallpapers(3);
        String applied = activity.getString(R.string.wallpaper_applied);

        // Position 1 is Beach. The first apply has to download the full image.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wall_apply).performClick();
        Dashboard.waitFor(() -> applied.equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(IMAGE, Files.readAllBytes(file("Beach").toPath()));
        // Thumbnails are excluded from the count, so this single request is the full-image
        // download.
        assertEquals(1, imageRequests.get());

        // Clearing the toast proves the second apply shows its own. With no wait and the count
        // still at 1, that apply must use the saved file.
        ShadowToast.reset();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wall_apply).performClick();
        assertEquals(applied, ShadowToast.getTextOfLatestToast());
        assertEquals(1, imageRequests.get());
    }

    @Test
    public void cellMenuDownloadsOpensAndDeletes() throws Exception {
        serve();
        RecyclerView grid = openWallpapers(3);
        WallpaperAdapter adapter = (WallpaperAdapter) grid.getAdapter();
        // A throwaway PopupMenu supplies a Menu to inflate the grid's menu into, so
        // onMenuItemClick receives real items.
        Menu menu = new PopupMenu(activity, grid).getMenu();
        activity.getMenuInflater().inflate(R.menu.menu_grid_options, menu);

        // The options click on position 2 (Canyon) comes before the menu call. The menu item
        // carries no position, and the test expects the action to apply to Canyon.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.wall_options).performClick();
        adapter.onMenuItemClick(menu.findItem(R.id.menu_download));
        Dashboard.waitFor(() -> file("Canyon").exists() && ShadowToast.getTextOfLatestToast().startsWith("Canyon.jpg"));

        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.wall_options).performClick();
        adapter.onMenuItemClick(menu.findItem(R.id.menu_open));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(file("Canyon").getPath(), open.getData().getPath());

        // There is no options click before delete, so this relies on Canyon still being the
        // selected cell from the click above.
        adapter.onMenuItemClick(menu.findItem(R.id.menu_delete));
        assertFalse(file("Canyon").exists());
    }

    /** The host's swipe gesture, which draws nothing here, ends by calling the layout's listener. */
    private static void swipe(SwipeRefreshLayout layout) throws Exception {
        // Reflection on the private mListener field ties this helper to that field name in the
        // support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Sets refreshing first, as a real gesture would, so the test can see whether the listener
        // turns it off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void swipeRefetchesWhileConnectedAndOnlyStopsWhenNot() throws Exception {
        // One entry is saved while the server serves three, so a refetch shows up as a count going
        // from 1 to 3.
        new DashboardData(RuntimeEnvironment.getApplication()).saveJson(list("Alpine"));
        serve();
        RecyclerView grid = openWallpapers(1);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) Dashboard.section(activity).getView().findViewById(R.id.wall_swipe);

        swipe(layout);
        Dashboard.waitFor(() -> grid.getAdapter().getItemCount() == 3 && !layout.isRefreshing());
        assertEquals(3, savedCount());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app should treat itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        swipe(layout);
        // No wait here: the offline swipe must stop refreshing and show its toast at once.
        assertFalse(layout.isRefreshing());
        assertEquals("Make Sure You are Connected to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dueRefreshReloadsAfterShowingTheList() throws Exception {
        int today = settings.getToday();
        // Moves the stamp 10 away from today, keeping it in range. For example, today 20 gives 10
        // and today 5 gives 15, and either way a refresh is due.
        settings.getPreferences().edit().putInt("lastupdate", today > 15 ? today - 10 : today + 10).commit();
        new DashboardData(RuntimeEnvironment.getApplication()).saveJson(list("Alpine"));
        serve();

        // One entry was saved, so reaching three cells shows the list was reloaded after it was
        // first displayed.
        openWallpapers(3);

        assertEquals(3, savedCount());
        // The reload stamps the last update back to today.
        assertEquals(today, settings.getLastUpdate());
    }
}
