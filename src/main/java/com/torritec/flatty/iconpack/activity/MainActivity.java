/*
 * Hosts the navigation drawer and swaps the content fragment shown in the container. The starting
 * section comes from the launch intent's action, from saved state, or from tag and position extras
 * that onPause writes into the activity's own intent and onResumeFragments reads back. A drawer
 * tap calls selectFragment, which only records the pending fragment, tag and position;
 * MainDrawerToggle commits it when the drawer closes. Those three fields are shared with
 * DrawerItemTouchListener and MainDrawerToggle, and drawer position p is titled drawerSubtitles[p
 * - 1] because position 0 is the header.
 */
package com.torritec.flatty.iconpack.activity;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welmelio.dashboard.material.adapter.DrawerAdapter;
import com.welmelio.dashboard.material.fragment.FragmentAbout;
import com.welmelio.dashboard.material.fragment.FragmentApply;
import com.welmelio.dashboard.material.fragment.FragmentFAQs;
import com.welmelio.dashboard.material.fragment.FragmentIconsViewPager;
import com.welmelio.dashboard.material.fragment.FragmentRequest;
import com.welmelio.dashboard.material.fragment.FragmentSettings;
import com.welmelio.dashboard.material.fragment.FragmentSocial;
import com.welmelio.dashboard.material.fragment.FragmentWallpapers;
import com.welmelio.dashboard.material.items.DrawerItem;
import com.welmelio.dashboard.material.helper.PreferencesHelper;
import com.welmelio.dashboard.material.helper.ZipHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.torritec.flatty.iconpack.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * These are static, so their values outlive this instance. selectInitialFragment sets
     * pickingIcons for the icon-pick and theme actions and pickingContent for ACTION_PICK and
     * ACTION_GET_CONTENT, and it clears both for every other action.
     */
    public static boolean pickingIcons = false;
    public static boolean pickingContent = false;

    /**
     * These views are bound by ButterKnife.inject in onCreate, so they are null until that call
     * runs.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.drawer)
    RecyclerView drawer;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerlayout;

    PreferencesHelper settings;

    /**
     * Created in onCreate and used only by the report-bugs menu item.
     */
    private ZipHelper bugReporter;

    // Drawer Stuff
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Row titles, one for each row after the header; index p - 1 holds the title of drawer
     * position p, so position 4 uses drawerSubtitles[3].
     */
    String[] drawerSubtitles;
    private DrawerAdapter drawerAdapter;

    // Current active fragment
    Fragment currentFragment;
    /**
     * This tag is what restoreFragment passes to findFragmentByTag, and the back and search
     * handling switch on it.
     */
    String currentFragmentTag;
    /**
     * Adapter position of the selected row; 1 is Apply, and 0 is the header, which a tap never
     * selects.
     */
    int currentPosition = 1;
    private FragmentManager fragmentManager;

    // First Run stuff
    int versionCode;
    /**
     * Holds settings.isFirstRun(); it picks which first-run dialog onCreate shows and which button
     * listener showChangelog attaches.
     */
    private boolean licensed;

    /**
     * MainDrawerToggle reads this to decide whether to store that the user has learned the drawer.
     */
    boolean installerChecked = false;

    // Enable/disable Paid Features
    boolean featuresEnabled;

    /**
     * Used until an action is read; selectInitialFragment also falls back to it when reading the
     * action throws.
     */
    private String intentAction = "action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run right after setContentView so that every injected view used by the setup below
        // exists.
        ButterKnife.inject(this);

        // Update the task description
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, this sets the label, icon and colour shown for this task in the
            // recents screen.
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_app_logo);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getResources().getString(R.string.app_name), bm, getResources().getColor(R.color.main_color));

            setTaskDescription(taskDesc);
        }

        // Set up image loader configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        // Configures the shared ImageLoader singleton with three worker threads at priority 4,
        // taking tasks first in first out.
        ImageLoader.getInstance().init(config);

        // Create fragment manager for swapping between fragments
        fragmentManager = getSupportFragmentManager();

        // Get a new settings object
        settings = new PreferencesHelper(this);

        // Create a new BugReporter
        bugReporter = new ZipHelper(this);

        // If it's a new dashboard, clear the directory
        if (settings.isNewDashboard()) {
            // A new dashboard clears the stored wallpaper data and the walls directory, then marks
            // itself seen so this block runs only once.
            settings.clearWallpaperFiles();
            settings.clearWallsDirectory();
            settings.markNewDashboardSeen();
        }

        // Setup Toolbar
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        // Must come before the getSupportActionBar() calls in selectInitialFragment and
        // restoreFragment, which set the title on this bar.
        setSupportActionBar(toolbar);

        // Setup Drawer gradient shadow
        drawerlayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // Setup Drawer
        drawer.setHasFixedSize(true);
        drawer.setLayoutManager(new LinearLayoutManager(this));
        drawer.setItemAnimator(new DefaultItemAnimator());

        // Set color for status bar on Lollipop and up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawerlayout.setStatusBarBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Attach items to drawer rows
        drawerSubtitles = getResources().getStringArray(R.array.drawer_subtitle);
        // Icons are matched to subtitles by index, so drawer_icon needs at least as many entries
        // as drawer_subtitle. A missing entry yields resource id -1, which getDrawable cannot
        // load.
        TypedArray drawerIcons = getResources().obtainTypedArray(R.array.drawer_icon);
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();

        for (int i = 0; i < drawerSubtitles.length; i++) {
            drawerItems.add(new DrawerItem(drawerSubtitles[i], ResourcesCompat.getDrawable(getResources(), drawerIcons.getResourceId(i, -1), null)));
        }
        // Recycled only after the loop, because getResourceId reads from it.
        drawerIcons.recycle();

        drawerAdapter = new DrawerAdapter(this, drawerItems);
        // The adapter must be set before selectInitialFragment or restoreFragment runs, since both
        // mark the selected row through it.
        drawer.setAdapter(drawerAdapter);

        //If the activity is fresh, pick the starting fragment from the intent
        if (savedInstanceState == null) {
            // A fresh start picks the section from the intent action and commits that fragment
            // immediately.
            selectInitialFragment();
        } else {
            // Restore from last state
            currentPosition = savedInstanceState.getInt("lastPosition");
            currentFragmentTag = savedInstanceState.getString("fragmentTAG");
            try {
                // getAction() can be null; then the first equals throws, and the outer catch
                // restores the saved section instead.
                intentAction = getIntent().getAction();
                if (intentAction.equals("org.adw.launcher.icons.ACTION_PICK_ICON") ||
                        intentAction.equals("com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON") ||
                        intentAction.equals("com.novalauncher.THEME") ||
                        intentAction.equals(Intent.ACTION_PICK) ||
                        intentAction.equals(Intent.ACTION_GET_CONTENT) ||
                        intentAction.equals(Intent.ACTION_SET_WALLPAPER)) {
                    // Picker and wallpaper actions ignore the saved state and return to their own
                    // starting section.
                    selectInitialFragment();
                } else {
                    try {
                        restoreFragment(currentFragmentTag, currentPosition);
                    } catch (NullPointerException npe) {
                        //just set default if it doesn't exist
                        restoreFragment("FRAGMENT_APPLY", 1);
                    }
                }
            } catch (NullPointerException npe) {
                try {
                    restoreFragment(currentFragmentTag, currentPosition);
                } catch (NullPointerException npe2) {
                    //just set default if it doesn't exist
                    restoreFragment("FRAGMENT_APPLY", 1);
                }
            }
        }

        // Populate the ActionBarDrawerToggle
        setupDrawerToggle();

        // Setup tap gesture listener
        setupGestures();

        //Track first run and licensing
        featuresEnabled = settings.isFeaturesEnabled();
        licensed = settings.isFirstRun();
        installerChecked = settings.isUserLearnedDrawer();
        // When licensed is set, the license-success dialog replaces the changelog only if the
        // installer-check resource is on and the features resource is off; every other case shows
        // the changelog.
        if (licensed) {
            if (getResources().getBoolean(R.bool.enable_check_installer) && !getResources().getBoolean(R.bool.enable_features)) {
                showLicenseSuccess();
            } else {
                showChangelog();
            }
        } else {
            showChangelog();
        }
    }

    private void setupGestures() {
        // SingleTapListener returns true only from onSingleTapUp, so the detector reports
        // completed taps. DrawerItemTouchListener acts only on events the detector reports true.
        GestureDetector gestureDetector = new GestureDetector(this, new SingleTapListener(this));

        drawer.addOnItemTouchListener(new DrawerItemTouchListener(this, gestureDetector));
    }

    private void setupDrawerToggle() {
        // This activity is passed both as the owner whose fields the toggle reads and as the host
        // activity for the base class.
        drawerToggle = new MainDrawerToggle(this, this, drawerlayout, toolbar, R.string.txt_open, R.string.txt_close);

        //This is necessary to change the icon of the Drawer Toggle upon state change.
        drawerlayout.setDrawerListener(drawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has restored state, so the toggle icon matches whether the drawer is
        // open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle your other action bar items...
        switch (item.getItemId()) {
            case R.id.menu_license:
                com.a.a.a.a(getSupportFragmentManager());
                return true;
            case R.id.menu_changelog:
                // Shows the same changelog as showChangelog, but with no version check and a plain
                // close button.
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.changelog_title))
                        .setMessage(Html.fromHtml(getString(R.string.changelog)))
                        .setPositiveButton(getResources().getString(R.string.close), null)
                        .show();
                return true;
            case R.id.menu_reportbugs:
                bugReporter.startZip();
                return true;
            case R.id.menu_ratereview:
                // Opens the store listing page for this app, built from the running package name.
                Intent ratereview = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                ratereview.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(ratereview);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only records the new section through setCurrentFragment; no transaction runs here.
     * MainDrawerToggle.onDrawerClosed commits currentFragment once the drawer shuts. Tapping the
     * current position, or any position outside 1 to 8 such as the header at 0, changes nothing.
     */
    public void selectFragment(int position) {
        // check if the position isn't already selected
        if (currentPosition != position) {
            // replace the fragment
            switch (position) {
                case 1:
                    setCurrentFragment(position, new FragmentApply(), "FRAGMENT_APPLY");
                    break;
                case 2:
                    setCurrentFragment(position, new FragmentIconsViewPager(), "FRAGMENT_ICONS");
                    break;
                case 3:
                    // Without paid features, rows 3 and 4 show the donate dialog titled with their
                    // own subtitle (index position - 1) and leave the current section unchanged.
                    if (featuresEnabled) {
                        setCurrentFragment(position, new FragmentRequest(), "FRAGMENT_ICONREQUEST");
                    } else {
                        showDonateDialog(drawerSubtitles[2], getResources().getString(R.string.iconrequest_feature));
                    }
                    break;
                case 4:
                    if (featuresEnabled) {
                    setCurrentFragment(position, new FragmentWallpapers(), "FRAGMENT_WALLPAPERS");
                } else {
                    showDonateDialog(drawerSubtitles[3], getResources().getString(R.string.cloud_wallpaper));
                }
                    break;
                case 5:
                    setCurrentFragment(position, new FragmentSettings(), "FRAGMENT_SETTINGS");
                    break;
                case 6:
                    setCurrentFragment(position, new FragmentFAQs(), "FRAGMENT_FAQS");
                    break;
                case 7:
                    setCurrentFragment(position, new FragmentSocial(), "FRAGMENT_SOCIAL");
                    break;
                case 8:
                    setCurrentFragment(position, new FragmentAbout(), "FRAGMENT_ABOUT");
                    break;
            }
        }
    }

    /**
     * Sets all three shared fields together, so the pending fragment, its tag and its position
     * always describe the same section.
     */
    private void setCurrentFragment(int position, Fragment fragment, String tag) {
        currentPosition = position;
        currentFragment = fragment;
        currentFragmentTag = tag;
    }

    /**
     * Maps the intent action to a section and records it in the shared fields. It then highlights
     * that row, sets the title and commits the fragment at once, rather than waiting for a drawer
     * close.
     */
    public void selectInitialFragment() {
        try {
            // An explicit launch such as StartActivity's has a null action. That null either fails
            // here and is replaced by "action", or reaches the switch, where switching on a null
            // String throws NullPointerException. Both paths end in Apply at position 1.
            intentAction = getIntent().getAction();
            Log.d("Action", intentAction);
        } catch (Exception ex) {
            intentAction = "action";
        }
        try {
            switch (intentAction) {
                case "org.adw.launcher.icons.ACTION_PICK_ICON":
                case "com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON":
                case "com.novalauncher.THEME":
                    // Icon-pick and theme actions go straight to Icons at position 2.
                    pickingIcons = true;
                    pickingContent = false;
                    //go straight to icons if picking an icon
                    currentFragment = new FragmentIconsViewPager();
                    currentFragmentTag = "FRAGMENT_ICONS";
                    currentPosition = 2;
                    break;

                case Intent.ACTION_PICK:
                case Intent.ACTION_GET_CONTENT:
                    pickingIcons = false;
                    pickingContent = true;
                    //go straight to icons if picking an icon
                    currentFragment = new FragmentIconsViewPager();
                    currentFragmentTag = "FRAGMENT_ICONS";
                    currentPosition = 2;
                    break;
                case Intent.ACTION_SET_WALLPAPER:
                    pickingIcons = false;
                    pickingContent = false;
                    if (featuresEnabled && !licensed) {
                        currentFragment = new FragmentWallpapers();
                        currentFragmentTag = "FRAGMENT_WALLPAPERS";
                        currentPosition = 4;
                    } else {
                        //fall back to Apply
                        currentFragment = new FragmentApply();
                        currentFragmentTag = "FRAGMENT_APPLY";
                        currentPosition = 1;
                    }
                    break;
                default:
                    pickingIcons = false;
                    pickingContent = false;
                    currentFragment = new FragmentApply();
                    currentFragmentTag = "FRAGMENT_APPLY";
                    currentPosition = 1;
                    break;
            }
        } catch (ActivityNotFoundException | NullPointerException anf) {
            //If there's an error, fall back on Apply
            pickingIcons = false;
            pickingContent = false;
            currentFragment = new FragmentApply();
            currentFragmentTag = "FRAGMENT_APPLY";
            currentPosition = 1;
        }

        // The title index is position - 1, so position 2 gives drawerSubtitles[1]; the ternary
        // only keeps position 0 from going negative.
        updateDrawerSelection(currentPosition, true);
        // Set action bar title
        getSupportActionBar().setTitle(drawerSubtitles[currentPosition - 1 >= 0 ? currentPosition - 1 : currentPosition]);
        // Commits immediately, unlike drawer taps, which wait for the drawer to close.
        replaceFragment(currentFragment, currentFragmentTag);
    }

    /**
     * Any exception from the adapter is logged and dropped, so a bad position cannot crash the
     * caller. Callers clear the old row and set the new one with two separate calls.
     */
    public void updateDrawerSelection(int position, boolean isSelected) {
        try {
            drawerAdapter.setItemSelected(position, isSelected);
        } catch (Exception ex) {
            Log.d("MainActivity", Log.getStackTraceString(ex));
        }
    }

    /**
     * Re-attaches the fragment the manager already holds under this tag instead of creating a new
     * one. If the lookup or the transaction throws, the error is logged, and position, tag,
     * highlight and title keep their old values, though currentFragment has already been
     * overwritten.
     */
    private void restoreFragment(String tag, int position) {
        try {
            // Restore fragment by its tag
            currentFragment = fragmentManager.findFragmentByTag(tag);

            // Fragment swapping implementation
            try {
                fragmentManager.beginTransaction().replace(R.id.container, currentFragment, tag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
            } catch (IllegalStateException ex) {
                // Using the .commit method can throw an illegal state exception
                // but .commitAllowingStateLoss works nearly identically
                fragmentManager.beginTransaction().replace(R.id.container, currentFragment, tag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
            }

            // Once the replace is done, the restored section becomes the current one.
            currentPosition = position;
            currentFragmentTag = tag;
            updateDrawerSelection(position, true);
            // Set action bar title
            getSupportActionBar().setTitle(drawerSubtitles[currentPosition - 1 >= 0 ? currentPosition - 1 : currentPosition]);
        } catch (Exception ex) {
            Log.d("MainActivity", Log.getStackTraceString(ex));
        }
    }

    /**
     * Used for the initial commit and by MainDrawerToggle after drawer taps; the tag given here is
     * the one restoreFragment later looks up.
     */
    public void replaceFragment(Fragment newFrag, String newFragTAG) {
        try {
            fragmentManager.beginTransaction().replace(R.id.container, newFrag, newFragTAG).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } catch (IllegalStateException ex) {
            // Using the .commit method can throw an illegal state exception
            // but .commitAllowingStateLoss works nearly identically
            fragmentManager.beginTransaction().replace(R.id.container, newFrag, newFragTAG).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
        }
    }

    /**
     * The donate button passes the click to OpenPaidContentListener; the close button has no
     * listener, so it only dismisses the dialog.
     */
    public void showDonateDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.getdonate), new OpenPaidContentListener(this))
                .setNegativeButton(getResources().getString(R.string.close), null)
                .show();
    }

    /**
     * The dialog is not cancelable, so it closes only through its button. With licensed set, it
     * always shows and closes through VersionDrawerListener. Otherwise it shows only when the
     * installed versionCode exceeds settings.getVersionNumber(): installed 12 against a stored 11
     * shows it, while 12 against 12 does not. That path closes through DismissVersionListener.
     */
    public void showChangelog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.changelog_title))
                .setMessage(Html.fromHtml(getString(R.string.changelog)))
                .setCancelable(false);
        if (licensed) {
            builder.setPositiveButton(getResources().getString(R.string.close), new VersionDrawerListener(this))
                    .show();
        } else {
            //Do this so we only show the dialog if it hasn't been shown before
            try {
                // If the lookup fails, versionCode keeps its previous value, which is 0 on the
                // first call.
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("MainActivity", Log.getStackTraceString(e));
            }
            if (versionCode > settings.getVersionNumber()) {
                builder.setPositiveButton(getResources().getString(R.string.close), new DismissVersionListener(this))
                        .show();
            }
        }
    }

    /**
     * Not cancelable, so the only way out is the close button, which runs EnableSettingListener.
     */
    public void showLicenseSuccess() {
        @SuppressWarnings("unused") String packageName = getPackageManager().getInstallerPackageName(getPackageName());
        String s = getResources().getString(R.string.license_success_title);
        new AlertDialog.Builder(this)
                .setTitle(s)
                .setMessage(getResources().getString(R.string.license_success))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.close), new EnableSettingListener(this))
                .show();
    }

    /**
     * Writes the tag and position into the activity's own intent, where onResumeFragments reads
     * them back. Leaving from Icons stores FRAGMENT_ICONS and 2, and the next resume re-attaches
     * that fragment.
     */
    @Override
    public void onPause() {
        //Update tag and position for retrieving later
        getIntent().putExtra("fragmentTAG", currentFragmentTag);
        getIntent().putExtra("lastPosition", currentPosition);
        super.onPause();
    }

    /**
     * Runs on every resume, including the first one after onCreate, so the section is chosen or
     * restored again here. Non-picker actions restore from the extras onPause wrote, or Apply at 1
     * when there are none; picker actions rerun selectInitialFragment. A null action makes the
     * first equals throw and takes the catch, which does the same restore.
     */
    @Override
    public void onResumeFragments() {
        try {
            intentAction = getIntent().getAction();
            if (!intentAction.equals("org.adw.launcher.icons.ACTION_PICK_ICON") &&
                    !intentAction.equals("com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON") &&
                    !intentAction.equals("com.novalauncher.THEME") &&
                    !intentAction.equals(Intent.ACTION_PICK) &&
                    !intentAction.equals(Intent.ACTION_GET_CONTENT) &&
                    !intentAction.equals(Intent.ACTION_SET_WALLPAPER)) {
                //refresh the current fragment
                Bundle extras = getIntent().getExtras();
                // Extras can exist without these keys, for example when only a search_query extra
                // is present; the keys then read as 0 and null.
                if (extras != null) {
                    currentPosition = extras.getInt("lastPosition");
                    currentFragmentTag = extras.getString("fragmentTAG");
                    restoreFragment(currentFragmentTag, currentPosition);
                } else {
                    restoreFragment("FRAGMENT_APPLY", 1);
                }
            } else {
                //If it's a picker, always refresh back to Icons
                selectInitialFragment();
            }
        } catch (NullPointerException npe) {
            //just restore the fragment if there's an error
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                currentPosition = extras.getInt("lastPosition");
                currentFragmentTag = extras.getString("fragmentTAG");
                restoreFragment(currentFragmentTag, currentPosition);
            } else {
                restoreFragment("FRAGMENT_APPLY", 1);
            }
        }

        // Passes a search_query extra into the section that owns a search view; without one, the
        // typed search stays. A null at any other step, such as no extras or no view yet, is
        // logged and skipped.
        try {
            // Check the search intent
            String query = getIntent().getExtras().getString("search_query");
            if (query != null) {
                switch (currentFragmentTag) {
                    default:
                        break;
                    case "FRAGMENT_ICONS":
                        FragmentIconsViewPager.searchView.setQuery(query, false);
                        FragmentIconsViewPager.searchView.clearFocus();
                        break;
                    case "FRAGMENT_FAQS":
                        FragmentFAQs.searchView.setQuery(query, false);
                        FragmentFAQs.searchView.clearFocus();
                        break;
                }
            }
        } catch (NullPointerException npe) {
            Log.d("MainActivity", Log.getStackTraceString(npe));
        }

        super.onResumeFragments();
    }

    /**
     * Only the field changes here, because the new intent is not stored with setIntent.
     * getIntent() in onResumeFragments still returns the original launch intent and reassigns
     * intentAction from it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        intentAction = intent.getAction();

        Log.d("onNewIntent", "Called");
    }

    /**
     * Writes the keys that onCreate reads back when savedInstanceState is non-null.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Save current position and fragment tag
        savedInstanceState.putInt("lastPosition", currentPosition);
        savedInstanceState.putString("fragmentTAG", currentFragmentTag);

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Back first closes the drawer, then collapses an expanded search view in Icons or FAQs, and
     * only then runs the default back. Any exception along the way, such as a null static
     * searchView or a null tag in the switch, falls through to the default back.
     */
    @Override
    public void onBackPressed() {
        // Close drawer first, if it's open
        try {
            if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
                drawerlayout.closeDrawers();
            } else {
                try {
                    switch (currentFragmentTag) {
                        case "FRAGMENT_ICONS":
                            // Close SearchView, if it's open
                            if (!FragmentIconsViewPager.searchView.isIconified()) {
                                FragmentIconsViewPager.searchView.setIconified(true);
                            } else {
                                super.onBackPressed();
                            }
                            break;
                        case "FRAGMENT_FAQS":
                            // Close SearchView, if it's open
                            if (!FragmentFAQs.searchView.isIconified()) {
                                FragmentFAQs.searchView.setIconified(true);
                            } else {
                                super.onBackPressed();
                            }
                            break;
                        default:
                            //If anywhere outside of those fragments, just do default
                            super.onBackPressed();
                            break;
                    }
                } catch (Exception ex) {
                    super.onBackPressed();
                }
            }
        } catch (Exception ex) {
            super.onBackPressed();
        }
    }
}
