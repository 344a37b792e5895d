/*
 * Builds and parses the request that skips a waypoint. Its layout is the RequestBase bytes, then a
 * waypoint id byte at index 1, then a reserved byte at index 2 that is set to 0xFF when built.
 * serialize writes in the same order that the byte constructor reads. toString shows the id but
 * not the reserved byte.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base.RequestBase;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.UInt8;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SkipActiveWaypointRequest extends RequestBase {
    public static byte reservedByte = (byte) 0xFF;
    private final UInt8 waypointId;
    private final UInt8 reserved;

    private static final int RESERVED_VALUE = 0xFF;

    public SkipActiveWaypointRequest(int waypointId) {
        super(RequestType.SKIP_ACTIVE_WAYPOINT);
        // The id is cut to its low byte, so 0x17D is sent as 0x7D (125).
        this.waypointId = new UInt8(waypointId & 0xFF);
        this.reserved = new UInt8(RESERVED_VALUE);
    }

    public SkipActiveWaypointRequest(byte[] bytes) {
        super(bytes, RequestType.SKIP_ACTIVE_WAYPOINT);
        // Both fields come from fixed indexes 1 and 2, and a shorter array throws
        // ArrayIndexOutOfBoundsException. The reserved value from the input is kept as it was
        // received.
        this.waypointId = new UInt8(new byte[]{bytes[1]});
        this.reserved = new UInt8(new byte[]{bytes[2]});
    }

    @Override
    public byte[] serialize() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(out);
        try {
            // The write order matches the read indexes in the byte constructor, so changing it
            // breaks the round trip shown in main.
            dos.write(super.serialize());
            dos.write(waypointId.serialize());
            dos.write(reserved.serialize());
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        // The id is printed in decimal, so 0x7D shows as "waypointId 125".
        return super.toString() + String.format(" waypointId %d", waypointId());
    }

    public int waypointId() {
        return this.waypointId.getValue();
    }

    public static void main(String[] args) {
        final SkipActiveWaypointRequest request = new SkipActiveWaypointRequest(0x7D);
        System.out.println(request);
        System.out.println(new SkipActiveWaypointRequest(request.serialize()));
    }
}
