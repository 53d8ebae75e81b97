/*
 * Tests bit 3 (value 8): isFlagSet(12) is true, isFlagSet(7) is false.
 */
package com.mivorio.dev689035.app711465;

public final class BitUtils {

    public static boolean isFlagSet(int flags) {
        return (flags & 8) != 0;
    }
}
