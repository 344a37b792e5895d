/*
 * Builds and parses the request that lists the POI categories. It carries no fields of its own, so
 * EmptyRequest supplies the two reserved bytes. main checks one serialize and parse round trip by
 * printing both objects.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base.EmptyRequest;

public class GetPoiCategoriesRequest extends EmptyRequest {
    public GetPoiCategoriesRequest() {
        super(RequestType.GET_POI_CATEGORIES);
    }

    /**
     * Parsing is delegated fully to EmptyRequest, with the type fixed to GET_POI_CATEGORIES.
     */
    public GetPoiCategoriesRequest(byte[] bytes) {
        super(bytes, RequestType.GET_POI_CATEGORIES);
    }

    public static void main(String[] args) {
        final GetPoiCategoriesRequest request = new GetPoiCategoriesRequest();
        System.out.println(request);
        System.out.println(new GetPoiCategoriesRequest(request.serialize()));
    }
}
