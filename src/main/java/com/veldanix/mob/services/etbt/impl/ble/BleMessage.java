/*
 * One characteristic write to a dashboard: the characteristic UUID and the bytes.
 */
package com.veldanix.mob.services.etbt.impl.ble;

import java.util.Arrays;

public class BleMessage {
    private final String uuid;
    private final byte[] payload;

    public BleMessage(String uuid, byte[] payload) {
        this.uuid = uuid;
        this.payload = payload;
    }

    public String uuid() {
        return uuid;
    }

    public byte[] payload() {
        return payload;
    }

    @Override
    public String toString() {
        return "BleMessage{" + uuid + ", " + Arrays.toString(payload) + "}";
    }
}
