/*
 * Builds and parses the favorites request, handing the request type and an offset to
 * GetterLimitedRequest. main prints a request with offset 0x0102 and its copy parsed back from the
 * serialized bytes.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base.GetterLimitedRequest;

public class GetFavoritesRequest extends GetterLimitedRequest {
    /**
     * The offset goes unchanged to GetterLimitedRequest, which alone decides how it is encoded.
     */
    public GetFavoritesRequest(int offset) {
        super(RequestType.GET_FAVORITES, offset);
    }

    public GetFavoritesRequest(byte[] bytes) {
        super(bytes, RequestType.GET_FAVORITES);
    }

    public static void main(String[] args) {
        final GetFavoritesRequest request = new GetFavoritesRequest(0x0102);
        System.out.println(request);
        System.out.println(new GetFavoritesRequest(request.serialize()));
    }
}
