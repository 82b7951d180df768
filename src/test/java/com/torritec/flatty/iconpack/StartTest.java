/*
 * Starts the app through its launch intent and checks that StartActivity finishes and passes
 * control to MainActivity. MainActivity is then built from that same forwarded intent, and the
 * test checks that it opens on the Apply section. Finally it draws the whole window into a PNG
 * file.
 */
package com.torritec.flatty.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torritec.flatty.iconpack.activity.MainActivity;
import com.torritec.flatty.iconpack.activity.StartActivity;
import com.welmelio.dashboard.material.fragment.FragmentApply;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher's start: StartActivity hands on to MainActivity, which opens on Apply. Also writes
 * target/start.png, the screen as it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStartOpensTheDashboardOnApply() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // This is the intent the launcher would send, so StartActivity sees the same action and
        // categories that it gets on a real start.
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // This gives the first intent StartActivity passed to startActivity during setup. If there
        // was none it is null, and the assertion on next.getComponent() throws.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertTrue(start.isFinishing());
        assertEquals(new ComponentName(start, MainActivity.class), next.getComponent());

        // Building from the forwarded intent passes on whatever extras StartActivity added.
        // visible() attaches the window, so the decor view gets a laid-out size for the drawing
        // below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Runs work posted to the main looper, such as the fragment transaction, before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentApply);
        assertEquals("Apply", main.getSupportActionBar().getTitle());

        View screen = main.getWindow().getDecorView();
        // The width and height come from layout, and createBitmap throws on a zero size, so this
        // relies on visible() above.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and FileOutputStream throws if
        // target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
