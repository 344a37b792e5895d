/*
 * A switch as one wire bit.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types;

public enum OnOff {
    OFF((byte) 0),
    ON((byte) 1);

    private final byte binary;

    OnOff(byte binary) {
        this.binary = binary;
    }

    public byte binary() {
        return binary;
    }

    /** The constant with this wire value; UNKNOWN (or the first constant) when none has it. */
    public static OnOff findByBinary(byte binary) {
        for (OnOff value : values()) {
            if (value.binary == binary) {
                return value;
            }
        }
        for (OnOff value : values()) {
            if (value.name().equals("UNKNOWN")) {
                return value;
            }
        }
        return values()[0];
    }
}
