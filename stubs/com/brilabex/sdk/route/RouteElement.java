/* Stand-in for the map engine's route element (outside code): one leg of a route, between two
 * consecutive points of its geometry, with the id of the road it runs on. */
package com.brilabex.sdk.route;

import androidx.annotation.NonNull;

import com.brilabex.sdk.position.RoadId;

import java.nio.charset.StandardCharsets;

public class RouteElement {
    private final int routeId;
    private final int index;

    RouteElement(int routeId, int index) {
        this.routeId = routeId;
        this.index = index;
    }

    @NonNull
    public RoadId getRoadId() { return new RoadId((routeId + ":" + index).getBytes(StandardCharsets.UTF_8)); }
}
