/*
 * Builds and parses a request for points of interest in one category. The payload is the
 * RequestBase bytes, then a category byte, then a reserved byte that is always 0xFF when built.
 * The byte constructor reads the two fields at indexes 1 and 2, so serialize and parsing must keep
 * that order.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base.RequestBase;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.UInt8;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GetPOIsByCategoryRequest extends RequestBase {
    private final UInt8 categoryId;
    private final UInt8 reserved;

    private static final int RESERVED_VALUE = 0xFF;

    public GetPOIsByCategoryRequest(int categoryId) {
        super(RequestType.GET_POIS_BY_CATEGORY);
        // Masking keeps only the low eight bits, so 0x111 becomes 0x11 and -1 becomes 255.
        this.categoryId = new UInt8(categoryId & 0xFF);
        this.reserved = new UInt8(RESERVED_VALUE);
    }

    public GetPOIsByCategoryRequest(byte[] bytes) {
        super(bytes, RequestType.GET_POIS_BY_CATEGORY);
        // Indexing fails with ArrayIndexOutOfBoundsException when the array has fewer than three
        // bytes. The reserved byte is kept as received, not reset to 0xFF.
        this.categoryId = new UInt8(new byte[]{bytes[1]});
        this.reserved = new UInt8(new byte[]{bytes[2]});
    }

    public int categoryId() {
        return this.categoryId.getValue();
    }

    public int reserved() {
        return this.reserved.getValue();
    }

    @Override
    public byte[] serialize() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(out);
        try {
            // The base bytes must come first, because the byte constructor expects the category at
            // index 1.
            dos.write(super.serialize());
            dos.write(categoryId.serialize());
            dos.write(reserved.serialize());
            return out.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream does not fail on write, so this only satisfies the checked
            // IOException that DataOutputStream declares.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return super.toString() + String.format(" category %d", categoryId());
    }

    public static void main(String[] args) {
        final GetPOIsByCategoryRequest request = new GetPOIsByCategoryRequest(0x11);
        System.out.println(request);
        System.out.println(new GetPOIsByCategoryRequest(request.serialize()));
    }
}
