/* Stand-in for the map engine's GPS bridge (outside code): remembers whether location permission was granted. */
package com.brilabex.sdk.low;

public final class LowGps {
    private static volatile boolean sPermissionGranted;

    private LowGps() {}

    public static void notifyPermissionGranted() {
        sPermissionGranted = true;
    }

    public static boolean isPermissionGranted() {
        return sPermissionGranted;
    }
}
