/*
 * Stand-in for the Mapbox Navigation SDK puck location provider (com.mapbox.navigation.ui.maps.
 * location, vendor-only): it keeps the last position it was given and passes it to its consumers.
 */
package com.mapbox.navigation.ui.maps.location

import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider

class NavigationLocationProvider : LocationProvider {
    var lastLocation: Location? = null
        private set
    var lastKeyPoints: List<Location> = emptyList()
        private set
    private val consumers = mutableListOf<LocationConsumer>()

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.add(locationConsumer)
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.remove(locationConsumer)
    }

    fun changePosition(location: Location, keyPoints: List<Location> = emptyList()) {
        lastLocation = location
        lastKeyPoints = keyPoints
        val point = Point.fromLngLat(location.longitude, location.latitude)
        consumers.toList().forEach { consumer ->
            consumer.onLocationUpdated(point)
            location.bearing?.let { consumer.onBearingUpdated(it) }
        }
    }
}
