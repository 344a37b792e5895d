/* Stand-in for the map engine's float comparison helper (outside code). */
package com.brilabex.sdk.utils;

public final class CompareUtils {
    private CompareUtils() {}

    /** True when the two values differ by at most the tolerance. */
    public static boolean compareFloat(float a, float b, float tolerance) {
        return Math.abs(a - b) <= tolerance;
    }
}
