/*
 * GPS icon of the extended TBT dashboard.
 */
package com.veldanix.mob.services.etbt.icon;

public enum GpsIconType {
    GPS((byte) 1),
    UNKNOWN((byte) 0xFF);

    private final byte binary;

    GpsIconType(byte binary) {
        this.binary = binary;
    }

    public byte binary() {
        return binary;
    }

    /** The constant with this wire value; UNKNOWN (or the first constant) when none has it. */
    public static GpsIconType findByBinary(byte binary) {
        for (GpsIconType value : values()) {
            if (value.binary == binary) {
                return value;
            }
        }
        for (GpsIconType value : values()) {
            if (value.name().equals("UNKNOWN")) {
                return value;
            }
        }
        return values()[0];
    }
}
