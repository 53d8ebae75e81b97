/*
 * Fixes the order of screen setup: theme, then the platform's onCreate, then the subclass's
 * layout, then the title, then a page-view log under the section name. Menu selections go first to
 * NavigationHelper and reach the platform only when it declines them. onDestroy ends the analytics
 * session only when the last screen of the task is really closing.
 */
package com.mivorio.dev689035.app711465;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: applies the theme, the layout and the title, sets up the toolbar and
 * the options menu, and logs each screen's page view.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    static class ActivityHelper {
        /**
         * The ad type "none" turns ads off for a screen.
         */
        boolean shouldShowAds(Activity activity, String adType) {
            // A null ad type is not equal to "none", so it leaves ads on.
            return !"none".equals(adType);
        }
    }

    protected abstract boolean shouldShowAds();

    public abstract String[] getActivityClassNames();

    protected abstract String getSectionName();

    protected abstract String getActivityTitle();

    /**
     * A screen with a drawer shows the toolbar's home button, which navigates up.
     */
    protected abstract boolean isDrawerEnabled();

    protected abstract void setupLayout();

    protected int getThemeStyle() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before any view is inflated, or views
        // would be styled with the manifest's theme instead.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        setupLayout();
        setTitle(getActivityTitle());
        // Logged on every onCreate, so a screen that is recreated logs another page view.
        AnalyticsHelper.logPageView(getSectionName());
    }

    /**
     * Called by each screen after super.onCreate, once its layout holds the toolbar.
     */
    protected void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar is only non-null once setSupportActionBar has installed the toolbar,
        // so these two lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isDrawerEnabled());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The short-circuit means the platform's handler runs only for items NavigationHelper
        // returns false for, such as the captions item in the app flow test.
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The analytics session ends with the app's last screen.
        if (isFinishing() && isTaskRoot()) {
            // A rotation is not finishing, and a closing child screen is not the task root, so
            // neither of them ends the session.
            AnalyticsHelper.endSession();
        }
    }
}
