/*
 * How a dashboard element is shown; the byte is its wire value.
 */
package com.veldanix.mob.services.etbt;

public enum Visibility {
    OFF((byte) 0),
    HALF((byte) 1),
    FULL((byte) 2),
    UNKNOWN((byte) 0xFF);

    private final byte binary;

    Visibility(byte binary) {
        this.binary = binary;
    }

    public byte binary() {
        return binary;
    }

    /** The constant with this wire value; UNKNOWN (or the first constant) when none has it. */
    public static Visibility findByBinary(byte binary) {
        for (Visibility value : values()) {
            if (value.binary == binary) {
                return value;
            }
        }
        for (Visibility value : values()) {
            if (value.name().equals("UNKNOWN")) {
                return value;
            }
        }
        return values()[0];
    }
}
