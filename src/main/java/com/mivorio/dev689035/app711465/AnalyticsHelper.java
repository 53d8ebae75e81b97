/*
 * Wraps the com.flurry.android library. Each logging method first checks isAnalyticsEnabled,
 * builds a map whose package_name entry is this app's package, and passes that map to the library
 * with an event name: page_view or banner_ad. endSession makes the same check directly.
 */
package com.mivorio.dev689035.app711465;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsHelper {

    public static void logPageView(String activityName) {
        if (isAnalyticsEnabled()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev689035.app711465");

            // A null or empty name leaves out activity_type, so the map holds only package_name.
            if (activityName != null && !activityName.equals("")) {
                params.put("activity_type", activityName);
            }

            com.flurry.android.a.a("page_view", params);
        }
    }

    public static boolean isAnalyticsEnabled() {
        return com.flurry.android.a.a();
    }

    public static void endSession() {
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    public static void logBannerAd() {
        if (AnalyticsHelper.isAnalyticsEnabled()) {
            Map<String, String> params = new HashMap<>();
            params.put("package_name", "com.mivorio.dev689035.app711465");
            com.flurry.android.a.a("banner_ad", params);
        }
    }
}
