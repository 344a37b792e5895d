/*
 * A navigation request the dashboard sends on the turn-by-turn navigation request characteristic
 * (the request type byte of the library's RequestType); UNKNOWN for any other byte.
 */
package com.veldanix.mobsdk.ble.common;

public enum NavigationCmd {
    START_NAVIGATION(1),
    STOP_NAVIGATION(2),
    SKIP_ACTIVE_WAYPOINT(3),
    GET_ACTIVE_WAYPOINT(4),
    GET_FAVORITES(5),
    GET_LAST_DESTINATIONS(6),
    GET_POI_CATEGORIES(7),
    GET_POIS_BY_CATEGORY(8),
    UNKNOWN(0xFF);

    private final int value;

    NavigationCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NavigationCmd fromByte(byte value) {
        for (NavigationCmd cmd : values()) {
            if ((byte) cmd.value == value) {
                return cmd;
            }
        }
        return UNKNOWN;
    }
}
