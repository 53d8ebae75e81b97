/*
 * Starts the analytics session once per process in Application.onCreate, which runs before any
 * screen is created, and passes it an AppLaunchCallback.
 */
package com.mivorio.dev689035.app711465;

import android.app.Application;

/**
 * The app's start: begins the analytics session, which logs the launch through AppLaunchCallback.
 */
public class MivorioApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        com.flurry.android.a.startSession(this, new AppLaunchCallback());
    }
}
