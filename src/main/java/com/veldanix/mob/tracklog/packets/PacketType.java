/*
 * Lists the packet kinds a track log contains. Each kind has a two-byte code, the number of
 * payload bytes its decoder reads, and a display name. valueOf(byte[]) maps the first two bytes of
 * a buffer to a type by scanning all constants; every constant shares major 0x24, so the minor
 * byte decides.
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

public enum PacketType {
    CCUPACKET((byte) 0x24, (byte) 0xF0, 8, "CCU Packet"),
    FULLLOCATION((byte) 0x24, (byte) 0xAA, 19, "Full Location"),
    SHORTLOCATION((byte) 0x24, (byte) 0x44, 14, "Short Location"),
    HRM((byte) 0x24, (byte) 0xBB, 1, "HRM"),
    MOTION((byte) 0x24, (byte) 0x55, 14, "Motion"),
    FOUR_STROKE_D20((byte) 0x24, (byte) 0xE1, 5, "Offroad Bike 4 Stroke Data 20"),
    FOUR_STROKE_D1((byte) 0x24, (byte) 0xE2, 3, "Offroad Bike 4 Stroke Data 1"),
    TWO_STROKE_D20((byte) 0x24, (byte) 0xF1, 5, "Offroad Bike 2 Stroke Data 20"),
    TWO_STROKE_D1((byte) 0x24, (byte) 0xF2, 2, "Offroad Bike 2 Stroke Data 1"),
    STREET_D20((byte) 0x24, (byte) 0xD1, 9, "Street Bike Data 20"),
    STREET_D1((byte) 0x24, (byte) 0xD2, 5, "Street Bike Data 1");

    public static final int MAX_BINARY_RECORD_LENGTH = 803;

    private final byte major;
    private final byte minor;
    private final int length;
    private final String name;

    /**
     * The array needs at least two elements; a code that matches no constant raises
     * BUCKET_PARSER_ERROR.
     */
    public static PacketType valueOf(byte array[]) throws TrackLoggingException {
        for (PacketType type : PacketType.values()) {
            if (array[0] == type.major && array[1] == type.minor) {
                return type;
            }
        }

        throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR,
                String.format("Packet type 0x%X%X does not exist", array[0], array[1]));
    }

    PacketType(byte major, byte minor, int length, String name) {
        this.major = major;
        this.minor = minor;
        this.length = length;
        this.name = name;
    }

    /**
     * Matches the number of bytes the packet decoders read, for example 3 for FOUR_STROKE_D1 and 5
     * for FOUR_STROKE_D20.
     */
    public int length() {
        return length;
    }

    /**
     * Track.toString uses this name as the left-aligned label of each count line.
     */
    @Override
    public String toString() {
        return name;
    }
}
