/*
 * A handlebar key of the SCA service, one bit each in its key byte (Set bit 0, Back bit 1, Down
 * bit 2, Up bit 3, as the bCCU's RCM reads them); NONE for no key.
 */
package com.veldanix.mob.services.sca;

public enum KeyEvent {
    NONE((byte) 0x00),
    SET((byte) 0x01),
    BACK((byte) 0x02),
    DOWN((byte) 0x04),
    UP((byte) 0x08);

    private final byte value;

    KeyEvent(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    public static KeyEvent fromByte(byte value) {
        for (KeyEvent event : values()) {
            if (event.value == value) {
                return event;
            }
        }
        return NONE;
    }
}
