/*
 * Builds and parses the request that starts navigation to a waypoint. Unlike the other
 * single-field requests, it has no reserved byte: the payload is the RequestBase bytes followed by
 * one waypoint id byte. The byte constructor reads that id at index 1, matching the order that
 * serialize writes.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base.RequestBase;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.UInt8;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StartNavigationRequest extends RequestBase {
    private final UInt8 waypointId;

    public StartNavigationRequest(int waypointId) {
        super(RequestType.START_NAVIGATION);
        // Only the low eight bits are kept, so an id of 256 is sent as 0.
        this.waypointId = new UInt8(waypointId & 0xFF);
    }

    public StartNavigationRequest(byte[] bytes) {
        super(bytes, RequestType.START_NAVIGATION);
        // Only index 1 is read, so at least two bytes are needed, and anything after them is
        // ignored.
        this.waypointId = new UInt8(new byte[]{bytes[1]});
    }

    @Override
    public byte[] serialize() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(out);
        try {
            // The base bytes come first, which puts the id at index 1 where the byte constructor
            // looks for it.
            dos.write(super.serialize());
            dos.write(waypointId.serialize());
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return super.toString() + String.format(" waypoint %d", waypointId());
    }

    public int waypointId() {
        return this.waypointId.getValue();
    }

    public static void main(String[] args) {

    }
}
