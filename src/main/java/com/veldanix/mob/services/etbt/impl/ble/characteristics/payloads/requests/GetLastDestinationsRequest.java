/*
 * Builds and parses the last-destinations request, which has the same shape as the favorites
 * request: GetterLimitedRequest handles the offset, and this class only fixes the request type.
 * main round-trips a request with offset 0x0102.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base.GetterLimitedRequest;

public class GetLastDestinationsRequest extends GetterLimitedRequest {
    /**
     * The offset is passed through unchecked, and any range limits come from GetterLimitedRequest.
     */
    public GetLastDestinationsRequest(int offset) {
        super(RequestType.GET_LAST_DESTINATIONS, offset);
    }

    public GetLastDestinationsRequest(byte[] bytes) {
        super(bytes, RequestType.GET_LAST_DESTINATIONS);
    }

    public static void main(String[] args) {
        final GetLastDestinationsRequest request = new GetLastDestinationsRequest(0x0102);
        System.out.println(request);
        System.out.println(new GetLastDestinationsRequest(request.serialize()));
    }
}
