/*
 * Implements the com.flurry.android.b callback with two library calls: one passes the package name
 * as a key and value, the other passes it inside an app_launch map.
 */
package com.mivorio.dev689035.app711465;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchCallback implements com.flurry.android.b {
    @Override
    public final void a() {
        com.flurry.android.a.a("package_name", "com.mivorio.dev689035.app711465");
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev689035.app711465");
        com.flurry.android.a.a("app_launch", params);
    }
}
