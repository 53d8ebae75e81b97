package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics agent, which is not served: it keeps the session and the events it is
 * given in memory, and logs them. Nothing is sent anywhere.
 */
public final class a {
    private static final String TAG = "Analytics";
    private static boolean sessionActive;

    /**
     * The events of the current session, oldest first, each with its parameters at the same index.
     */
    public static final List<String> eventNames = new ArrayList<>();
    public static final List<Map<String, String>> eventParams = new ArrayList<>();

    /**
     * Starts a new session and tells the listener that it has started.
     */
    public static void startSession(Context context, b listener) {
        sessionActive = true;
        eventNames.clear();
        eventParams.clear();
        Log.i(TAG, "session started: " + context.getPackageName());
        listener.a();
    }

    /**
     * Logs an event that is a single pair.
     */
    public static void a(String name, String value) {
        a(name, Collections.singletonMap(name, value));
    }

    /**
     * Logs an event with its parameters.
     */
    public static void a(String name, Map<String, String> params) {
        eventNames.add(name);
        eventParams.add(new HashMap<>(params));
        Log.i(TAG, name + " " + params);
    }

    /**
     * Whether a session is running.
     */
    public static boolean a() {
        return sessionActive;
    }

    /**
     * Ends the session.
     */
    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }
}
