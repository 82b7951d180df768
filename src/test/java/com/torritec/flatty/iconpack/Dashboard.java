package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritec.flatty.iconpack.activity.MainActivity;
import com.torritec.flatty.iconpack.activity.StartActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Test helper: starts the app as a launcher does and drives it as a user would.
 */
public final class Dashboard {
    private Dashboard() {
    }

    /** The launcher's intent into StartActivity, followed into MainActivity. */
    public static ActivityController<MainActivity> launch() {
        // Resolved from the manifest, so StartActivity is reached the way it is from the home
        // screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // Robolectric does not start the next activity on its own, so the intent StartActivity
        // sent is replayed into a real MainActivity.
        return open(shadowOf(start).getNextStartedActivity());
    }

    /** MainActivity started with the given intent, as a launcher's picker does. */
    public static ActivityController<MainActivity> open(Intent intent) {
        // visible() attaches the window so views are laid out and can take taps. Idling then runs
        // posted work, such as a first dialog.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting background tasks finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock limit of 15 seconds. Background tasks run on real threads that advancing the
        // looper alone does not move.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each turn advances the main looper 50 ms, so onPostExecute and delayed posts get to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives background threads real time between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs a second of frames: the host draws nothing here, so the drawer's slide is stepped as
     * drawing would.
     */
    public static void frames(MainActivity activity) {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // 20 × 50 ms = one second, enough for the drawer to finish opening or closing.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawerLayout.computeScroll();
        }
    }

    /** Opens the drawer, taps row position and lets the drawer close. */
    public static void tapDrawerRow(MainActivity activity, int position) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        frames(activity);
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.drawer);
        // A row scrolled out of view has no view holder, and the lookup below would return null.
        drawer.scrollToPosition(position);
        frames(activity);
        // A touch tap rather than performClick, so the drawer's own touch handling runs.
        tap(drawer, drawer.findViewHolderForAdapterPosition(position).itemView);
        // The section is swapped in only after the drawer has closed.
        frames(activity);
    }

    /** Scrolls the list to position and clicks that row. */
    public static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // 100 ms lets the scroll lay the row out before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The fragment shown in the dashboard's container. */
    public static android.support.v4.app.Fragment section(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A single tap, as touch events, at the middle of child inside parent. */
    public static void tap(ViewGroup parent, View child) {
        // Child bounds are relative to parent, which receives the events. E.g. left 0 and width
        // 200 give x = 100.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well short of a long press.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the search in the toolbar, as the menu shows it, and lets it open. */
    public static void openSearch(MainActivity activity) {
        View search = activity.findViewById(R.id.menu_search);
        tap((ViewGroup) search.getParent(), search);
        frames(activity);
    }

    /** Clicks a button of the dialog shown last. */
    public static void clickDialogButton(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the click's handlers run before the caller asserts.
        idle();
    }

    /** Installs another app's activity that answers filter. */
    public static void install(String packageName, String className, String label, IntentFilter filter) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = className;
        // Gives the activity a label without needing a resource.
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addOrUpdateActivity(activity);
        // Without a filter, no intent resolves to this activity.
        packages.addIntentFilterForActivity(new ComponentName(packageName, className), filter);
    }

    public static IntentFilter filter(String action, String category) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        return filter;
    }

    /** All the text that a dialog shows. */
    public static String text(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        // Only visible TextViews count, each followed by '\n', so callers match rows as "A\nB".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the text follows the order of the views.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
