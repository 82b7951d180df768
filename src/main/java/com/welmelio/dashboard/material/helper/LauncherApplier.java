/*
 * Applies this icon pack to a launcher chosen by its display name, using whichever handoff that
 * launcher accepts: an activity intent carrying this app's package name, a broadcast followed by
 * opening the launcher, a broadcast alone, or a dialog that sends the user to the launcher's own
 * settings screen. Successful handoffs finish the hosting Activity. When the launcher is missing,
 * the catch blocks call showConfirmApplyDialog instead, whose Yes button opens the store page for
 * the given package. The dialog listeners keep a reference back to this instance and read its
 * context field directly, so it is shared state between the four helper classes.
 */
package com.welmelio.dashboard.material.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.torritec.flatty.iconpack.R;

public class LauncherApplier {
    /**
     * Left package-private because SettingsClickListener and PlayStoreClickListener read it
     * through their owner reference. Every successful path casts it to Activity to call finish(),
     * so callers are expected to pass an Activity.
     */
    Context context;

    public LauncherApplier(Context context) {
        this.context = context;
    }

    /**
     * The switch compares pack with String.equals, so the match is exact and case-sensitive. A
     * null pack throws NullPointerException from the switch itself. A name that matches no label
     * does nothing at all. For example, "Holo Launcher HD" reaches its own branch and not the
     * "Holo Launcher" one.
     */
    public void applyIconPack(String pack) {
        switch (pack) {
            case "Nova Launcher":
                // setPackage makes this an explicit handoff to a single package. The extras carry
                // a fixed type string and this app's package name.
                Intent launchintent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
                try {
                    launchintent.setPackage("com.teslacoilsw.launcher");
                    launchintent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
                    launchintent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", context.getPackageName());
                    launchintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // finish() runs only after startActivity returns. If no activity handles the
                    // intent, the exception skips finish(), so the screen stays open under the
                    // dialog.
                    context.startActivity(launchintent);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    // Passes the launcher's package first and the display name second, which is
                    // the order showConfirmApplyDialog expects.
                    showConfirmApplyDialog("com.teslacoilsw.launcher", pack);
                }
                break;
            case "Apex Launcher":
                // There is no setPackage here, so any installed activity that declares this action
                // can receive the intent.
                Intent apexLaunch = new Intent("com.anddoes.launcher.SET_THEME");
                try {
                    apexLaunch.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", context.getPackageName());
                    apexLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(apexLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException ex) {
                    showConfirmApplyDialog("com.anddoes.launcher", pack);
                }
                break;
            case "GO Launcher EX":
                Intent intent;
                // getLaunchIntentForPackage returns null when the package has no launch activity.
                // The setFlags call below then throws NullPointerException before the broadcast is
                // sent, and the catch shows the dialog.
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.gau.go.launcherex");
                // The theme is handed over by broadcast with type 1 and this package name. The
                // launch intent only brings the launcher to the front afterwards.
                intent = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");

                try {
                    intent.putExtra("type", 1);
                    intent.putExtra("pkgname", context.getPackageName());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The broadcast goes out first, then the launcher is opened.
                    context.sendBroadcast(intent);
                    context.startActivity(launchIntent);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.gau.go.launcherex", pack);
                }
                break;
            case "ADW Launcher":
                Intent adwLaunch = new Intent("org.adw.launcher.SET_THEME");

                try {
                    adwLaunch.putExtra("org.adw.launcher.theme.NAME", context.getPackageName());
                    adwLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(adwLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("org.adw.launcher", pack);
                }
                break;
            case "Action Launcher":
                // The apply request rides as an extra on the launcher's own launch intent. If that
                // intent is null, putExtra throws NullPointerException, which is caught.
                Intent actionLauncher = context.getPackageManager()
                        .getLaunchIntentForPackage("com.actionlauncher.playstore");

                try {
                    actionLauncher.putExtra("apply_icon_pack", context.getPackageName());
                    actionLauncher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(actionLauncher);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.actionlauncher.playstore", pack);
                }
                break;
            case "Aviate Launcher":
                Intent aviateLaunch = new Intent("com.tul.aviate.SET_THEME");

                try {
                    aviateLaunch.putExtra("THEME_PACKAGE", context.getPackageName());
                    aviateLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(aviateLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.tul.aviate", pack);
                }
                break;
            case "Atom Launcher":
                // Unlike the other branches, the flag is set before the extra here. Both are in
                // place before startActivity, so the order has no effect.
                Intent atomLaunch = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
                try {
                    atomLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    atomLaunch.putExtra("packageName", context.getPackageName());

                    context.startActivity(atomLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.dlto.atom.launcher", pack);
                }
                break;
            case "Epic Launcher":
                // Branches that call showManualApplyDialog send no intent. The user confirms in a
                // dialog, and OK opens the given settings activity by explicit component.
                showManualApplyDialog(pack,
                        "com.epic.launcher",
                        "com.epic.launcher.s");
                break;
            case "Holo Launcher":
                showManualApplyDialog(pack,
                        "com.mobint.hololauncher",
                        "com.mobint.hololauncher.SettingsActivity");
                break;
            // Uses the same settings class name as the previous branch, but under a different
            // package.
            case "Holo Launcher HD":
                showManualApplyDialog(pack,
                        "com.mobint.hololauncher.hd",
                        "com.mobint.hololauncher.SettingsActivity");
                break;
            case "KK Launcher":
                // Besides the package name, the display name is sent from the app_name string
                // resource.
                Intent kkLaunch = new Intent("com.kk.launcher.APPLY_ICON_THEME");

                try {
                    kkLaunch.putExtra("com.kk.launcher.theme.EXTRA_PKG", context.getPackageName());
                    kkLaunch.putExtra("com.kk.launcher.theme.EXTRA_NAME", context.getResources()
                            .getString(R.string.app_name));
                    kkLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(kkLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.kk.launcher", pack);
                }
                break;
            case "L Launcher":
                // The null second argument is the data Uri, so the intent carries only the action.
                // No FLAG_ACTIVITY_NEW_TASK is set in this branch.
                Intent lLaunch = new Intent("com.l.launcher.APPLY_ICON_THEME", null);

                try {
                    lLaunch.putExtra("com.l.launcher.theme.EXTRA_PKG", context.getPackageName());

                    context.startActivity(lLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.l.launcher", pack);
                }
                break;
            case "LG Home":
                showManualApplyDialog(pack,
                        "com.lge.launcher2",
                        "com.lge.launcher2.homesettings.HomeSettingsPrefActivity");
                break;
            case "Lucid Launcher":
                // The fallback package passed to the dialog is stated separately and does not
                // repeat the action's prefix.
                Intent lucidLaunch = new Intent("com.powerpoint45.action.APPLY_THEME", null);

                try {
                    lucidLaunch.putExtra("icontheme", context.getPackageName());

                    context.startActivity(lucidLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.powerpoint45.launcher", pack);
                }
                break;
            case "Mini Launcher":
                showManualApplyDialog(pack,
                        "com.jiubang.go.mini.launcher",
                        "com.jiubang.go.mini.launcher.setting.MiniLauncherSettingActivity");
                break;
            case "Next Launcher":
                // The full package is tried first. If it has no launch intent, the trial package
                // is looked up as a second choice.
                Intent launchNextIntent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.gtp.nextlauncher");

                if (launchNextIntent == null) {
                    launchNextIntent = context.getPackageManager()
                            .getLaunchIntentForPackage("com.gtp.nextlauncher.trial");
                }

                // This reuses the intent variable declared in an earlier case; a local declared in
                // a switch block is in scope for all later cases. It must be assigned here because
                // that earlier assignment never runs on this path. The broadcast action is the
                // same one the GO Launcher EX branch uses.
                intent = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");

                try {
                    intent.putExtra("type", 1);
                    intent.putExtra("pkgname", context.getPackageName());
                    launchNextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.sendBroadcast(intent);
                    context.startActivity(launchNextIntent);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    // The store fallback always points to the trial package, even though the full
                    // package was looked up first.
                    showConfirmApplyDialog("com.gtp.nextlauncher.trial", pack);
                }
                break;
            case "Nine Launcher":
                Intent nineLaunch = new Intent("com.gridappsinc.launcher.action.THEME");

                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed. That exception is caught below and leads to the confirm dialog.
                    int nineVer = context.getPackageManager().getPackageInfo("com.gridappsinc.launcher.free", 0).versionCode;

                    // Below the version threshold, the user gets a short toast. Nothing is sent
                    // and the Activity stays open.
                    if (nineVer >= 12210) {
                        nineLaunch.putExtra("iconpkg", context.getPackageName());
                        nineLaunch.putExtra("launch", true);

                        // This branch applies by broadcast only; no launcher activity is started
                        // before finish().
                        context.sendBroadcast(nineLaunch);
                        ((Activity) context).finish();
                    } else {
                        Toast.makeText(context, "Please update Nine Launcher to latest version", Toast.LENGTH_SHORT).show();
                    }
                } catch (ActivityNotFoundException | NullPointerException | PackageManager.NameNotFoundException e) {
                    showConfirmApplyDialog("com.gridappsinc.launcher.free", pack);
                }
                break;
            case "Inspire Launcher":
                // The launch intent is fetched before the try block and is not null-checked. The
                // theme itself goes out by broadcast.
                Intent inspireLauncher = context.getPackageManager()
                        .getLaunchIntentForPackage("com.bam.android.inspirelauncher");
                Intent inspireTheme = new Intent("com.bam.android.inspirelauncher.action.ACTION_SET_THEME");

                try {
                    inspireTheme.putExtra("icon_pack_name", context.getPackageName());
                    inspireTheme.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The broadcast is sent before the launcher is opened, so it has already gone
                    // out even if starting the launcher fails.
                    context.sendBroadcast(inspireTheme);
                    context.startActivity(inspireLauncher);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.bam.android.inspirelauncher", pack);
                }
                break;
            case "S Launcher":
                // Same shape as the KK branch: package name plus app display name, under this
                // launcher's own extra keys.
                Intent sLaunch = new Intent("com.s.launcher.APPLY_ICON_THEME");

                try {
                    sLaunch.putExtra("com.s.launcher.theme.EXTRA_PKG", context.getPackageName());
                    sLaunch.putExtra("com.s.launcher.theme.EXTRA_NAME", context.getResources()
                            .getString(R.string.app_name));
                    sLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(sLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("com.s.launcher", pack);
                }
                break;
            case "Smart Launcher":
                Intent smartLaunch = new Intent("ginlemon.smartlauncher.setGSLTHEME");

                try {
                    smartLaunch.putExtra("package", context.getPackageName());
                    smartLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(smartLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    // The store fallback package is different from the action's prefix.
                    showConfirmApplyDialog("ginlemon.flowerfree", pack);
                }
                break;
            case "Solo Launcher":
                // The launch intent may be null. In that case setFlags throws before the theme
                // broadcast is sent, and the catch shows the dialog.
                Intent soloLaunch = context.getPackageManager()
                        .getLaunchIntentForPackage("home.solo.launcher.free");
                Intent soloTheme = new Intent("home.solo.launcher.free.APPLY_THEME");

                try {
                    soloTheme.putExtra("EXTRA_THEMENAME", context.getResources().getString(R.string.app_name));
                    soloTheme.putExtra("EXTRA_PACKAGENAME", context.getPackageName());
                    soloLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.sendBroadcast(soloTheme);
                    context.startActivity(soloLaunch);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException | NullPointerException e) {
                    showConfirmApplyDialog("home.solo.launcher.free", pack);
                }
                break;
            case "Nemus Launcher":
                showManualApplyDialog(pack,
                        "com.nemustech.launcher",
                        "com.nemustech.spareparts.SettingMainActivity");
                break;
        }
    }

    /**
     * name is the launcher's display name, used as the title and inside the message. packageName
     * and className name the settings activity opened on OK. The message reads
     * "<name> <manualapply> <app_name> <manualapply2>".
     */
    public void showManualApplyDialog(String name, String packageName, String className) {
        // The Cancel button has a null listener, so pressing it just closes the dialog without
        // further action.
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage(name + " " + context.getResources().getString(R.string.manualapply) + " " +
                        context.getResources().getString(R.string.app_name) + " " +
                        context.getResources().getString(R.string.manualapply2))
                .setPositiveButton(context.getResources().getString(R.string.ok),
                        new SettingsClickListener(this, packageName, className, name))
                .setNegativeButton(context.getResources().getString(R.string.cancel), null)
                .show();
    }

    /**
     * The parameter order is package first, display name second. name becomes the title and starts
     * the message, and packageName is only used to build the store link behind Yes.
     */
    public void showConfirmApplyDialog(final String packageName, String name) {
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage(name + " " + context.getResources().getString(R.string.dialog_message))
                .setPositiveButton(context.getString(R.string.yes),
                        new PlayStoreClickListener(this, packageName))
                .setNegativeButton(context.getString(R.string.no), new DismissClickListener(this))
                .show();
    }
}
