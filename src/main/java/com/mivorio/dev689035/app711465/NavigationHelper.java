/*
 * Finds where the current activity sits in the activity_000_classes array, and routes two menu ids
 * to MenuActions.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {

    static int getActivityIndex(Context context) {
        final String[] activities = context.getResources().getStringArray(R.array.activity_000_classes);
        final String className = context.getClass().getName();
        final String packageName = context.getPackageName() + ".";

        for (int cnt = 0, len = activities.length; cnt < len; cnt++) {
            // Entries are names relative to the app package. With package "a.b", the entry
            // "ui.Main" matches the class "a.b.ui.Main". The first match wins, and -1 means no
            // entry matched.
            if (className.equals(packageName + activities[cnt])) {
                return cnt;
            }
        }

        return -1;
    }

    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.about:
                return MenuActions.openAbout(activity);
            case android.R.id.home:
                return MenuActions.navigateUp(activity);
        }
        // Any id other than about or home is reported as not handled.
        return false;
    }

}
