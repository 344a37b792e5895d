/* Stand-in for the map engine's polyline of coordinates (outside code). */
package com.brilabex.sdk.position;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoPolyline {
    private final List<GeoCoordinates> coordinates;

    public GeoPolyline(@NonNull List<GeoCoordinates> coordinates) {
        this.coordinates = new ArrayList<>(coordinates);
    }

    @NonNull
    public List<GeoCoordinates> getCoordinates() { return Collections.unmodifiableList(coordinates); }
}
