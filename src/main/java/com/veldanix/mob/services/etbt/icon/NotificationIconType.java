/*
 * Notification icons of the extended TBT dashboard.
 */
package com.veldanix.mob.services.etbt.icon;

public enum NotificationIconType {
    NOTIFICATION_REROUTING((byte) 1),
    TARGET_REACHED((byte) 2),
    UNKNOWN((byte) 0xFF);

    private final byte binary;

    NotificationIconType(byte binary) {
        this.binary = binary;
    }

    public byte binary() {
        return binary;
    }

    /** The constant with this wire value; UNKNOWN (or the first constant) when none has it. */
    public static NotificationIconType findByBinary(byte binary) {
        for (NotificationIconType value : values()) {
            if (value.binary == binary) {
                return value;
            }
        }
        for (NotificationIconType value : values()) {
            if (value.name().equals("UNKNOWN")) {
                return value;
            }
        }
        return values()[0];
    }
}
