/*
 * Builds and parses the request that stops navigation. It takes EmptyRequest's parsing but
 * replaces its encoding with a fixed three-byte form: the request type, then 0xFF, then 0xFF. main
 * round-trips two separately built requests.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base.EmptyRequest;

public class StopNavigationRequest extends EmptyRequest {
    public StopNavigationRequest() {
        super(RequestType.STOP_NAVIGATION);
    }

    public StopNavigationRequest(final byte[] data) {
        super(data, RequestType.STOP_NAVIGATION);
    }

    @Override
    public byte[] serialize() {
        // The output ignores the stored reserved values, so a request parsed from bytes with other
        // reserved bytes is written back with 0xFF in both places.
        return new byte[]{RequestType.STOP_NAVIGATION.binary(), (byte) 0xFF, (byte) 0xFF};
    }

    public static void main(String[] args) {
        final StopNavigationRequest request = new StopNavigationRequest();
        System.out.println(request);
        System.out.println(new StopNavigationRequest(request.serialize()));

        final StopNavigationRequest request2 = new StopNavigationRequest();
        System.out.println(request2);
        System.out.println(new StopNavigationRequest(request2.serialize()));
    }
}
