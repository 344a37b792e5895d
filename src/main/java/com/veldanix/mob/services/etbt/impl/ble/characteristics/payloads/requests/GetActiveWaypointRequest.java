/*
 * Builds and parses the request that asks for the active waypoint. It adds no fields of its own,
 * so the payload is whatever EmptyRequest writes for this request type. main prints one request
 * and its copy parsed back from serialize.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.base.EmptyRequest;

public class GetActiveWaypointRequest extends EmptyRequest {
    public GetActiveWaypointRequest() {
        super(RequestType.GET_ACTIVE_WAYPOINT);
    }

    /**
     * Decodes bytes produced by serialize, with the request type fixed to GET_ACTIVE_WAYPOINT.
     */
    public GetActiveWaypointRequest(byte[] bytes) {
        super(bytes, RequestType.GET_ACTIVE_WAYPOINT);
    }

    public static void main(String[] args) {
        final GetActiveWaypointRequest request = new GetActiveWaypointRequest();
        System.out.println(request);
        System.out.println(new GetActiveWaypointRequest(request.serialize()));
    }
}
