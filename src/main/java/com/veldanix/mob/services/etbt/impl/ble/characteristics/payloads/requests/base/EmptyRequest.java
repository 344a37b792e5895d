/*
 * Base class for requests with no fields of their own. It follows the RequestBase bytes with two
 * reserved bytes. Built requests set both to 0xFF, and parsed requests take them from indexes 1
 * and 2, in the same order that serialize writes. Subclasses only fix the request type, and one of
 * them overrides the encoding.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.RequestType;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.UInt8;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EmptyRequest extends RequestBase {
    private final UInt8 reserved1;
    private final UInt8 reserved2;

    private static final int RESERVED_VALUE = 0xFF;

    public EmptyRequest(final RequestType requestType) {
        super(requestType);
        // Both reserved bytes are 0xFF for every request built this way.
        this.reserved1 = new UInt8(RESERVED_VALUE);
        this.reserved2 = new UInt8(RESERVED_VALUE);
    }

    public EmptyRequest(final byte[] data, final RequestType requestType) {
        super(data, requestType);
        // Values are copied as received, not checked against 0xFF, and an array shorter than three
        // bytes throws ArrayIndexOutOfBoundsException.
        this.reserved1 = new UInt8(new byte[]{data[1]});
        this.reserved2 = new UInt8(new byte[]{data[2]});
    }

    public int reserved1() {
        return this.reserved1.getValue();
    }

    public int reserved2() {
        return this.reserved2.getValue();
    }

    @Override
    public byte[] serialize() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(out);
        try {
            // The base bytes must come before the reserved bytes for the indexes used in parsing
            // to line up.
            dos.write(super.serialize());
            dos.write(reserved1.serialize());
            dos.write(reserved2.serialize());
            return out.toByteArray();
        } catch (IOException e) {
            // Writes go to an in-memory buffer, so this path only wraps the checked exception that
            // DataOutputStream declares.
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        final EmptyRequest request = new EmptyRequest(RequestType.GET_ACTIVE_WAYPOINT);
        System.out.println(request);
        // The same request type is passed back in, so the parsed copy matches the original.
        System.out.println(new EmptyRequest(request.serialize(), RequestType.GET_ACTIVE_WAYPOINT));
    }
}
