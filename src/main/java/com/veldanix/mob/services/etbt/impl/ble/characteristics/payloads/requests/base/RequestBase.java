/*
 * A request the dashboard sends on the navigation request characteristic; its first byte is the
 * request type.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.RequestType;

/**
 * Has two constructors: one builds a request to send, the other checks received bytes. Subclasses
 * read their own fields only after that check has passed.
 */
public class RequestBase implements BlePayload {
    private final RequestType requestType;

    public RequestBase(RequestType requestType) {
        this.requestType = requestType;
    }

    public RequestBase(byte[] bytes, RequestType requestType) {
        // Rejects an empty array and any first byte that maps to another type. For example, bytes
        // {2} checked as START_NAVIGATION map to STOP_NAVIGATION and throw
        // IllegalArgumentException. A byte with no type maps to UNKNOWN and throws too, unless
        // UNKNOWN itself was expected.
        if (bytes.length < 1 || RequestType.findByBinary(bytes[0]) != requestType) {
            throw new IllegalArgumentException("not a " + requestType + " request");
        }
        this.requestType = requestType;
    }

    public RequestType requestType() {
        return requestType;
    }

    @Override
    public CharacteristicUuid characteristicUuid() {
        return CharacteristicUuid.NAVIGATION_REQUEST;
    }

    @Override
    public byte[] serialize() {
        // Only the type byte; subclasses append their fields after it.
        return new byte[]{requestType.binary()};
    }

    @Override
    public String toString() {
        return requestType.toString();
    }
}
