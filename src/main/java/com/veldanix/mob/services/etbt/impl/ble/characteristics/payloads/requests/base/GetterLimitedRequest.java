/*
 * A list request of the dashboard: the request type, then the offset of the first entry wanted
 * (UInt16).
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.RequestType;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.UInt16;

import java.util.Arrays;

public class GetterLimitedRequest extends RequestBase {
    private final UInt16 offset;

    public GetterLimitedRequest(RequestType requestType, int offset) {
        super(requestType);
        // Keeps only the low 16 bits: 70000 becomes 4464, and -1 becomes 65535.
        this.offset = new UInt16(offset & 0xFFFF);
    }

    public GetterLimitedRequest(byte[] bytes, RequestType requestType) {
        super(bytes, requestType);
        // The parent constructor has already checked the type byte, and bytes 1 and 2 hold the
        // offset. Arrays.copyOfRange pads with zeros when the array is shorter, so a 2-byte
        // message yields its one offset byte followed by a zero.
        this.offset = new UInt16(Arrays.copyOfRange(bytes, 1, 3));
    }

    public int offset() {
        return offset.getValue();
    }

    @Override
    public byte[] serialize() {
        // The output is the single type byte from RequestBase followed by the offset bytes.
        byte[] head = super.serialize();
        byte[] value = offset.serialize();
        byte[] result = Arrays.copyOf(head, head.length + value.length);
        System.arraycopy(value, 0, result, head.length, value.length);
        return result;
    }

    @Override
    public String toString() {
        return super.toString() + " offset " + offset();
    }
}
