/*
 * Requests the dashboard sends to the app over the navigation request characteristic; the byte is the first byte of each request.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

public enum RequestType {
    START_NAVIGATION((byte) 1),
    STOP_NAVIGATION((byte) 2),
    SKIP_ACTIVE_WAYPOINT((byte) 3),
    GET_ACTIVE_WAYPOINT((byte) 4),
    GET_FAVORITES((byte) 5),
    GET_LAST_DESTINATIONS((byte) 6),
    GET_POI_CATEGORIES((byte) 7),
    GET_POIS_BY_CATEGORY((byte) 8),
    UNKNOWN((byte) 0xFF);

    private final byte binary;

    RequestType(byte binary) {
        this.binary = binary;
    }

    public byte binary() {
        return binary;
    }

    /** The constant with this wire value; UNKNOWN (or the first constant) when none has it. */
    public static RequestType findByBinary(byte binary) {
        for (RequestType value : values()) {
            if (value.binary == binary) {
                return value;
            }
        }
        for (RequestType value : values()) {
            if (value.name().equals("UNKNOWN")) {
                return value;
            }
        }
        return values()[0];
    }
}
