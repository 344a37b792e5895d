/*
 * The handlebar keys in the bCCU's key pressure byte, one bit each (as the RCM reads them:
 * Set bit 0, Back bit 1, Down bit 2, Up bit 3); NONE for no key.
 */
package com.veldanix.mobsdk.ble.common;

public enum BccuKeyEvent {
    NONE((byte) 0x00),
    SET((byte) 0x01),
    BACK((byte) 0x02),
    DOWN((byte) 0x04),
    UP((byte) 0x08);

    private final byte value;

    BccuKeyEvent(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    /** The key of the byte; a byte with no single key set is NONE. */
    public static BccuKeyEvent fromByte(byte value) {
        for (BccuKeyEvent event : values()) {
            if (event.value == value) {
                return event;
            }
        }
        return NONE;
    }
}
