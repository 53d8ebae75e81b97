/*
 * A Runnable that calls startActivity with its stored Context and Intent when run, so the launch
 * can be deferred.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;
import android.content.Intent;

/**
 * A simple wrapper to launch an activity.
 */
public final class StartActivityRunnable implements Runnable {
    /**
     * Held strongly until this runnable is discarded.
     */
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
