/*
 * Lazy holder idiom: INSTANCE is built when InstanceHolder is first initialized.
 */
package com.mivorio.dev689035.app711465;

public final class Singleton {
    private Singleton() {
    }

    static final class InstanceHolder {
        public static final Singleton INSTANCE = new Singleton();
    }
}
