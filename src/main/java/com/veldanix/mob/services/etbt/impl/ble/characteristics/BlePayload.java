/*
 * A value of one extended-TBT characteristic: which characteristic, and its wire bytes.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics;

public interface BlePayload {
    CharacteristicUuid characteristicUuid();

    byte[] serialize();
}
