package com.flurry.android;

/**
 * Stand-in for the analytics agent's listener, which is not served: a() is called once the session
 * has started.
 */
public interface b {
    void a();
}
