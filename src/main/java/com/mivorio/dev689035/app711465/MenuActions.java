/*
 * Static menu handlers that take the current activity. They show the about dialog, navigate up to
 * the parent screen the manifest names, and start an activity only once the interstitial lets it.
 * The boolean results follow the options-menu rule that true means the item was consumed, and
 * false lets the caller fall back to other handling.
 */
package com.mivorio.dev689035.app711465;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

/**
 * The actions behind the menus that every screen offers.
 */
final class MenuActions {

    /**
     * Shows the app's name and version.
     */
    static boolean openAbout(Activity activity) {
        // If the package lookup fails, the version stays empty and the dialog still shows, just
        // without a number.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // about_version is formatted with the version; the app flow test expects "Version 1.0"
        // here.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Always true, so the menu item counts as handled even when the version could not be read.
        return true;
    }

    /**
     * Returns to the parent screen that the manifest names, or returns false where there is none.
     */
    static boolean navigateUp(Activity activity) {
        // This is null when the manifest declares no parent activity, which is the case that
        // returns false.
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null) {
            return false;
        }
        // CLEAR_TOP reuses an existing parent instance in the task and drops the screens above it,
        // instead of stacking a new parent on top.
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        // Finishing the current screen keeps it from staying behind the parent it just started.
        activity.finish();
        return true;
    }

    /**
     * Starts the activity once the interstitial lets it.
     */
    static void launchActivity(Activity activity, Intent intent) {
        // The start is wrapped in a runnable and handed to the interstitial, so whether it runs
        // before the ad, after the ad shows, or on dismissal depends on the interstitial's
        // AdState.
        AdLoader.getInterstitial().showAdThen(new StartActivityRunnable(activity, intent));
    }
}
