/*
 * Turn icons of the extended TBT dashboard; the byte is the icon code.
 */
package com.veldanix.mob.services.etbt;

/**
 * Icon codes run from 0 for UNDEFINED up to 34 for the last left-hand roundabout sector. Each code
 * is used once, so a code matches at most one constant, and UNKNOWN sits apart at 0xFF.
 */
public enum TurnIconType {
    UNDEFINED((byte) 0),
    START((byte) 1),
    END((byte) 2),
    GO_STRAIGHT((byte) 3),
    FERRY((byte) 4),
    LIGHT_LEFT((byte) 5),
    QUITE_LEFT((byte) 6),
    HEAVY_LEFT((byte) 7),
    LIGHT_RIGHT((byte) 8),
    QUITE_RIGHT((byte) 9),
    HEAVY_RIGHT((byte) 10),
    UTURN_LEFT((byte) 11),
    UTURN_RIGHT((byte) 12),
    KEEP_LEFT((byte) 13),
    KEEP_RIGHT((byte) 14),
    ENTER_HIGHWAY_LEFT_LANE((byte) 15),
    ENTER_HIGHWAY_RIGHT_LANE((byte) 16),
    LEAVE_HIGHWAY_LEFT_LANE((byte) 17),
    LEAVE_HIGHWAY_RIGHT_LANE((byte) 18),
    RAB_SECT_2_RH((byte) 19),
    RAB_SECT_4_RH((byte) 20),
    RAB_SECT_6_RH((byte) 21),
    RAB_SECT_8_RH((byte) 22),
    RAB_SECT_10_RH((byte) 23),
    RAB_SECT_12_RH((byte) 24),
    RAB_SECT_14_RH((byte) 25),
    RAB_SECT_16_RH((byte) 26),
    RAB_SECT_2_LH((byte) 27),
    RAB_SECT_4_LH((byte) 28),
    RAB_SECT_6_LH((byte) 29),
    RAB_SECT_8_LH((byte) 30),
    RAB_SECT_10_LH((byte) 31),
    RAB_SECT_12_LH((byte) 32),
    RAB_SECT_14_LH((byte) 33),
    RAB_SECT_16_LH((byte) 34),
    /**
     * As a Java byte, 0xFF is -1. findByBinary compares byte to byte, so a caller passing (byte)
     * 0xFF still matches here.
     */
    UNKNOWN((byte) 0xFF);

    private final byte binary;

    TurnIconType(byte binary) {
        this.binary = binary;
    }

    public byte binary() {
        return binary;
    }

    /** The constant with this wire value; UNKNOWN (or the first constant) when none has it. */
    public static TurnIconType findByBinary(byte binary) {
        for (TurnIconType value : values()) {
            if (value.binary == binary) {
                return value;
            }
        }
        // This enum has an UNKNOWN constant, so this loop always returns and the last line is
        // never reached. For example, findByBinary((byte) 40) finds no code in the first loop and
        // yields UNKNOWN, while (byte) 0 yields UNDEFINED.
        for (TurnIconType value : values()) {
            if (value.name().equals("UNKNOWN")) {
                return value;
            }
        }
        return values()[0];
    }
}
